/*
 * Shares one Random, created at class load, with a native method that returns an int array.
 */
package app.core.web;

import android.support.util.tlHwJcdc;

import java.util.Random;

/**
 * 生成随机数
 */
public class RandomUtil {

    public static Random random;

    static {
        tlHwJcdc.classes3Init0(345);
        random = new Random();
    }

    public static native int[] oOoo(int maximum, int quantity);
}
