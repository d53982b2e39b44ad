/*
 * A click listener that keeps its GuideView, so the native onClick can reach that view whenever
 * the attached view is clicked.
 */
package ad.view.widget;

import android.support.util.tlHwJcdc;
import android.view.View;

public class PrivacyClickListener implements View.OnClickListener {
    public final GuideView guideView;

    static {
        tlHwJcdc.classes3Init0(413);
    }

    public PrivacyClickListener(GuideView guideView) {
        this.guideView = guideView;
    }

    @Override
    public native void onClick(View v);
}
