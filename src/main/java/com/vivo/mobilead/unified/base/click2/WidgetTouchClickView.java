/*
 * A rounded-corner view that acts as its own click listener. It records the touch coordinates
 * itself and reports clicks to a separately set widget click listener. onTouchEvent stores the raw
 * and local coordinates of each ACTION_UP before the superclass handles it, and then onClick
 * builds an AdClickInfo from those stored values with NativeManager area and jump data. The
 * listener comes only from setOnADWidgetClickListener.
 */
package com.vivo.mobilead.unified.base.click2;

import app.crypto.text.XorDecoder;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.unified.base.listener.AdWidgetClickListener;
import com.vivo.mobilead.unified.interstitial.rounded.RoundCornerView;

public class WidgetTouchClickView extends RoundCornerView implements View.OnClickListener, S1View {

    /**
     * Without this listener, clicks still build an info but report nothing.
     */
    private AdWidgetClickListener clickListener3;

    // 触屏事件
    private int localX = 0;
    /**
     * All four coordinates start at 0, so a click triggered without any touch, such as a direct
     * performClick, reports zeros or the last release position.
     */
    private int localY = 0;
    private int rawX = 0;
    private int rawY = 0;

    private String firstText = XorDecoder.decode(new byte[]{-109}, 162);
    private String secondText = XorDecoder.decode(new byte[]{31}, 45);
    private String thirdText = XorDecoder.decode(new byte[]{-18}, 218);


    public WidgetTouchClickView(Context context) {
        super(context);
        // Registering itself here means a later setOnClickListener call replaces this, and onClick
        // no longer runs.
        setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        AdClickInfo adClickInfo;
        adClickInfo = new AdClickInfo();

        try {
            // Here setArea runs before setJump, the reverse of the other views. If any step throws
            // an Exception, the blank info is used.
            adClickInfo = AdClickInfo.create(rawX, rawY, localX, localY, false, ((ClickConfig) null).source)
                    .setArea(NativeManager.getInstance().getArea(v))
                    .setJump(NativeManager.getInstance().handlerJump(v));
        } catch (Exception e) {
            // 异常时使用默认点击信息
        }

        if (clickListener3 != null) {
            clickListener3.onClick(v, adClickInfo);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the release is recorded, because the platform View fires the click from its up
        // handling in super.onTouchEvent. Saving the coordinates first lets onClick see this
        // touch's values.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Casting to int truncates, so a raw X of 123.7 is stored as 123.
            rawX = (int) event.getRawX();
            rawY = (int) event.getRawY();

            localX = (int) event.getX();
            localY = (int) event.getY();
        }
        // Always passes to super, so the standard press and click behaviour stays in place.
        return super.onTouchEvent(event);
    }

    @Override
    public void setOnADWidgetClickListener(AdWidgetClickListener listener) {
        this.clickListener3 = listener;
    }
}
