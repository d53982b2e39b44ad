/*
 * Holds only a public ControlsHost reference, which is null until attachControls sets it and is
 * replaced by each later call; DialogOpenListener declares no methods.
 */
package sdk.media.ads.core.lib.video.player;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Frame for a player's overlays; attachControls records the controls it carries.
 */
public class BasePlayerView extends FrameLayout {

    public interface DialogOpenListener {
    }

    public ControlsHost controls;

    public BasePlayerView(Context context) {
        super(context);
    }

    public void attachControls(ControlsHost controls) {
        this.controls = controls;
    }
}
