/*
 * Linear layout that registers itself as its own click listener. On each click it packages the
 * latest touch positions into an AdClickInfo and hands it to an optional widget listener.
 */
package com.vivo.ad.widget;

import android.content.Context;
import android.view.View;

import com.vivo.mobilead.base.TouchLinearLayout;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.unified.base.listener.AdWidgetClickListener;

public class AdClickLinearLayout extends TouchLinearLayout implements View.OnClickListener{
    public AdWidgetClickListener listener;

    public AdClickLinearLayout(Context context) {
        super(context);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Uses the raw and local touch positions held in fields inherited from TouchLinearLayout.
        AdClickInfo clickInfo = AdClickInfo.create(rawTouchX, rawTouchY, touchX, touchY, false, ((ClickConfig) null).clickPointOption);

        // Without a listener the click is consumed silently.
        if (listener != null) {
            listener.onClick(view, clickInfo);
        }
    }

    public void setOnADWidgetClickListener(AdWidgetClickListener listener) {
        this.listener = listener;
    }
}
