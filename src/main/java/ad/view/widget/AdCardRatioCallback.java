package ad.view.widget;

import android.support.util.tlHwJcdc;

import ad.agent.AdParam;

public class AdCardRatioCallback implements GuideView.AdPanelCallback {

    static {
        tlHwJcdc.classes3Init0(804);
    }

    public AdCardRatioCallback(MetaInfo cardView) {
        this.metaInfo = cardView;
    }

    public final MetaInfo metaInfo;

    @Override
    public native int onAction(AdParam panel);
}
