/*
 * Returns wall-clock milliseconds since the Unix epoch, taken from System.currentTimeMillis.
 */
package ad.sdk.core.impl.feed.util;

public class TimeUtils {

    public static long currentTime() {
        return System.currentTimeMillis();
    }
}
