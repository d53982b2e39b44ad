/*
 * An AppInfoView variant whose only change is the content view: initContentView puts an
 * InterstitialLinkView in the inherited infoView slot.
 */
package com.vivo.mobilead.unified.base.banner;

import android.content.Context;

import com.vivo.mobilead.unified.base.click2.InterstitialLinkView;

public class AdPanelView extends AppInfoView {
    public AdPanelView(Context context, float density) {
        super(context, density);
    }

    @Override
    public void initContentView() {
        this.infoView = new InterstitialLinkView(this.getContext(), 0);
    }
}
