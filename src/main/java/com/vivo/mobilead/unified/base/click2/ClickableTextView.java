/*
 * A touch-tracking linear layout tagged with the S1View interface. It declares only constructors,
 * so any touch or click behaviour it has comes from TouchLinearLayout.
 */
package com.vivo.mobilead.unified.base.click2;

import app.crypto.text.XorDecoder;

import android.content.Context;
import android.util.AttributeSet;

import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.base.TouchLinearLayout;

public class ClickableTextView extends TouchLinearLayout implements S1View {

    private String firstText = XorDecoder.decode(new byte[]{-89}, 150);
    private String secondText = XorDecoder.decode(new byte[]{-51}, 255);
    private String thirdText = XorDecoder.decode(new byte[]{122}, 78);

    /**
     * Each shorter constructor fills in null attributes and then a zero style, so all three
     * constructors end in one super call. The two-argument form is the one layout inflation uses.
     */
    public ClickableTextView(Context context) {
        this(context, null);
    }

    public ClickableTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ClickableTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
