/*
 * Click listener for a CountdownAdView, kept in a final field so that its native onClick can act
 * on that view.
 */
package ad.view.widget;

import android.support.util.tlHwJcdc;
import android.view.View;

public class CountdownClickListener implements View.OnClickListener {

    public final CountdownAdView countdownAdView;

    static {
        tlHwJcdc.classes3Init0(831);
    }

    public CountdownClickListener(CountdownAdView countdownAdView) {
        this.countdownAdView = countdownAdView;
    }

    @Override
    public native void onClick(View v);
}
