/*
 * A card view that adds nothing to its parent's behaviour: the constructor passes context and
 * density straight to ActionCardView, and the class also takes on the S9View interface.
 */
package com.vivo.mobilead.unified.base.banner;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;

import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.unified.base.widget.ActionCardView;

public class AdContainerView extends ActionCardView implements S9View {
    /**
     * Each text field is filled per instance at construction by running a decoder over a byte
     * array and an integer.
     */
    private String labelText =
            StringDecryptorKt.decryptFromBase64(new byte[]{}, 145);
    private String hintText =
            XorDecoder.decode(new byte[]{127}, 75);
    private String extraText =
            StringDecryptorKt.decryptFromBase64(new byte[]{}, 28);

    public AdContainerView(Context context, float density) {
        super(context, density);
    }
}
