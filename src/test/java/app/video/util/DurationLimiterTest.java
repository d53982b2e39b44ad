/*
 * Checks DurationLimiter.clampToConfig, which caps a millisecond duration by a LayoutListener
 * limit given in seconds. The helper builds a listener with timing enabled and a fixed limit.
 */
package app.video.util;

import static org.junit.Assert.assertEquals;

import app.ads.sdk.adapter.core.video.options.model.LayoutListener;

import org.junit.Test;

public class DurationLimiterTest {
    private static LayoutListener limit(final int seconds) {
        return new LayoutListener() {
            @Override
            public int getLimitSeconds() {
                return seconds;
            }

            @Override
            public boolean isTimingEnabled() {
                return true;
            }
        };
    }

    @Test
    public void configLimitCapsTheDurationInMilliseconds() {
        // 60 s is 60000 ms, so 90000 is cut to 60000, while 30000, already below the cap, comes
        // back unchanged.
        assertEquals(60000L, DurationLimiter.clampToConfig(90000L, limit(60)));
        assertEquals(30000L, DurationLimiter.clampToConfig(30000L, limit(60)));
    }

    @Test
    public void zeroOrNegativeLimitLeavesTheDurationAndLargeLimitsDoNotOverflow() {
        assertEquals(90000L, DurationLimiter.clampToConfig(90000L, limit(0)));
        assertEquals(90000L, DurationLimiter.clampToConfig(90000L, limit(-5)));
        // 3000000 s is 3000000000 ms, which is past the int range, so the expected value shows the
        // product is taken in long.
        assertEquals(3000000000L, DurationLimiter.clampToConfig(Long.MAX_VALUE, limit(3000000)));
    }
}
