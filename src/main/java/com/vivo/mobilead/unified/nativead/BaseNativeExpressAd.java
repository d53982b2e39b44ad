/*
 * Base for native express ads that keeps the state its subclasses share while loading: context, ad
 * params, the loaded AdData, bid mode, start time and listeners. Subclasses supply loadAd,
 * loadBidding and createExpressView. They deliver results through dispatchResult, which drops them
 * when no ResponseListener is set.
 */
package com.vivo.mobilead.unified.nativead;

import android.content.Context;

import com.vivo.ad.model.AdData;
import com.vivo.mobilead.listener.ResponseListener;
import com.vivo.mobilead.unified.IBidding;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DeviceInfo;
import com.vivo.mobilead.util.NativeAdParams2;
import com.vivo.mobilead.util.StringTriple;

public abstract class BaseNativeExpressAd implements IBidding {
    protected Context context;
    protected AdParams adParams;
    protected AdData adData;
    protected boolean bidMode;
    /**
     * Created with the object, so subclasses can use it without a null check.
     */
    protected StringTriple triple = new StringTriple();
    protected UnifiedVivoNativeExpressAdListener listener;
    protected VivoNativeExpressView expressView;
    protected long startTime;
    protected ResponseListener responseListener;

    public BaseNativeExpressAd(Context context, AdParams adParams) {
        this.context = context;
        this.adParams = adParams;
    }

    public abstract void loadAd();

    public abstract void loadBidding(AdData adData, long startTime);

    public abstract void createExpressView();

    public void setResponseListener(ResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    public void setListener(UnifiedVivoNativeExpressAdListener listener) {
        this.listener = listener;
    }

    protected void dispatchResult(NativeAdParams2 params) {
        if (responseListener != null) {
            responseListener.onResponse(params);
        }
    }

    protected int resolveWidth(Context context, int width) {
        // Non-positive widths are returned as given, without reading the screen.
        if (width <= 0) {
            return width;
        }
        // The oriented screen width is converted from pixels to dp and caps the requested width,
        // so 400 on a 360 dp screen becomes 360. A screen width of 0 leaves the requested width
        // unchanged.
        int screenWidth = DensityUtils.px2dip(context, DeviceInfo.getOrientedScreenWidth(context));
        if (screenWidth > 0 && width > screenWidth) {
            return screenWidth;
        }
        return width;
    }

    @Override
    public int getPrice() {
        // Reports -1 until ad data is held.
        if (adData == null) {
            return -1;
        }
        return adData.getVideoDuration();
    }

    @Override
    public String getPriceLevel() {
        return "";
    }

    @Override
    public void sendLossNotification(int winPrice, int lossReason, int adnId, String adnName) {
    }

    @Override
    public void sendWinNotification(int price) {
    }
}
