package app.ads.service;

import android.content.Context;

/**
 * 广告组件初始化契约。
 */
public abstract class AdComponent {

    /**
     * 初始化组件。
     *
     * @param context 上下文
     */
    public abstract boolean init(Context context);
}
