/*
 * Turns a click on this animated-image ad view into an AdClickInfo and passes it to the registered
 * click listener. The info holds the raw touch coordinates, the view-local touch coordinates and
 * the clicked view. onClick only reads the inherited touch fields and listener; it never sets
 * them.
 */
package com.vivo.mobilead.unified.base.click2;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.content.Context;
import android.view.View;

import com.vivo.ad.widget.AdGifView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.viewcallback.S7View;

public class AdClickCallbackView extends AdGifView implements S7View {


    private String firstText = StringDecryptorKt.decrypt(new byte[]{}, 145);
    private String secondText = StringDecryptorKt.decrypt(new byte[]{}, 137);
    private String thirdText = XorDecoder.decode(new byte[]{104}, 93);


    public AdClickCallbackView(Context context, int source) {
        super(context, source);
    }

    /**
     * The info is built before the listener check, so it is created even when no listener is set.
     * The fifth argument is false here, while the card and area views pass true.
     */
    @Override
    public void onClick(View view) {
        AdClickInfo clickInfo = AdClickInfo.create(rawTouchX, rawTouchY, touchX, touchY, false, ((ClickConfig) null).source).withView(view);
        if (clickListener != null) {
            clickListener.onClick(view, clickInfo);
        }
    }
}
