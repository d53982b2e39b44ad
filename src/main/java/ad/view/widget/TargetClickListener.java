/*
 * Final click listener holding one PrivacyPageAltView in a public final field; its native onClick
 * receives each tapped view.
 */
package ad.view.widget;

import android.support.util.tlHwJcdc;
import android.view.View;

public final class TargetClickListener implements View.OnClickListener {
    public final PrivacyPageAltView target;

    static {
        tlHwJcdc.classes3Init0(9);
    }

    public TargetClickListener(PrivacyPageAltView target) {
        this.target = target;
    }

    @Override
    public native final void onClick(View v);
}
