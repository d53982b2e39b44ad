package ad.agent;

import app.sdk.feature.nativead.AdDownloadCallback;
import app.registry.ServiceRegistry;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.util.tlHwJcdc;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;

/**
 * 广告总调度入口。
 */
public class AdController extends ServiceRegistry {
    public static boolean initialized;
    public View adView;
    public boolean adActive;
    public final List<AdEventHandler> adItems;
    public JSONArray configJson;
    public List<AdClickListener> clickListeners;
    public List<AdOpenStateListener> openListeners;
    public int openCount;
    public boolean adLoaded;
    public long lastShowTime;
    public boolean visible;
    public int statusCode;

    static {
        tlHwJcdc.classes3Init0(121);
    }

    public AdController() {
        // 创建后未使用
        new HashMap<>();
        adItems = new CopyOnWriteArrayList<>();
        configJson = null;
        clickListeners = new CopyOnWriteArrayList<>();
        openListeners = new CopyOnWriteArrayList<>();
        openCount = 0;
        adLoaded = false;
        lastShowTime = 0L;
        visible = false;
        statusCode = 0;
    }

    public static boolean checkAvailable(AdController controller, String name) {
        return controller.isAvailable(name);
    }

    public static boolean setVisible(AdController controller, boolean visible) {
        controller.visible = visible;
        return visible;
    }

    public static List getAdItems(AdController controller) {
        return controller.adItems;
    }

    public static int getStatusCode(AdController controller) {
        return controller.statusCode;
    }

    public static boolean isVisible(AdController controller) {
        return controller.visible;
    }

    public static boolean isAdActive(AdController controller) {
        return controller.adActive;
    }

    public static int incrementOpenCount(AdController controller) {
        return controller.openCount++;
    }

    public static native AdController getInstance();

    public static int getOpenCount(AdController controller) {
        return controller.openCount;
    }

    public static int decrementOpenCount(AdController controller) {
        return controller.openCount--;
    }

    public native Activity getActivity();

    public native boolean isReady(String str);

    public native void addClickListener(AdClickListener adClickListener);

    public native void updateStatus(int i, int i2);

    public native void onAdError(AdInfo adInfo, AdConfig adConfig);

    public native void addOpenListener(AdOpenStateListener adOpenStateListener);

    public native void onAdClicked(AdInfo adInfo);

    public native void preload(String str);

    public native void onAdClosed(AdInfo adInfo);

    public native void reset();

    public native void onAdLoaded(AdInfo adInfo);

    public native boolean canOpen(String str, int i, int i2, int i3);

    public native void onAdRequested(AdInfo adInfo);

    public native void onAdOpenError(AdInfo adInfo, AdConfig adConfig);

    public native void onAdShown(AdInfo adInfo);

    public final native void attachContext(Context context);

    public final native boolean isAvailable(String str);

    public native void activityOnCreate(Activity activity);

    public native void activityOnPause(Activity activity);

    public native void activityOnResume(Activity activity);

    public native void applicationAttachBaseContext(Application application, Context context);

    public native void applicationOnCreate(Application application);

    public native void init();

    public native void dispatch(int i, String str, AdInfo adInfo);

    public final native void attachAd(AdInfo adInfo);

    public native boolean canShow(String str, int i, int i2, int i3, int i4);

    public native void removeClickListener(AdClickListener adClickListener);

    public native boolean isLoaded(String str);

    public native void onTouch(MotionEvent motionEvent);

    public native void removeAd(String str);

    public native void attachActivity(Activity activity);

    public native void release();

    public final native void removeOpenListener(AdOpenStateListener adOpenStateListener);

    public native void updateAd(AdInfo adInfo);

    public native void detachAd(AdInfo adInfo);

    public native void addController(AdEventHandler controller);

    public native void bindDownload(AdDownloadCallback adDownloadCallback, String str);

    public interface AdOpenStateListener {
        void onAdLoading();

        void onAdOpenFail(int i);

        void onAdOpenSuccess();

        void onAdShow();
    }

    public interface AdClickListener {
        void onClicked(AdInfo adInfo);

        void onNativeLoaded(AdInfo adInfo);

        void onOpenResult(AdInfo adInfo, AdTargetInfo adTargetInfo, AdConfig adConfig);

        void onStatusChanged(AdInfo adInfo, int i);
    }
}
