/*
 * FrameLayout that passes each touch event to the tracked owner of its host's frame layout, when
 * AdViewManager finds one, before normal dispatch.
 */
package app.video.view;

import app.ads.AdViewManager;
import app.ads.tracking.RequestOwner;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class PlayerFrameLayout extends FrameLayout {
    public final PlayerHost host;

    public PlayerFrameLayout(PlayerHost host, Context context) {
        super(context);
        this.host = host;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        RequestOwner owner = AdViewManager.getInstance().findTracked(PlayerHost.getFrameLayout(host));
        if (owner != null) {
            owner.dispatchTouch(ev, false);
        }
        // The forward does not consume the event; the super call still decides the return value.
        return super.dispatchTouchEvent(ev);
    }
}
