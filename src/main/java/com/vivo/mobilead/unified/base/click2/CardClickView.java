/*
 * Reports a click on a sized card view. It adds to the AdClickInfo the jump and area values that
 * the NativeManager singleton works out for the clicked view. Building the info runs inside a try
 * block, so a failure still delivers a blank info rather than stopping the click.
 */
package com.vivo.mobilead.unified.base.click2;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.content.Context;
import android.view.View;

import com.vivo.ad.widget.AdSizedClickView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S2View;

public class CardClickView extends AdSizedClickView implements S2View {


    private String firstText = StringDecryptorKt.decrypt(new byte[]{}, 164);
    private String secondText = StringDecryptorKt.decrypt(new byte[]{}, 170);
    private String thirdText = XorDecoder.decode(new byte[]{14}, 59);


    public CardClickView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        AdClickInfo adClickInfo;
        // Starts from an empty info so the listener never gets null, even when the chain below
        // throws.
        adClickInfo = new AdClickInfo();
        try {
            // The chain runs create, then setJump, then setArea, and it is assigned only after
            // every step returns. If any step throws an Exception, nothing from the partial chain
            // is kept.
            adClickInfo = AdClickInfo.create(rawTouchX, rawTouchY, touchX, touchY, true, ((ClickConfig) null).source)
                    .setJump(NativeManager.getInstance().handlerJump(v))
                    .setArea(NativeManager.getInstance().getArea(v));
        } catch (Exception e) {
            // 异常时使用默认点击信息
        }
        // Without a listener, the work above is done and the result is thrown away.
        if (clickListener != null) {
            clickListener.onClick(v, adClickInfo);
        }
    }
}
