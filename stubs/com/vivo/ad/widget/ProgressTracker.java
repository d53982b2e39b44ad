// Stand-in for the ad SDK's wipe-to-open overlay of end cards (not in the source): an ImageView that reports a wipe longer than its threshold as a slide click.
package com.vivo.ad.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.vivo.ad.model.AdMaterialInfo;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.unified.base.listener.AdWidgetClickHandler;
import com.vivo.mobilead.unified.base.listener.AdWidgetClickListener;
import com.vivo.mobilead.util.DensityUtils;

public class ProgressTracker extends ImageView implements AdWidgetClickHandler {
    private final AdMaterialInfo adItem;
    private AdWidgetClickListener clickListener;
    private float distanceThreshold;
    private int slideArea;
    private float downRawX;
    private float downRawY;

    public ProgressTracker(Context context, AdMaterialInfo adItem) {
        super(context);
        this.adItem = adItem;
    }

    @Override
    public void setOnADWidgetClickListener(AdWidgetClickListener listener) {
        this.clickListener = listener;
    }

    public void setDistanceThreshold(float distanceThreshold) {
        this.distanceThreshold = distanceThreshold;
    }

    public void setSlideArea(int slideArea) {
        this.slideArea = slideArea;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downRawX = event.getRawX();
            downRawY = event.getRawY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            double distance = Math.hypot(event.getRawX() - downRawX, event.getRawY() - downRawY);
            if (distance >= DensityUtils.dip2px(getContext(), distanceThreshold) && clickListener != null) {
                AdClickInfo clickInfo = new AdClickInfo().setClickType(ClickConfig.TYPE_SLIDE)
                        .setRawX(event.getRawX()).setRawY(event.getRawY())
                        .setX((int) event.getX()).setY((int) event.getY());
                clickListener.onClick(this, clickInfo);
            }
        }
        return true;
    }
}
