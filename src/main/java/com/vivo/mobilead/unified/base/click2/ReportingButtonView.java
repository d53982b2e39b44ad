/*
 * Reports clicks on an animated-image button. It builds an AdClickInfo from the inherited touch
 * coordinates, adds the jump and area values that NativeManager works out for the view, and passes
 * the result to the inherited listener. Any failure while building leaves a blank info that is
 * still delivered.
 */
package com.vivo.mobilead.unified.base.click2;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.content.Context;
import android.view.View;

import com.vivo.ad.widget.AdGifView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S1View;

public class ReportingButtonView extends AdGifView implements S1View {

    private String firstText = StringDecryptorKt.decrypt(new byte[]{}, 170);
    private String secondText = StringDecryptorKt.decrypt(new byte[]{}, 134);
    private String thirdText = XorDecoder.decode(new byte[]{-89}, 147);

    public ReportingButtonView(Context context, int source) {
        super(context, source);
    }

    @Override
    public void onClick(View view) {
        AdClickInfo clickInfo;
        // Fallback value, so the listener never gets null.
        clickInfo = new AdClickInfo();

        try {
            // The false flag is passed here, as in the other animated-image views. The catch takes
            // any Throwable, so an Error thrown during create, setJump or setArea also falls back
            // to the empty info.
            clickInfo = AdClickInfo.create(rawTouchX, rawTouchY, touchX, touchY, false, ((ClickConfig) null).source)
                    .setJump(NativeManager.getInstance().handlerJump(view))
                    .setArea(NativeManager.getInstance().getArea(view));
        } catch (Throwable th) {
            // 异常时使用默认点击信息
        }

        // The info is built even when no listener is set.
        if (clickListener != null) {
            clickListener.onClick(view, clickInfo);
        }
    }

}
