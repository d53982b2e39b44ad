package com.vivo.mobilead.util;

/**
 * 可展示对象接口
 */
public interface Showable {
    /**
     * 展示
     */
    void show();
}
