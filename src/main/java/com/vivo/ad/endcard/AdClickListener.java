/*
 * Records where the last touch was released and, on click, packs those coordinates into an
 * AdClickInfo bound to the clicked view, then hands it to the registered callback. The release
 * must reach onTouch before onClick runs, or the click reports the coordinates of an earlier
 * touch.
 */
package com.vivo.ad.endcard;

import android.view.MotionEvent;
import android.view.View;

import com.vivo.mobilead.base.TouchTextView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.viewcallback.S9View;

public class AdClickListener extends TouchTextView implements View.OnClickListener, View.OnTouchListener, S9View {
    private String touchRawX;
    private String touchRawY;
    private String clickTag;
    private com.vivo.mobilead.unified.base.listener.AdWidgetClickListener clickCallback;

    @Override
    public void onClick(View view) {
        AdClickInfo adClickInfo = AdClickInfo.create(this.rawTouchX, this.rawTouchY, this.touchX, this.touchY, true, ((ClickConfig) null).mode).withView(view);
        // With no listener set through setOnAWClickListener the click is dropped.
        if (this.clickCallback != null) {
            this.clickCallback.onClick(view, adClickInfo);
        }

    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Action 1 is MotionEvent.ACTION_UP, so only the release point is kept: raw values in
        // screen coordinates, plain values relative to this view.
        if (event.getAction() == 1) {
            this.rawTouchX = (int) event.getRawX();
            this.rawTouchY = (int) event.getRawY();
            this.touchX = (int) event.getX();
            this.touchY = (int) event.getY();
        }

        // Returning false leaves the event unconsumed, so normal click handling still follows.
        return false;
    }

    public void setOnAWClickListener(com.vivo.mobilead.unified.base.listener.AdWidgetClickListener listener) {
        this.clickCallback = listener;
    }

    protected AdClickListener() {
        super(null, null, 0);
    }
}
