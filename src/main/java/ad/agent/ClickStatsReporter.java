package ad.agent;

import android.support.util.tlHwJcdc;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 点击统计上报管理器。
 */
public class ClickStatsReporter {
    public static String eventName = "OptClickFound";

    static {
        tlHwJcdc.classes3Init0(1040);
        // 创建后未使用
        new ConcurrentHashMap<>();
    }

    public static native void report(String str);
}
