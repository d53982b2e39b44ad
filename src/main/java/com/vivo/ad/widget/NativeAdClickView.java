/*
 * A touch-tracking text view that reports each click to an AdWidgetClickListener. The AdClickInfo
 * it sends carries the recorded touch points plus the jump handling and area that the
 * NativeManager singleton reports for the clicked view.
 */
package com.vivo.ad.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.vivo.mobilead.base.TouchTextView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.unified.base.listener.AdWidgetClickListener;

public class NativeAdClickView extends TouchTextView implements View.OnClickListener {
    public AdWidgetClickListener clickListener;

    public NativeAdClickView(Context context) {
        this(context, null);
    }

    public NativeAdClickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NativeAdClickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // If building the info throws at any step, the listener still gets this empty default
        // instance rather than a partly filled one.
        AdClickInfo adClickInfo = new AdClickInfo();
        try {
            // field read through a null ClickConfig reference
            adClickInfo = AdClickInfo.create(rawTouchX, rawTouchY, touchX, touchY, true, ((ClickConfig) null).clickType)
                    .setHandlerJump(NativeManager.getInstance().handlerJump(v))
                    .setArea(NativeManager.getInstance().getArea(v));
        } catch (Exception e) {
        }
        // Without a listener, the click is dropped after the info has been built.
        if (clickListener != null) {
            clickListener.onClick(v, adClickInfo);
        }
    }

    public void setOnADWidgetClickListener(AdWidgetClickListener listener) {
        clickListener = listener;
    }
}
