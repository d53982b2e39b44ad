/*
 * A frame layout that takes its touch handling from TouchFrameLayout and carries the S7View marker
 * interface, adding nothing else. Its constructors chain, so every creation path reaches the
 * three-argument super call.
 */
package com.vivo.mobilead.unified.base.click2;

import app.crypto.text.XorDecoder;

import android.content.Context;
import android.util.AttributeSet;

import com.vivo.mobilead.nnative.viewcallback.S7View;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.base.TouchFrameLayout;

public class AttributeHostView extends TouchFrameLayout implements S7View {
    private String tag = XorDecoder.decode(new byte[]{72}, 121);
    private String name = XorDecoder.decode(new byte[]{-117}, 191);
    private String extra = XorDecoder.decode(new byte[]{31}, 42);

    public AttributeHostView(@NonNull Context context) {
        // Used when the view is built in code, so there is no attribute set.
        this(context, (AttributeSet)null);
    }
    
    public AttributeHostView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    /**
     * The one- and two-argument constructors arrive here with null attrs and style 0.
     */
    public AttributeHostView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
