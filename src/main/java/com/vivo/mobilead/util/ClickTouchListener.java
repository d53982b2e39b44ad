/*
 * Turns a press-and-release on a view into a click, deciding on release by passing the release and
 * press Y positions to TouchClickChecker.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.model.AdData;
import com.vivo.mobilead.unified.base.card.TouchClickChecker;

public class ClickTouchListener implements View.OnTouchListener {

    private AdData adData;
    private float downY;
    private Context context;

    public ClickTouchListener(Context context, AdData adData) {
        this.context = context;
        this.adData = adData;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // performClick runs only when isValidClick returns false.
                if (!TouchClickChecker.isValidClick(context, adData, event.getY(), downY)) {
                    view.performClick();
                }
                break;
            default:
                break;
        }
        // Every event is consumed, so the view's own touch handling does not run and a click
        // happens only through performClick above.
        return true;
    }
}
