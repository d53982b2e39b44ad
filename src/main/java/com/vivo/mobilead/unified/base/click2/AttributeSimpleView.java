/*
 * A relative layout that takes its touch handling from TouchRelativeLayout and carries the S8View
 * interface. Its constructors chain down to the three-argument one, which only calls super.
 */
package com.vivo.mobilead.unified.base.click2;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.util.AttributeSet;

import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.base.TouchRelativeLayout;

public class AttributeSimpleView extends TouchRelativeLayout implements S8View {
    private String tag = StringDecryptorKt.decrypt(new byte[]{}, 15);
    private String key = XorDecoder.decode(new byte[]{8}, 59);
    private String extra = XorDecoder.decode(new byte[]{101}, 80);

    public AttributeSimpleView(Context context) {
        // Delegates with a null attribute set.
        this(context, (AttributeSet)null);
    }
    
    public AttributeSimpleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    /**
     * Single exit point for all three constructors. Defaults are null attrs and 0.
     */
    public AttributeSimpleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
