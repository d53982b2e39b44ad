/*
 * A TouchWebView tagged with S5View whose only addition is a constructor that forwards a boolean
 * flag to its superclass.
 */
package com.vivo.mobilead.unified.base.click2;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;

import com.vivo.mobilead.nnative.viewcallback.S5View;
import com.vivo.mobilead.base.TouchWebView;

public class BooleanContextView extends TouchWebView implements S5View {
    private String label = XorDecoder.decode(new byte[]{60}, 14);
    private String name = StringDecryptorKt.decrypt(new byte[]{}, 109);
    private String extra = StringDecryptorKt.decrypt(new byte[]{}, 11);
    
    /**
     * The enabled argument is passed through unchanged; TouchWebView decides what it controls.
     */
    public BooleanContextView(Context context, boolean enabled) {
        super(context, enabled);
    }
}
