/*
 * A button that forwards clicks to an AdWidgetClickListener with an AdClickInfo. The info is built
 * as in ClickableAdTextView, except that true is the fifth argument to AdClickInfo.create.
 */
package com.vivo.ad.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.vivo.mobilead.base.TouchButton;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.unified.base.listener.AdWidgetClickListener;

/**
 * 可点击的广告视图
 */
public class ClickableAdView extends TouchButton implements View.OnClickListener {
    /**
     * This field is public, so it can be assigned directly as well as through
     * setOnADWidgetClickListener.
     */
    public AdWidgetClickListener clickListener;

    public ClickableAdView(Context context) {
        this(context, null);
    }

    public ClickableAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClickableAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        AdClickInfo clickInfo = new AdClickInfo();
        try {
            clickInfo = AdClickInfo.create(rawTouchX, rawTouchY, touchX, touchY, true, ((ClickConfig) null).clickMode)
                    .setJumpMode(NativeManager.getInstance().handlerJump(v)).setArea(NativeManager.getInstance().getArea(v));
        } catch (Throwable ignore) {

        }
        AdWidgetClickListener clickListener = this.clickListener;
        if (clickListener != null) {
            clickListener.onClick(v, clickInfo);
        }
    }

    public void setOnADWidgetClickListener(AdWidgetClickListener listener) {
        this.clickListener = listener;
    }
}
