/*
 * A touch-tracking frame layout tagged with S2View. It declares only a context constructor, so its
 * behaviour comes entirely from what TouchFrameLayout provides.
 */
package com.vivo.mobilead.unified.base.click2;

import app.crypto.text.XorDecoder;

import android.content.Context;

import com.vivo.mobilead.nnative.viewcallback.S2View;
import com.vivo.mobilead.base.TouchFrameLayout;

/**
 * Differs from the plain S1View frame layout only in the interface it carries.
 */
public class PlainNativeView extends TouchFrameLayout implements S2View {


    private String firstText = XorDecoder.decode(new byte[]{-2}, 207);
    private String secondText = XorDecoder.decode(new byte[]{-8}, 204);
    private String thirdText = XorDecoder.decode(new byte[]{-108}, 161);

    public PlainNativeView(Context context) {
        super(context);
    }
}
