/*
 * Holds shared state for a vivo reward video ad flow: an enable flag, a start point, reward and
 * visibility flags, and a map of ad objects keyed by int. All behaviour is in native methods that
 * take an AdParam, an AdHost, a View or coordinates. The listener and click classes in this
 * package take this controller in their constructors.
 */
package ad.nativeexpress.ui;

import ad.agent.AdHost;
import ad.agent.AdParam;

import android.support.util.tlHwJcdc;
import android.util.SparseArray;
import android.view.View;

import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;

public class RewardAdController {

    /**
     * All fields are public and non-final, so any holder of this controller can read or change
     * them. It acts as state shared across the native calls.
     */
    public boolean enabled = true;

    /**
     * startX and startY both start at 0 and hold one point as two floats.
     */
    public float startX = 0f;
    public float startY = 0f;

    public boolean rewarded = false;

    public boolean visible = true;

    /**
     * A SparseArray maps int keys to ads without boxing. A get on a key with no entry returns
     * null.
     */
    public SparseArray<UnifiedVivoRewardVideoAd> rewardAds = new SparseArray<>();

    static {
        // native initialisation of this class
        tlHwJcdc.classes3Init0(231);
    }

    /**
     * Native. It takes an ad, a reward flag and parameters, and returns a String.
     */
    public final native String O0OOOO0(UnifiedVivoRewardVideoAd ad, boolean rewarded, AdParam adParam);

    /**
     * @param adParam ad parameters
     */
    public native void O0Oooo(AdParam adParam);

    /**
     * @param adParam ad parameters
     */
    public native void O0o0oO0(AdParam adParam);

    /**
     * Of the methods here, only this one takes both the AdParam and the AdHost.
     */
    public native void o0OOOO(AdParam adParam, AdHost adHost);

    /**
     * @param adParam ad parameters
     */
    public native void Oooooo(AdParam adParam);

    public final native View o0OOooo0();

    public final native void ooOOO0O0(View view, float x, float y);

    /**
     * @param adParam ad parameters
     */
    public final native void OOO0O0O0(AdParam adParam, boolean verify, String event);

    public native void OOOo0O();

    public native void Oo0OOO();

    public final native void OO0ooOO();

    public native boolean oOOooO();
}
