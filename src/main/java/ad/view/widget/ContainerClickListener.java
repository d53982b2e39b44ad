/*
 * Final click listener holding the PrivacyPageView it serves; because the class is final,
 * subclassing cannot change what its native onClick does.
 */
package ad.view.widget;

import android.support.util.tlHwJcdc;
import android.view.View;

public final class ContainerClickListener implements View.OnClickListener {
    public final PrivacyPageView owner;

    static {
        tlHwJcdc.classes3Init0(713);
    }

    public ContainerClickListener(PrivacyPageView owner) {
        this.owner = owner;
    }

    @Override
    public native final void onClick(View view);
}
