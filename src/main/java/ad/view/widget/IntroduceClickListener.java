/*
 * A click listener made for a GuideView whose native onClick handles clicks on the view it is
 * attached to.
 */
package ad.view.widget;

import android.support.util.tlHwJcdc;
import android.view.View;

public class IntroduceClickListener implements View.OnClickListener {
    static {
        tlHwJcdc.classes3Init0(269);
    }

    public IntroduceClickListener(GuideView guideView) {
    }

    @Override
    public native void onClick(View v);
}
