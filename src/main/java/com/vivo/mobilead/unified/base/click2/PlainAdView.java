/*
 * A touch-tracking frame layout tagged with S1View. It declares only a context constructor, so any
 * touch or click handling it has comes from TouchFrameLayout.
 */
package com.vivo.mobilead.unified.base.click2;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.content.Context;

import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.base.TouchFrameLayout;

/**
 * Adds no fields or methods beyond the tag interface and a context constructor.
 */
public class PlainAdView extends TouchFrameLayout implements S1View {

    private String firstText = XorDecoder.decode(new byte[]{-91}, 148);
    private String secondText = StringDecryptorKt.decrypt(new byte[]{}, 72);
    private String thirdText = StringDecryptorKt.decrypt(new byte[]{}, 58);



    public PlainAdView(Context context) {
        super(context);
    }
}
