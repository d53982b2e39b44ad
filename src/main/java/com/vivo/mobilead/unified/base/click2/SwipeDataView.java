/*
 * A frame layout holding ad data that can consume a finished tap depending on how far the finger
 * moved. On ACTION_DOWN it stores the press Y position. On ACTION_UP it asks TouchClickChecker
 * whether the release at that position, compared with the stored press, counts as a valid click.
 * If it does, the event is consumed and the inherited touch handling is skipped. With no data set,
 * every event goes to the superclass.
 */
package com.vivo.mobilead.unified.base.click2;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.vivo.ad.model.AdData;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.unified.base.card.TouchClickChecker;
import com.vivo.mobilead.base.TouchFrameLayout;

public class SwipeDataView extends TouchFrameLayout implements S1View {

    /**
     * Set through setData; while it is null, the release check never runs.
     */
    private AdData data;

    /**
     * Kept between gestures, so an UP without a matching DOWN is compared against the previous
     * press, or against 0 before any press.
     */
    private float downY;

    private String firstText = StringDecryptorKt.decrypt(new byte[]{}, 152);
    private String secondText = XorDecoder.decode(new byte[]{-33}, 237);
    private String thirdText = StringDecryptorKt.decrypt(new byte[]{}, 252);


    public SwipeDataView(@NonNull Context context) {
        this(context, null);
    }

    public SwipeDataView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeDataView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * Example: a press at y=120 and a release at y=40 call isValidClick(context, data, 40, 120),
     * with the release first and the press second. A true result returns true here, so super never
     * sees that release.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            // A false result from the check, or null data, falls through to break and then to
            // super.onTouchEvent, just like any other action.
            case MotionEvent.ACTION_UP:
                // 抬起时根据按下与抬起的位置判断是否消费此次点击
                if (data != null) {
                    float upY = event.getY();
                    if (TouchClickChecker.isValidClick(getContext(), data, upY, downY)) {
                        return true;
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Can be replaced or cleared at any time; null turns the release check off.
     */
    public void setData(AdData adData) {
        this.data = adData;
    }
}
