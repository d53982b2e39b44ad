/*
 * Checks each ad wrapper's loadAd against the bundled ad classes in the test JVM, where every load
 * ends in a failure callback with code -1. The listener helper builds a dynamic proxy for any
 * listener interface. The proxy logs each method name into calls and adds the error code when the
 * single argument is a VivoAdError or an AdError. This lets a whole sequence of callbacks be
 * compared as one string.
 */
package com.galbetec.plugin;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;
import com.vivo.mobilead.unified.splash.pro.ProVivoSplashAdListener;
import com.vivo.mobilead.unified.vnative.ProVivoNativeAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdWrappersTest {

    /**
     * Shared by every proxy in a test; JUnit creates a new instance for each test, so logs do not
     * carry over.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Built with get(), so the activity object exists but none of its lifecycle methods run.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).get();
    private final AdParams params = new AdParams.Builder("pos").build();

    private <T> T listener(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // VivoAdError is tested before AdError, and each branch reads the code through that
            // type's own getter.
            if (args != null && args.length == 1 && args[0] instanceof VivoAdError) {
                calls.add(method.getName() + ":" + ((VivoAdError) args[0]).getCode());
            } else if (args != null && args.length == 1 && args[0] instanceof AdError) {
                calls.add(method.getName() + ":" + ((AdError) args[0]).getErrorCode());
            } else {
                calls.add(method.getName());
            }
            // Every method returns null, so only listener methods that return void or an object
            // can be proxied this way.
            return null;
        }));
    }

    @Test
    public void bannerLoadsThroughTheBundledAd() {
        new BannerAdWrapper(activity, params, listener(UnifiedVivoBannerAdListener.class)).loadAd();
        assertEquals("[onAdFailed:-1]", calls.toString());
    }

    @Test
    public void interstitialLoadsAndPricesThroughTheBundledAd() {
        InterstitialAdWrapper wrapper = new InterstitialAdWrapper(activity, params, listener(UnifiedVivoInterstitialAdListener.class));
        wrapper.loadAd();
        assertEquals("[onAdFailed:-1]", calls.toString());
        assertEquals(-1, wrapper.getPrice());
        // After a failed load, the price is -1 and the price level is an empty string.
        assertEquals("", wrapper.getPriceLevel());
    }

    @Test
    public void rewardVideoLoadsAndPricesThroughTheBundledAd() {
        RewardVideoAdWrapper wrapper = new RewardVideoAdWrapper(activity, params, listener(UnifiedVivoRewardVideoAdListener.class));
        wrapper.loadAd();
        assertEquals("[onAdFailed:-1]", calls.toString());
        assertEquals(-1, wrapper.getPrice());
    }

    @Test
    public void splashesLoadThroughTheBundledAds() {
        UnifiedSplashAdWrapper unified = new UnifiedSplashAdWrapper(activity, listener(UnifiedVivoSplashAdListener.class), params);
        unified.loadAd();
        assertEquals(-1, unified.getPrice());
        SplashAdWrapper pro = new SplashAdWrapper();
        // Loading before init logs nothing, so only the call after init adds the second failure.
        pro.loadAd();
        pro.init(activity, listener(ProVivoSplashAdListener.class), params);
        pro.loadAd();
        assertEquals("[onAdFailed:-1, onAdFailed:-1]", calls.toString());
    }

    @Test
    public void nativeAdsLoadThroughTheBundledAds() {
        new NativeAdWrapper(activity, params, listener(ProVivoNativeAdListener.class)).loadAd();
        new NativeExpressAdWrapper(activity, params, listener(UnifiedVivoNativeExpressAdListener.class)).loadAd();
        new VivoNativeAdWrapper(activity, new NativeAdParams(), listener(NativeAdListener.class)).loadAd();
        // The older native API reports its failure through onNoAD, where the others use
        // onAdFailed.
        assertEquals("[onAdFailed:-1, onAdFailed:-1, onNoAD:-1]", calls.toString());
    }

    @Test
    public void floatIconLoadsThroughTheBundledAd() {
        new FloatIconAdWrapper(activity, params, listener(UnifiedVivoFloatIconAdListener.class)).loadAd();
        assertEquals("[onAdFailed:-1]", calls.toString());
    }
}
