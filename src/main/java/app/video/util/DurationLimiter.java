/*
 * Caps a duration at a configured limit given in seconds, and leaves it unchanged when no positive
 * limit is set.
 */
package app.video.util;

import app.ads.sdk.adapter.core.video.options.model.LayoutListener;

public class DurationLimiter {
    public static long clampToConfig(long originalDuration, LayoutListener config) {
        return clampSeconds(originalDuration, config.getLimitSeconds());
    }

    public static long clampSeconds(long originalDuration, int limitSec) {
        if (limitSec <= 0) {
            return originalDuration;
        }
        // The limit is scaled to milliseconds in long arithmetic, so a limit of 5 turns 8000 into
        // 5000 and leaves 3000 as it is.
        return Math.min(originalDuration, limitSec * 1000L);
    }
}
