/*
 * A click listener created for a GuideView, with its native onClick handling each click on the
 * attached view.
 */
package ad.view.widget;

import android.support.util.tlHwJcdc;
import android.view.View;

public class PermissionClickListener implements View.OnClickListener {
    static {
        tlHwJcdc.classes3Init0(103);
    }

    public PermissionClickListener(GuideView guideView) {
    }

    @Override
    public native void onClick(View v);
}
