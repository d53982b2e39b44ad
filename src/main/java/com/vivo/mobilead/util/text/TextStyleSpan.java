/*
 * A text span whose styling is done in native code: the three setters and updateDrawState are
 * native, and the private fields hold the color, alpha, highlight, bold flag and shadow values
 * they work from.
 */
package com.vivo.mobilead.util.text;

import android.support.util.tlHwJcdc;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

public class TextStyleSpan extends CharacterStyle {

    /**
     * Runs once when the class is loaded, so it completes before any native method below can be
     * called.
     */
    static
    {
        tlHwJcdc.classes3Init0(80);
    }

    private int color;

    private int alpha;

    private int highlightColor;


    private boolean bold;

    private int shadowColor;

    /**
     * Shadow radius and offsets start at zero until setShadow is called.
     */
    private float shadowRadius = 0.0f;

    private float shadowDx = 0.0f;
    private float shadowDy = 0.0f;



    public native TextStyleSpan setColor(int color);

    public native TextStyleSpan setShadow(float Dx, float Dy, float shadowRadius, int shadowColor);

    public native TextStyleSpan setBold(boolean  bold);

    /**
     * Android calls this for each span while drawing the text it covers, passing the paint to
     * style.
     */
    @Override
    public native void updateDrawState(TextPaint tp);
}
