/*
 * Turns a click on this rounded image, which is created with a source value, into an AdClickInfo.
 * The info holds the inherited raw and local touch coordinates and the clicked view, and it is
 * passed to the inherited click listener. There is no fallback info, so whatever create returns is
 * what gets delivered.
 */
package com.vivo.mobilead.unified.base.click2;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.content.Context;
import android.view.View;

import com.vivo.ad.widget.RoundImageView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.viewcallback.S7View;

public class InterstitialLinkView extends RoundImageView implements S7View {

    private String firstText = XorDecoder.decode(new byte[]{-106}, 167);
    private String secondText = StringDecryptorKt.decrypt(new byte[]{}, 130);
    private String thirdText = StringDecryptorKt.decrypt(new byte[]{}, 2);


    public InterstitialLinkView(Context context, int source) {
        super(context, source);
    }
    

    /**
     * Unlike the Reporting views, there is no try block here, so an exception while building the
     * info goes up to the caller and the listener is not called.
     */
    @Override
    public void onClick(View v) {
        AdClickInfo clickInfo = AdClickInfo.create(rawTouchX, rawTouchY, touchX, touchY, false, ((ClickConfig) null).source).withView(v);
        if (clickListener != null) {
            clickListener.onClick(v, clickInfo);
        }
    }
}
