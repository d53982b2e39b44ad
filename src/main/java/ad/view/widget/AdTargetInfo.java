package ad.view.widget;

import android.support.util.tlHwJcdc;
import android.view.View;

public final class AdTargetInfo implements View.OnClickListener {
    public final PrivacyPageAltView pageView;

    static {
        tlHwJcdc.classes3Init0(235);
    }

    public AdTargetInfo(PrivacyPageAltView adMetaView) {
        this.pageView = adMetaView;
    }

    @Override
    public final native void onClick(View v);
}
