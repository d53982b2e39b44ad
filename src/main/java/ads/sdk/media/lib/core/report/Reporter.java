/*
 * Receives a VideoConfig snapshot to report; each implementation decides what happens.
 */
package ads.sdk.media.lib.core.report;

public interface Reporter {
    void report(VideoConfig config);
}
