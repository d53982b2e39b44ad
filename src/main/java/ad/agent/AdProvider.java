/*
 * Abstract base class for one ad provider. A subclass supplies checkAD and getName. Everything
 * else is native: the lifecycle hooks, loading and showing an AdParam slot, touch and back-key
 * handling, and splash opening. Each instance holds one handler object per ad type (banner, init,
 * interstitial, message, reward video, splash), which the native code can use.
 */
package ad.agent;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.util.tlHwJcdc;
import android.view.MotionEvent;
import app.net.ads.handler.ActionHandlerBase;
import ad.state.BannerAgent;
import app.net.ads.handler.EventHandlerBase;
import ad.state.InterstitialAgent;
import ad.state.MsgAgent;
import ad.state.RewardVideoAgent;
import app.sdk.feature.nativead.NativeAdImpl;

public abstract class AdProvider {
    public BannerAgent baseBannerAgent;
    public EventHandlerBase baseInitAgent;
    public InterstitialAgent baseIntersitialAgent;
    public MsgAgent baseMsgAgent;
    public RewardVideoAgent baseRewardVideoAgent;
    public ActionHandlerBase baseSplashAgent;
    /**
     * Runs inside the AdProvider constructor, before any subclass constructor body. If a subclass
     * somehow affects getLogTag's result through its own fields, those fields still hold their
     * default values at this point.
     */
    public String TAG = getLogTag();
    /**
     * Starts at 0. Its getter and setter are native.
     */
    private int delayLoadTime = 0;

    static {
        tlHwJcdc.classes3Init0(162);
    }

    /**
     * Each concrete provider must implement this for a given AdParam.
     */
    public abstract void checkAD(AdParam adParam);

    public abstract String getName();

    native public void applicationAttachBaseContext(Application app, Context ctx);

    native public void applicationOnCreate(Application app);

    native public String getLogTag();

    native public int getDelayLoadAdTime();

    native public void setDelayLoadAdTime(int delayTime);

    native public boolean init(Activity activity);

    native public void loadAD(AdParam adSlot);

    native public void loadAndShowAD(AdParam adSlot);

    /**
     * The AdHost argument supplies the Activity and the addADView target that an opened ad can
     * use.
     */
    native public void openAD(AdParam adSlot, AdHost host);

    native public void closeAD(AdParam adSlot);

    native public void dispatchTouchEvent(MotionEvent ev);

    native public boolean onBackPressed();

    native public void onDestroy();

    native public void onPause();

    native public void onResume();

    /**
     * Takes the same AdParam slot as loadAD and closeAD.
     */
    native public void clearTimeOutAd(AdParam adSlot);

    native public void loadAdSource(AdSource source);

    native public NativeAdImpl getNativeAd(AdParam adSlot);

    native public void openSplash(String account, String appName, String appVersion, String extra);

    native private void a(String eventType, AdParam adSlot);
}
