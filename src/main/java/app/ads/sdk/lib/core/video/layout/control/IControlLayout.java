/*
 * Interface for control layouts with a single onReset hook.
 */
package app.ads.sdk.lib.core.video.layout.control;

public interface IControlLayout {
    void onReset();
}
