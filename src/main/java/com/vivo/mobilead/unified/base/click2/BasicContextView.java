/*
 * A TouchFrameLayout tagged with S9View that has one code-only constructor and no behaviour of its
 * own.
 */
package com.vivo.mobilead.unified.base.click2;

import app.crypto.text.XorDecoder;

import android.content.Context;

import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.base.TouchFrameLayout;

public class BasicContextView extends TouchFrameLayout implements S9View {
    private String label = XorDecoder.decode(new byte[]{12}, 62);
    private String name = XorDecoder.decode(new byte[]{-51}, 249);
    private String extra = XorDecoder.decode(new byte[]{-65}, 138);
    
    /**
     * There is no AttributeSet constructor, so this class can only be created from code.
     */
    public BasicContextView(Context context) {
        super(context);
    }
}
