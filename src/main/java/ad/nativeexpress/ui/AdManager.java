/*
 * Central ad coordinator that holds seven ad controller fields of distinct types, a map of ad
 * parameters keyed by string, and a separate splash parameter. The private static mInstance and
 * the static getInstance point to one shared instance. Host events such as pause, resume, destroy,
 * back press and touch come in through its methods. Ads are driven per AdParam through openAD,
 * loadAD, closeAD and clearTimeOutAd, and splash ads go through two openSplash overloads.
 */
package ad.nativeexpress.ui;

import ad.agent.AdHost;
import ad.agent.AdParam;
import app.ads.AdParams2;

import app.crypto.text.XorDecoder;

import android.support.util.tlHwJcdc;
import android.view.MotionEvent;

import java.util.HashMap;
import java.util.Map;

public class AdManager {
    public static String TAG;
    private final int RESUME = 1;

    private SplashAdController mVivoSplashAgent;
    private RewardAdController mVivoVideoAgent;
    private BannerAdManager mVivoAgent;
    private IconAdManager mVivoIconAgent;
    private NativeAdManager mVivoNativeAgent;
    private VivoInterstitialAgent mVivoPlaqueAgent;
    private NativeAdManager2 mVivoNativeMAgent;

    private AdParam splashParam;
    /**
     * Starts true on every new instance, so the first splash handled can be told apart from later
     * ones.
     */
    private boolean isFirstSplash = true;
    private static AdManager mInstance = null;

    /**
     * A HashMap keeps one AdParam per key, so putting a duplicate key replaces the earlier entry,
     * and it permits a single null key.
     */
    private Map<String, AdParam> adParamMap = new HashMap<>();

    static {
        tlHwJcdc.classes3Init0(23);
        // TAG is set once at class load, after the numbered init call, from a byte array and a key
        // passed to XorDecoder.
        TAG = XorDecoder.decode(new byte[]{26, 115, 5, 106, 43, 79, 2, 99, 13, 108, 11, 110, 28}, 76);
    }

    public static native AdManager getInstance();
    public native boolean init();
    public native void onPause();
    public native void onResume();
    public native void onDestroy();
    public native boolean onBackPressed();
    public native void dispatchTouchEvent(MotionEvent ev);
    public native void initSDK(AdParams2 params2);
    public native void openAD(AdParam adParam, AdHost host);
    public native void loadAD(AdParam adParam);
    public native void closeAD(AdParam adParam);
    public native void clearTimeOutAd(AdParam adParam);
    public native void openSplash(String username, String code, String fitType, String showTips);
    /**
     * Overload taking a ready AdParam in place of the four separate strings of the other
     * openSplash.
     */
    public native void openSplash(AdParam adParam, String username);
}
