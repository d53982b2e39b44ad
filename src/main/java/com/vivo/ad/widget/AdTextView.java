/*
 * A TouchRelativeLayout that implements S14View and adds three text fields; the constructor only
 * passes the context on.
 */
package com.vivo.ad.widget;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;

import com.vivo.mobilead.base.TouchRelativeLayout;
import com.vivo.mobilead.nnative.viewcallback.S14View;

public class AdTextView extends TouchRelativeLayout implements S14View {
    /**
     * Each of these fields is filled by decoding its byte array during construction.
     */
    private String titleText = XorDecoder.decode(new byte[]{-51}, 252);
    private String descText = StringDecryptorKt.decryptFromBase64(new byte[]{}, 254);
    private String buttonText = StringDecryptorKt.decryptFromBase64(new byte[]{}, 18);

    public AdTextView(Context context) {
        super(context);
    }
}
