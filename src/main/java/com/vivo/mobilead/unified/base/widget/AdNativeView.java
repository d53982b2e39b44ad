/*
 * Native ad card view that adds the S2View callback type to NativeAdCardView and holds three text
 * fields, each set from a decoder call when an instance is built.
 */
package com.vivo.mobilead.unified.base.widget;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.content.Context;

import com.vivo.mobilead.nnative.viewcallback.S2View;

public class AdNativeView extends NativeAdCardView implements S2View {

    private String primaryText = StringDecryptorKt.decode(new byte[]{}, 11);
    private String secondaryText = XorDecoder.decode(new byte[]{100}, 80);
    private String extraText = StringDecryptorKt.decode(new byte[]{}, 129);

    public AdNativeView(Context context) {
        super(context);
    }

}
