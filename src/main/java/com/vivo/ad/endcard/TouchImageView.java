/*
 * Shows a bitmap, loaded through ResourceUtils under an encoded name, on a transparent background,
 * and takes input focus when touched. Being focusable in touch mode lets requestFocus succeed
 * during a touch, and returning false leaves the touch for normal handling.
 */
package com.vivo.ad.endcard;

import app.crypto.text.XorDecoder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.vivo.mobilead.util.ResourceUtils;

public class TouchImageView extends ImageView implements View.OnTouchListener {

    public TouchImageView(Context context) {
        // Both shorter constructors chain to the three-argument one, so initView runs once per
        // instance whichever constructor is used.
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public TouchImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initView();
    }

    private void initView() {
        // Color value 0 is fully transparent, so only the bitmap is drawn.
        setBackgroundColor(0);
        setImageBitmap(ResourceUtils.getBitmap(getContext(), XorDecoder.decode(new byte[]{}, 191)));
        setOnTouchListener(this);
        setFocusableInTouchMode(true);
        setFocusable(true);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        requestFocus();
        return false;
    }
}
