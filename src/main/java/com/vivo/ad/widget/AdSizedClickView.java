/*
 * A touch-tracking view that forwards clicks to an AdWidgetClickListener, along with the recorded
 * raw and view-relative touch points. It can also size itself from an AdOverlay and centre itself
 * in a RelativeLayout parent.
 */
package com.vivo.ad.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdOverlay;
import com.vivo.mobilead.base.TouchView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.unified.base.listener.AdWidgetClickListener;
import com.vivo.mobilead.util.DensityUtils;

public class AdSizedClickView extends TouchView implements View.OnClickListener {
    public AdWidgetClickListener clickListener;

    public AdSizedClickView(Context context) {
        this(context, null);
    }

    public AdSizedClickView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdSizedClickView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
        this.setTag(9);
    }

    @Override
    public void onClick(View v) {
        // Unlike AdClickView, no AdClickInfo is built when no listener is set. If building it
        // throws, the listener still receives the empty default instance.
        if (clickListener != null) {
            AdClickInfo adClickInfo = new AdClickInfo();
            try {
                // field read through a null ClickConfig reference
                adClickInfo = AdClickInfo.create(rawTouchX, rawTouchY, touchX, touchY, true, ((ClickConfig) null).clickType);
            } catch (Throwable e) {
            }
            clickListener.onClick(v, adClickInfo);
        }
    }

    public void setDataToView(AdOverlay adDisplayConfig) {
        // Width takes the overlay's getMinHeightPx value, which is already in pixels and is
        // truncated to int. Height converts getMaxWidth from dp to pixels. The RelativeLayout
        // params assume a RelativeLayout parent.
        int width = (int) adDisplayConfig.getMinHeightPx(getContext());
        int height = DensityUtils.dip2px(getContext(), adDisplayConfig.getMaxWidth());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        setLayoutParams(lp);
    }

    public void setOnADWidgetClickListener(AdWidgetClickListener listener) {
        clickListener = listener;
    }
}
