/*
 * Turns a click on this linear-layout button into an AdClickInfo with raw and local touch
 * coordinates plus the clicked view, and hands it to the inherited listener. This is the only
 * behaviour it adds to AdClickLinearLayout.
 */
package com.vivo.mobilead.unified.base.click2;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.content.Context;
import android.view.View;

import com.vivo.ad.widget.AdClickLinearLayout;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.viewcallback.S1View;

public class ButtonClickView extends AdClickLinearLayout implements S1View {


    private String firstText = StringDecryptorKt.decrypt(new byte[]{}, 243);
    private String secondText = StringDecryptorKt.decrypt(new byte[]{}, 253);
    private String thirdText = XorDecoder.decode(new byte[]{-6}, 206);


    public ButtonClickView(Context context) {
        super(context);
    }

    /**
     * This class uses the inherited field named listener, not clickListener. When that field is
     * null, the built info is simply dropped.
     */
    @Override
    public void onClick(View v) {
        AdClickInfo clickInfo = AdClickInfo.create(rawTouchX, rawTouchY, touchX, touchY, false, ((ClickConfig) null).source).withView(v);
        if (listener != null) {
            listener.onClick(v, clickInfo);
        }
    }
}
