/*
 * Callback contract for an ad's click interaction: it reports dismissal of the interaction screen,
 * state changes with their click config, errors and completion.
 */
package com.vivo.mobilead.unified.base.icon;

import com.vivo.mobilead.model.config.ClickConfig;

public interface AdActionListener {

    /**
     * 广告点击交互界面消失
     */
    void onDismiss();
    /**
     * 广告点击响应状态变更
     *
     * @param clickConfig 交互配置
     */
    void onStateChanged(int interactionType, boolean success, ClickConfig clickConfig);

    /**
     * 广告触发错误
     */
    void onError(String message);

    /**
     * 广告交互完成时回调
     */
    void onComplete();
}
