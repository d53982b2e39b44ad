/*
 * Callback set for one shown ad. It adds click, click report result, close, dismiss, completion
 * and show events to AdClickListener, and only the click and close calls carry ad data and click
 * info.
 */
package com.vivo.mobilead.unified.base.listener;

import com.vivo.ad.model.AdData;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.unified.base.widget.listener.AdClickListener;

public interface AdEventListener extends AdClickListener {

    /**
     * 广告点击监听
     */
    void onAdClick(AdData mAdData, AdClickInfo data);

    /**
     * 广告点击时上报的结果回调
     */
    void onAdClickWithResult(AdData mAdData, AdClickInfo data, boolean isReceived);

    void onAdClose(AdData mAdData, AdClickInfo data) ;

    void onAdDismiss();

    void onAdComplete();

    /**
     * 广告开始展示的回调
     */
    void onAdShow() ;

}
