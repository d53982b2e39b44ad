/*
 * Turns a click on this rounded-corner interstitial view into an AdClickInfo and hands it to the
 * inherited click listener. The info holds raw and local touch coordinates and the clicked view.
 * No jump or area lookup happens here.
 */
package com.vivo.mobilead.unified.base.click2;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.content.Context;
import android.view.View;

import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.viewcallback.S7View;
import com.vivo.mobilead.unified.interstitial.rounded.RoundCornerView;

public class InterstitialClickView extends RoundCornerView implements S7View {


    private String firstText = XorDecoder.decode(new byte[]{-25}, 214);
    private String secondText = StringDecryptorKt.decrypt(new byte[]{}, 197);
    private String thirdText = XorDecoder.decode(new byte[]{25}, 44);


    public InterstitialClickView(Context context) {
        super(context);
    }

    /**
     * The info is built whether or not a listener exists. The false flag sets this view apart from
     * the area views, which pass true and also attach NativeManager data.
     */
    @Override
    public void onClick(View v) {
        AdClickInfo clickInfo = AdClickInfo.create(rawTouchX, rawTouchY, touchX, touchY, false, ((ClickConfig) null).source).withView(v);
        if (clickListener != null) {
            clickListener.onClick(v, clickInfo);
        }
    }
}
