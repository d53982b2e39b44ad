/*
 * Interstitial ad agent that keeps cached ad objects in a SparseArray keyed by int, plus flags for
 * media, clickability and an ad on screen, and the last touch-down coordinates. Requesting,
 * loading, showing, releasing and closing work per AdParam, while cleanup, clearCache, resetState
 * and finish act on the whole agent. The listener and task classes in this package each hold a
 * reference to an agent.
 */
package ad.nativeexpress.ui;

import android.support.util.tlHwJcdc;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import ad.agent.AdHost;
import ad.agent.AdParam;

import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;

public class VivoInterstitialAgent {
    // 多槽位缓存
    public SparseArray<UnifiedVivoInterstitialAd> adCache = new SparseArray<>();
    public boolean mediaEnabled = true;
    
    /**
     * Both start at 0.0F, so a read before any touch is recorded returns the origin.
     */
    public float touchDownX = 0.0F;
    public float touchDownY = 0.0F;
    public boolean clickable = true;
    /**
     * Starts false while clickable starts true, so a new agent has no ad showing and accepts
     * clicks.
     */
    public boolean adShowing = false;

    static {
        tlHwJcdc.classes3Init0(321);
    }
    
    /**
     * 广告统计上报
     */
    public final native void reportInfo(boolean isload, String type, String codeId, String slotTag);

    /**
     * 请求广告
     */
    public native void requestAd(AdParam adParam);

    /**
     * 加载广告
     */
    public final native void loadAd(AdParam adParam);
    
    public native void attachHost(AdParam param, AdHost host);

    /**
     * 释放广告
     */
    public native void release(AdParam adParam);

    /**
     * 清理广告资源
     */
    public final native void cleanup();
    
    /**
     * Builds a string key from an ad object, a media flag and an AdParam, so the same ad with a
     * different flag is a different input.
     */
    public final native String buildKey(UnifiedVivoInterstitialAd ad, boolean media, AdParam param);
    
    public final native void clearCache();

    /**
     * 更新广告状态
     */
    public final native void updateState(boolean hasShown, boolean showing);
    
    /**
     * Takes an AdParam and a check flag and returns a boolean, whereas canShow below takes only
     * the AdParam.
     */
    public final native boolean ensureState(AdParam param, boolean check);
    
    public final native boolean canShow(AdParam param);
    
    /**
     * 显示广告
     */
    public native void showAd(AdParam adParam);
    
    /**
     * 重置状态
     */
    public final native void resetState();
    
    public final native void finish();

    /**
     * 处理广告关闭
     */
    public final native void handleClose(AdParam adParam);

    /**
     * 广告触摸事件
     */
    public final native void touch(AdParam adParam, MotionEvent event);

    /**
     * The x and y arguments are floats, the same type as touchDownX and touchDownY.
     */
    public final native void moveView(View view, float x, float y);

}
