/*
 * Close listener whose constructor takes a CountdownAdView but stores nothing from it; onClick is
 * native.
 */
package ad.view.widget;

import android.support.util.tlHwJcdc;
import android.view.View;

public class CountdownCloseListener implements View.OnClickListener {
    static {
        tlHwJcdc.classes3Init0(590);
    }

    public CountdownCloseListener(CountdownAdView countdownAdView) {
    }

    @Override
    public native void onClick(View v);
}
