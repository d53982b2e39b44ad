/*
 * Click listener that holds a banner view reference; its onClick body is native, and a static
 * initializer runs once when the class loads.
 */
package ad.view.widget;

import android.support.util.tlHwJcdc;
import android.view.View;

public class BannerAdClickListener implements View.OnClickListener {
    /**
     * Strong reference: the banner stays reachable while this listener is registered.
     */
    public final BannerAdView banner;

    static {
        tlHwJcdc.classes3Init0(763);
    }

    public BannerAdClickListener(BannerAdView banner) {
        this.banner = banner;
    }

    @Override
    public native void onClick(View v);
}
