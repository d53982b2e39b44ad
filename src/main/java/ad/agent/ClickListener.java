/*
 * A View.OnClickListener with no fields. Its native onClick receives the clicked View, and its
 * constructor takes an AdManager.
 */
package ad.agent;

import android.support.util.tlHwJcdc;
import android.view.View;

public class ClickListener implements View.OnClickListener {

    static {
        tlHwJcdc.classes3Init0(205);
    }

    public ClickListener(AdManager manager) {
    }

    @Override // android.view.View.OnClickListener
    native public void onClick(View v);
}
