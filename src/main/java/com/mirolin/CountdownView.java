/*
 * A custom View that takes six XML attributes in its constructor: ring color, text color, stroke
 * width, text, background color and text size. The constructor copies each value into a field,
 * using a constant default when the attribute is absent. It then recycles the TypedArray and
 * passes control to a native setup method. Measuring, drawing and every public control method are
 * declared native. CountdownListener declares start and finish callbacks, and the public timer
 * field holds a CountDownTimer once one is assigned.
 */
package com.mirolin;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.support.util.tlHwJcdc;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.sf.game.vivo.R;

public class CountdownView extends View {

    static {
        // Runs once when the class is loaded, so it finishes before any instance exists to call
        // the native methods below.
        tlHwJcdc.classes3Init0(389);
    }

    private static final String TAG = CountdownView.class.getSimpleName();

    /**
     * getDimension returns these fallbacks unchanged when the attribute is absent, so they act as
     * raw pixels with no density scaling.
     */
    private static final float DEFAULT_STROKE_WIDTH = 5;
    private static final float DEFAULT_SIZE = 50;

    public interface CountdownListener {
        void onCountdownStart();
        void onCountdownFinish();
    }

    private static final int DEFAULT_RING_COLOR = 0x50555555;

    private int ringColor;
    private float strokeWidth;
    private Paint arcPaint;
    private String defaultText = "";
    private String text;
    private float textSize;
    private float progress = 0;
    private long duration = 5000;
    private CountdownListener listener;
    private Paint fillPaint;

    private static final int DEFAULT_TEXT_COLOR = 0xff6adbfe;
    private static final int WHITE = 0xffffffff;

    private int textColor;
    private TextPaint textPaint;
    /**
     * Starts out null, so any caller that cancels or reads it must handle the case where no timer
     * has been assigned.
     */
    public CountDownTimer timer = null;
    private int backgroundColor;
    private StaticLayout textLayout;

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The indices read below follow the order of this array
        TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{R.attr.cdRingColor, R.attr.cdTextColor,
                R.attr.cdStrokeWidth, R.attr.cdText, R.attr.backgroundColor, R.attr.cdTextSize});

        // Each index points into the attribute array above, so reading the indices out of order
        // here is harmless, but reordering that array would give every field the wrong value.
        ringColor = ta.getColor(0, DEFAULT_RING_COLOR);
        strokeWidth = ta.getDimension(2, DEFAULT_STROKE_WIDTH);
        textColor = ta.getColor(1, DEFAULT_TEXT_COLOR);
        text = ta.getString(3);
        // getString returns null when cdText is not set, so text falls back to defaultText and is
        // not null when native setup runs.
        if (text == null) {
            text = defaultText;
        }
        textSize = ta.getDimension(5, DEFAULT_SIZE);
        backgroundColor = ta.getColor(4, WHITE);

        // Recycled only after all six values are copied into fields; the TypedArray must not be
        // read after this call.
        ta.recycle();

        // Called last, so the native setup sees every field that comes from the attributes already
        // assigned.
        oOOOOOO();
    }

    private native void oOOOOOO();

    public native void OOOo0o0();

    public native void OooOOO(long millis);

    public native void o0OOooO(long time);

    public native void o0oO0o(CountdownListener listener);

    public native void oOOO0o(String text);

    @Override
    public native void onDraw(Canvas canvas);

    /**
     * As an onMeasure override, it has to record the view's size through setMeasuredDimension
     * before it returns.
     */
    @Override
    public native void onMeasure(int widthMeasureSpec, int heightMeasureSpec);
}
