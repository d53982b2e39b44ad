package app.ad.view;

/**
 * 关闭回调接口
 * 用于处理广告关闭事件
 */
public interface CloseCallback {
    /**
     * 处理广告关闭事件
     */
    void onClose();
}
