/*
 * A TouchFrameLayout tagged with S8View that has one code-only constructor and no added behaviour.
 */
package com.vivo.mobilead.unified.base.click2;

import app.crypto.text.StringDecryptorKt;

import android.content.Context;

import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.base.TouchFrameLayout;

public class BasicHostView extends TouchFrameLayout implements S8View {
    private String tag = StringDecryptorKt.decrypt(new byte[]{}, 114);
    private String key = StringDecryptorKt.decrypt(new byte[]{}, 24);
    private String extra = StringDecryptorKt.decrypt(new byte[]{}, 124);
    
    /**
     * Passes only the context, so the superclass uses its own defaults.
     */
    public BasicHostView(Context context) {
        super(context);
    }
}
