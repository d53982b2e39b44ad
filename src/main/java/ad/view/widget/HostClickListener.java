/*
 * Final click listener holding the GuideView it was built with; its native onClick gets the tapped
 * view.
 */
package ad.view.widget;

import android.support.util.tlHwJcdc;
import android.view.View;

public final class HostClickListener implements View.OnClickListener {
    public final GuideView host;

    static {
        tlHwJcdc.classes3Init0(88);
    }

    public HostClickListener(GuideView host) {
        this.host = host;
    }

    @Override
    public native final void onClick(View view);
}
