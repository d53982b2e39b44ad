/*
 * Final click listener keeping the PrivacyPageView it belongs to in a public field; the tap itself
 * is handled by its native onClick.
 */
package ad.view.widget;

import android.support.util.tlHwJcdc;
import android.view.View;

public final class OwnerClickListener implements View.OnClickListener {
    public final PrivacyPageView owner;

    static {
        tlHwJcdc.classes3Init0(444);
    }

    public OwnerClickListener(PrivacyPageView owner) {
        this.owner = owner;
    }

    @Override
    public native final void onClick(View v);
}
