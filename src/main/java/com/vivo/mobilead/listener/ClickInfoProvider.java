/*
 * Single-method interface that lets callers obtain the user's ViewClickInfo.
 */
package com.vivo.mobilead.listener;

import com.vivo.mobilead.model.ViewClickInfo;

public interface ClickInfoProvider {

    /**
     * 获取当前用户的点击信息
     * @return 用户点击信息
     */
    ViewClickInfo getClickInfo();
}
