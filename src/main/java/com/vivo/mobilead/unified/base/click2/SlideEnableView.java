/*
 * A frame layout that, once slide handling is switched on, stops its parent from intercepting
 * touch events for the length of a press. This lets a drag inside it reach its children instead of
 * scrolling the parent. The flag starts false, so the view behaves like a plain TouchFrameLayout
 * until setSlideEnable(true) is called.
 */
package com.vivo.mobilead.unified.base.click2;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.content.Context;
import android.view.MotionEvent;

import com.vivo.mobilead.nnative.viewcallback.S14View;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.base.TouchFrameLayout;

public class SlideEnableView extends TouchFrameLayout implements S14View {

    // 手势滑动是否生效
    private boolean slideEnabled;

    private String firstText = StringDecryptorKt.decrypt(new byte[]{}, 148);
    private String secondText = StringDecryptorKt.decrypt(new byte[]{}, 41);
    private String thirdText = XorDecoder.decode(new byte[]{-97}, 171);


    public SlideEnableView(@NonNull Context context) {
        super(context);
    }

    /**
     * Intercept requests are made before the super dispatch, so the parent sees them before the
     * children handle the event. The event always reaches super, whether or not the flag is set.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // 按下时禁止父布局拦截事件，抬起时恢复
        if (slideEnabled && ev != null) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                requestDisallowInterceptTouchEvent(true);

            } else if (ev.getAction() == MotionEvent.ACTION_UP) {
                requestDisallowInterceptTouchEvent(false);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Changing the flag in the middle of a gesture does not undo a disallow request that is
     * already in effect.
     */
    public void setSlideEnable(boolean enable) {
        this.slideEnabled = enable;
    }
}
