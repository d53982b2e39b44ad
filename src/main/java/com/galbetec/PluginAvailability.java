/*
 * Checks whether a class named by XorDecoder.decode can be loaded with Class.forName. The answer
 * is cached in sAvailable using double-checked locking, so later calls skip the lookup.
 */
package com.galbetec;

import app.crypto.text.XorDecoder;

/**
 * 可用性判断工具
 * <p>
 * 通过检测指定的类是否存在来判断是否可用，结果只计算一次并缓存。
 */
public class PluginAvailability {

    /**
     * Null means not yet checked, and it is volatile so the unlocked first test sees a value
     * another thread has published.
     */
    public static volatile Boolean sAvailable = null;

    /**
     * 判断是否可用
     *
     * @return true 表示类存在，false 表示类不存在
     */
    public static boolean isAvailable() {
        if (sAvailable == null) {
            synchronized (PluginAvailability.class) {
                if (sAvailable == null) {
                    try {
                        Class.forName(XorDecoder.decode(new byte[]{}, 205));
                        sAvailable = true;
                    } catch (ClassNotFoundException e) {
                        sAvailable = false;
                    }
                }
            }
        }
        return sAvailable;
    }
}
