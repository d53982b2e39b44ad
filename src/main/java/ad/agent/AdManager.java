/*
 * Central coordinator for ads, built on ServiceRegistry. It keeps the mutable state shared by the
 * ad flow: registered AdProvider instances, AdParam slots keyed by integer id, string settings,
 * and FrameLayout banner views grouped by a string key. Almost every operation is a native method.
 * These include the Application hooks (applicationAttachBaseContext, applicationOnCreate) and the
 * Activity hooks (activityOnCreate, activityOnResume, activityOnPause, activityOnDestroy), which
 * take the matching Android objects. In this file, Java code only sets up the starting state and
 * reads loadCount, so any ordering or threading rules are enforced inside the native code.
 */
package ad.agent;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.util.tlHwJcdc;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import app.registry.ServiceRegistry;
import app.sdk.feature.nativead.AdDownloadCallback;

public final class AdManager extends ServiceRegistry {
    /**
     * Static and shared by every AdManager. It is created empty in the static block, right after
     * classes3Init0 runs.
     */
    public static final List<String> registry;
    /**
     * Only the outer map is concurrent. Each inner value is a plain HashMap from a string key to a
     * FrameLayout, so concurrent changes to one inner map are not covered by the outer map's
     * thread safety.
     */
    public ConcurrentHashMap<String, HashMap<String, FrameLayout>> bannerViews;
    public Application application;
    public int currentIndex;
    public boolean enabled;
    public int loadCount;
    public ConcurrentHashMap<String, String> settings;
    /**
     * Integer keys map to AdParam entries. o0ooOOOO returns a ConcurrentHashMap of the same type.
     */
    public ConcurrentHashMap<Integer, AdParam> slotsById;
    public int status;
    /**
     * Starts empty. Nothing in this file adds providers; o0OOOO looks one up by a string
     * providerId.
     */
    public List<AdProvider> providers;
    public int retryCount;

    static {
        tlHwJcdc.classes3Init0(608);
        registry = new ArrayList<>();
    }

    public AdManager() {
        new Handler(Looper.getMainLooper());
        // Every collection is created before any native method can run on the instance, so native
        // code never finds these fields null on a freshly built manager.
        this.bannerViews = new ConcurrentHashMap<>();
        this.application = null;
        this.providers = new ArrayList<>();
        this.slotsById = new ConcurrentHashMap<>();
        this.settings = new ConcurrentHashMap<>();
        // Starting values are currentIndex -1, enabled true, retryCount 1, loadCount 0 and status
        // -3. Apart from the constructor, no Java code in this class writes any of them.
        this.currentIndex = -1;
        this.enabled = true;
        this.retryCount = 1;
        this.loadCount = 0;
        this.status = -3;
    }

    native public final void a();

    native public AdParam oOOooO(int adId);

    native public final FrameLayout OOo0o(AdParam param, Activity activity, HashMap<String, FrameLayout> adCallBackByAdId);

    native public AdDownloadCallback Oo0ooOO(AdParam param);

    native public final FrameLayout o0OOoO(Activity activity, String adId, AdParam param);

    native public final void oOOOOOO(View adView, String adId, ViewGroup container);

    native public final void OOOo0o0(AdParam param);

    native public final AdParam O0Oo0oo(HashMap<String, String> adList, boolean load);

    native public final AdParam O0OOo(HashMap<String, String> adParams);

    native public final void o0oO0o(AdParam param);

    /**
     * Reads the field directly, with no synchronization. Passing a null manager throws
     * NullPointerException.
     */
    public static int getLoadCount(AdManager manager) {
        return manager.loadCount;
    }

    native public static AdManager ooOOO0O0();

    native public AdParam Oo0OOO(String adId);

    native public void O0O0o0OO();

    native public void O0OOoooo();

    native public void o0OOooo0(MotionEvent ev);

    native public AdHost O0o0oO0(AdParam param);

    native public void O0o0oOO(AdParam param);

    native public boolean OOoO0OO(AdParam param, AdHost host);

    native public boolean O0(AdDownloadCallback adInfo, AdHost host);

    native public AdDownloadCallback o0OooO(String adId);

    native public AdProvider o0OOOO(String providerId);

    native public void O0OOOO0(String adId);

    native public void OOo0O(String adList, boolean enabled, int priority);

    native public void O0Oooo(String adId);

    native public void ooOoooo(AdParam param);

    native public boolean oooo(AdSource source);

    native public int OOoOOO(int rawIndex);

    native public void O0oooO0(String adId);

    native public void OOO0OOO0(String adId);

    native public void o0OOooO(View adView, String adId);

    native public boolean OO0ooOO(AdParam param);

    native public int o0o0oO();

    native public void oOOO0o0(String adId, int priority);

    native public void Oooooo(String userId);

    native public void oO0o0OO(String channel);

    native public void OOO0O0(int value);

    native public Activity OOO0O0O0();

    /**
     * This and applicationAttachBaseContext take the Application. getApplication below is native
     * as well, not a plain getter for the application field.
     */
    native public void applicationOnCreate(Application app);

    native public final void oOOO0o(String adId);

    native public boolean ooooooo0();

    native public AdDownloadCallback OooO0(String adId, int width, int height, int containerWidth, int containerHeight);

    native public void oooo0O(String adId);

    native public void ooooooOO(String eventId);

    native public Application getApplication();

    native public void applicationAttachBaseContext(Application app, Context ctx);

    native public ConcurrentHashMap<Integer, AdParam> o0ooOOOO();

    /**
     * The four Activity hooks each take the Activity the event belongs to.
     */
    native public void activityOnDestroy(Activity activity);

    native public void activityOnCreate(Activity activity);

    native public void activityOnResume(Activity activity);

    native public void activityOnPause(Activity activity);

    native public void OooOOO(View adView, String adId, AdParam param);

    native public FrameLayout oOO0OO(String adId);

    native public List<AdParam> OOOo0O(String adList);

    native public void OOO0Ooo();

    native public void oOOOo0(FrameLayout view);

    native public void ooo0oO0(boolean debug);

    native public void ooooo(boolean muted);

    native public void O0oo0OO(FrameLayout view, boolean visible);

    native public void OOOOO();

    native public void OoO0();

    native public void b();

    native public int[] OOO0OOo();

    native public FrameLayout ooOOooO(String adId, AdParam param);
}
