/*
 * Variant of ActionCardView that adds only the S4View interface; its layout and behaviour come
 * from the parent class.
 */
package com.vivo.mobilead.unified.base.card;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;

import com.vivo.mobilead.nnative.viewcallback.S4View;
import com.vivo.mobilead.unified.base.widget.ActionCardView;

public class SmallCardView extends ActionCardView implements S4View {

    // Encoded strings that are not read in this class
    private String extraKey = XorDecoder.decode(new byte[]{-125}, 178);
    private String extraValue = StringDecryptorKt.decryptFromBase64(new byte[]{}, 22);
    private String extraLabel = XorDecoder.decode(new byte[]{-47}, 226);

    /**
     * Single-context constructor only, so it is built in code rather than inflated from XML.
     */
    public SmallCardView(Context context) {
        super(context);

    }
}
