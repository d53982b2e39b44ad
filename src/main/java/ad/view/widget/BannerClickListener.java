/*
 * Click listener that keeps the PrivacyPageView it was built with in the final banner field;
 * onClick is native.
 */
package ad.view.widget;

import android.support.util.tlHwJcdc;
import android.view.View;

public final class BannerClickListener implements View.OnClickListener {
    public final PrivacyPageView banner;

    static {
        tlHwJcdc.classes3Init0(645);
    }

    public BannerClickListener(PrivacyPageView view) {
        this.banner = view;
    }

    @Override
    public final native void onClick(View v);
}
