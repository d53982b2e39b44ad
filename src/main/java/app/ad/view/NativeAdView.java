package app.ad.view;

import ad.agent.AdHost;

/**
 * 原生广告视图接口
 * 定义广告视图的基本操作
 */
public interface NativeAdView {
    /**
     * 设置关闭监听器
     * @param closeCallback 关闭回调
     */
    void o0OOoO(CloseCallback closeCallback);

    /**
     * @param adHost 广告宿主
     */
    void OOo0o(AdHost adHost);

    /**
     * 点击广告
     */
    void onClick();

    void oOoo();
}
