/*
 * A frame layout that takes its touch handling from TouchFrameLayout and carries the S8View marker
 * interface, adding no behaviour of its own. Its three constructors chain together, so creation
 * from code and creation by XML inflation both end in the same three-argument super call.
 */
package com.vivo.mobilead.unified.base.click2;

import app.crypto.text.StringDecryptorKt;

import android.content.Context;
import android.util.AttributeSet;

import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.base.TouchFrameLayout;

public class AttributeFrameView extends TouchFrameLayout implements S8View {
    private String tag = StringDecryptorKt.decrypt(new byte[]{}, 194);
    private String key = StringDecryptorKt.decrypt(new byte[]{}, 27);
    private String extra = StringDecryptorKt.decrypt(new byte[]{}, 217);

    public AttributeFrameView(@NonNull Context context) {
        // Code-only creation: this passes no attribute set.
        this(context, (AttributeSet)null);
    }
    
    public AttributeFrameView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    /**
     * Every constructor ends here. The shorter ones pass null attrs and a defStyleAttr of 0.
     */
    public AttributeFrameView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
