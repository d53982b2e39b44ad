/*
 * Mutable builder of three flags: the setters change this object, reset sets all three back to
 * false, and build returns a new copy, so later changes to the builder do not alter copies already
 * built.
 */
package ads.sdk.media.lib.core.report;

public class VideoConfig {
    public boolean autoClose;
    public boolean ready;
    public boolean finished;

    public void setAutoClose(boolean autoClose) {
        this.autoClose = autoClose;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void reset() {
        autoClose = false;
        ready = false;
        finished = false;
    }

    public VideoConfig build() {
        VideoConfig config = new VideoConfig();
        config.autoClose = autoClose;
        config.ready = ready;
        config.finished = finished;
        return config;
    }
}
