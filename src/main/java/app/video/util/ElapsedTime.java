/*
 * Holds shared second counters in static volatile fields and turns their differences from startSec
 * into milliseconds.
 */
package app.video.util;

public class ElapsedTime {
    public volatile static int startSec;
    public volatile static int endSec;
    public volatile static int totalSec;

    public static int getElapsedMillis() {
        // For example, start 3 and end 10 give 7000.
        return (endSec - startSec) * 1000;
    }

    public static int getTotalMillis() {
        return (totalSec - startSec) * 1000;
    }
}
