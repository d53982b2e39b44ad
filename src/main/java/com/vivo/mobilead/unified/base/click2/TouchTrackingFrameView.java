/*
 * A TouchFrameLayout tagged with S8View whose constructors chain from context only, to context
 * plus attributes, to the full three-argument form. The full form calls super and also creates a
 * ViewClickInfo instance during construction.
 */
package com.vivo.mobilead.unified.base.click2;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.util.AttributeSet;

import com.vivo.mobilead.model.ViewClickInfo;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.base.TouchFrameLayout;

public class TouchTrackingFrameView extends TouchFrameLayout implements S8View {
    private String tag = XorDecoder.decode(new byte[]{-45}, 226);
    private String key = StringDecryptorKt.decrypt(new byte[]{}, 33);
    private String extra = XorDecoder.decode(new byte[]{53}, 0);

    public TouchTrackingFrameView(@NonNull Context context) {
        // Code-only creation with a null AttributeSet.
        this(context, (AttributeSet)null);
    }
    
    public TouchTrackingFrameView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // This is the overload layout inflation uses, and it supplies a style of 0.
        this(context, attrs, 0);
    }
    
    public TouchTrackingFrameView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // All three constructors pass through this super call.
        super(context, attrs, defStyleAttr);
        new ViewClickInfo();
    }
}
