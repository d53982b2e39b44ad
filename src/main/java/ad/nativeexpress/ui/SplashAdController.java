/*
 * Keeps the state for a vivo splash ad: the SDK ad object, a map of views keyed by int, the
 * current view and a first-time flag. Every method is native. Public entry points take an AdParam
 * and an AdHost. The private ones also take a View, an Activity or a unit string.
 */
package ad.nativeexpress.ui;

import ad.agent.AdHost;
import ad.agent.AdParam;

import android.app.Activity;
import android.support.util.tlHwJcdc;
import android.util.SparseArray;
import android.view.View;

import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;

public class SplashAdController {

    private static final String TAG = null;

    private UnifiedVivoSplashAd vivoSplashAd;

    /**
     * Starts empty and maps int keys to views without boxing.
     */
    private SparseArray<View> mAdViewArray = new SparseArray<>();
    private View mAdView;
    /**
     * Starts true. No Java method here writes it, so only the native methods can change it.
     */
    private boolean isFirstTime = true;

    static {
        // native initialisation of this class
        tlHwJcdc.classes3Init0(445);
    }

    /**
     * 加载开屏广告
     */
    public native void loadSplash(String unit, AdParam adParam, AdHost adHost);

    private native void openAd(View view, AdParam adParam, AdHost adHost);

    /**
     * 关闭开屏广告
     *
     */
    private native void closeAd(String unit, AdParam adParam);

    /**
     * 开屏广告入口
     */
    public native void openSplash(AdParam adParam, AdHost adHost);

    /**
     * 清除开屏倒计时
     *
     */
    public native void clearTimeOutAd(AdParam adParam);

    /**
     * 获取开屏广告
     */
    private native void fetchSplashAD(Activity activity, String unit, AdParam adParam, AdHost adHost);

    /**
     * Native and without arguments, so any state it needs must come from the fields above.
     */
    public native void onResume();

    public native void onPause();

}
