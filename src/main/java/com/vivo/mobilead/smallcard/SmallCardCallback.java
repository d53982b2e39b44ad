package com.vivo.mobilead.smallcard;

import com.vivo.ad.model.AdData;

/**
* 展现及自渲染回调
*
*/
public interface SmallCardCallback{
    /**
     * 广告就绪
     */
    void onReady(SmallCardView smallCardView, AdData adData);

    /**
     * 广告请求或渲染失败
     *
     */
    void onFailed();
}
