package ad.view.widget;

import android.support.util.tlHwJcdc;

import ad.agent.AdParam;

public class AdCardSizeCallback implements GuideView.AdPanelCallback{

    public final MetaInfo metaInfo;

    static {
        tlHwJcdc.classes3Init0(877);
    }

    public AdCardSizeCallback(MetaInfo cardView) {
        this.metaInfo = cardView;
    }

    @Override
    public native int onAction(AdParam panel);
}
