/*
 * Supplies a limit in seconds and whether timing is switched on.
 */
package app.ads.sdk.adapter.core.video.options.model;

public interface LayoutListener {
    int getLimitSeconds();

    boolean isTimingEnabled();
}
