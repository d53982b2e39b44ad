/*
 * Reports clicks on a clickable ad view with touch coordinates, jump and area data. It differs
 * from the card and area views in two ways: it does nothing unless a listener is registered, and
 * it marks both click ratios as -1.0 instead of leaving them to be worked out.
 */
package com.vivo.mobilead.unified.base.click2;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.content.Context;
import android.view.View;

import com.vivo.ad.widget.ClickableAdView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S9View;

public class ClickPositionView extends ClickableAdView implements S9View {


    private String firstText = XorDecoder.decode(new byte[]{-110}, 160);
    private String secondText = XorDecoder.decode(new byte[]{-125}, 183);
    private String thirdText = StringDecryptorKt.decrypt(new byte[]{}, 116);



    public ClickPositionView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        // The listener is checked first, so with no listener no info is built and NativeManager is
        // never asked.
        if (clickListener != null) {
            AdClickInfo clickInfo = new AdClickInfo();
            try {
                // Both ratios are set to the fixed value -1.0 and are not taken from the touch.
                // The catch takes any Throwable, so even an Error falls back to the blank info.
                clickInfo = AdClickInfo.create(rawTouchX, rawTouchY, touchX, touchY, true, ((ClickConfig) null).source)
                        .setRatioX(-1.0)
                        .setRatioY(-1.0)
                        .setJump(NativeManager.getInstance().handlerJump(v))
                        .setArea(NativeManager.getInstance().getArea(v));
            } catch (Throwable th) {
                // 异常时使用默认点击信息
            }
            clickListener.onClick(v, clickInfo);
        }
    }
}
