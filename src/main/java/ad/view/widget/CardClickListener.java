/*
 * Click listener bound to one CardAdView through a public final field; its native onClick receives
 * the tapped view.
 */
package ad.view.widget;

import android.support.util.tlHwJcdc;
import android.view.View;

public class CardClickListener implements View.OnClickListener {
    public final CardAdView card;

    static {
        tlHwJcdc.classes3Init0(925);
    }

    public CardClickListener(CardAdView card) {
        this.card = card;
    }

    @Override
    public native void onClick(View v);
}
