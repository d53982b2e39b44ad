/*
 * Callback for progress and seek requests that also reports a current time.
 */
package ads.sdk.media.lib.core.util.progress;

public interface AdTargetInfo {
    void onProgress(long num);

    void onSeekRequested(long num);

    long currentTime();
}
