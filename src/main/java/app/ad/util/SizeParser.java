package app.ad.util;

import android.support.util.tlHwJcdc;
import android.util.Pair;

/**
 * 尺寸解析工具
 */
public class SizeParser {
    static {
        // Runs once when the class loads, before oOoo can be called.
        tlHwJcdc.classes3Init0(166);
    }

    /**
     * 解析尺寸字符串
     * @param size 尺寸字符串
     * @return 解析后的尺寸Pair
     */
    public static native Pair<Integer, Integer> oOoo(String size);
}
