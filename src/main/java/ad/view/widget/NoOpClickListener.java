/*
 * Click listener whose constructor takes a BannerAdView but keeps no reference to it; onClick is
 * native.
 */
package ad.view.widget;

import android.support.util.tlHwJcdc;
import android.view.View;

public class NoOpClickListener implements View.OnClickListener {
    static {
        tlHwJcdc.classes3Init0(571);
    }

    public NoOpClickListener(BannerAdView banner) {
        
    }

    @Override
    public native void onClick(View v);
}
