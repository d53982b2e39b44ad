/*
 * An ImageView that centres its cover image with FIT_CENTER and keeps the video's pixel size.
 */
package sdk.media.ads.core.lib.video.player;

import android.content.Context;
import android.widget.ImageView;

/**
 * Shows the cover image over the video surface, sized to the video.
 */
public class VideoView extends ImageView {
    /**
     * Hold the last values passed to setVideoSize and stay 0 until it is called.
     */
    public int videoWidth, videoHeight;

    public VideoView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }

    /**
     * Stores the size and calls requestLayout, so a new layout pass runs with it; the image itself
     * is not changed.
     */
    public void setVideoSize(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        requestLayout();
    }
}
