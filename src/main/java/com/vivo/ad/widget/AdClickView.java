/*
 * A relative layout that reports its own clicks to an AdWidgetClickListener. It packs the touch
 * coordinates recorded by its TouchRelativeLayout base into an AdClickInfo. Clicks reach a
 * listener only after setOnADWidgetClickListener has set one.
 */
package com.vivo.ad.widget;

import android.content.Context;
import android.view.View;

import com.vivo.mobilead.base.TouchRelativeLayout;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.unified.base.listener.AdWidgetClickListener;

public class AdClickView extends TouchRelativeLayout implements View.OnClickListener {
    public AdWidgetClickListener clickListener;

    public AdClickView(Context context) {
        super(context);
        // Registers the view as its own click handler, so every click goes through onClick below.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        AdClickInfo adClickInfo = new AdClickInfo();
        try {
            // field read through a null ClickConfig reference
            adClickInfo = AdClickInfo.create(rawTouchX, rawTouchY, touchX, touchY, false, ((ClickConfig) null).clickType);
        } catch (Exception e) {
        }
        if (clickListener != null) {
            clickListener.onClick(v, adClickInfo);
        }
    }

    public void setOnADWidgetClickListener(AdWidgetClickListener listener) {
        clickListener = listener;
    }
}
