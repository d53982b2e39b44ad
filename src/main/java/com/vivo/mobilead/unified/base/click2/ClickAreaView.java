/*
 * Reports clicks on a sized click area, and it can be built from code or inflated from a layout.
 * On a click it builds an AdClickInfo from the inherited touch coordinates, then adds the jump and
 * area values from NativeManager for the view. It passes the info to the inherited click listener,
 * and if building fails it sends a blank info instead.
 */
package com.vivo.mobilead.unified.base.click2;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.vivo.ad.widget.AdSizedClickView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.unified.base.annotation.Nullable;

public class ClickAreaView extends AdSizedClickView implements S9View {


    private String firstText = StringDecryptorKt.decrypt(new byte[]{}, 189);
    private String secondText = XorDecoder.decode(new byte[]{-5}, 207);
    private String thirdText = StringDecryptorKt.decrypt(new byte[]{}, 78);


    /**
     * The one- and two-argument constructors pass a null AttributeSet and then a zero style
     * attribute down to the three-argument one, so every construction path reaches the same super
     * call.
     */
    public ClickAreaView(Context context) {
        this(context, null);
    }

    public ClickAreaView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClickAreaView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onClick(View v) {
        AdClickInfo adClickInfo;
        // Default value, kept when the chain below throws an Exception.
        adClickInfo = new AdClickInfo();
        try {
            // The chain runs create, then setJump, then setArea, and the true flag matches the
            // card view. A partly built result is never assigned.
            adClickInfo = AdClickInfo.create(rawTouchX, rawTouchY, touchX, touchY, true, ((ClickConfig) null).source)
                    .setJump(NativeManager.getInstance().handlerJump(v))
                    .setArea(NativeManager.getInstance().getArea(v));
        } catch (Exception e) {
            // 异常时使用默认点击信息
        }

        // The listener is checked only after the info is built, so a missing listener still costs
        // the NativeManager lookups.
        if (clickListener != null) {
            clickListener.onClick(v, adClickInfo);
        }
    }
}
