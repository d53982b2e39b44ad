/*
 * Renders the integer value of an expression as a row of digit images, one bitmap per decimal
 * digit. parseXml derives ten image names from the src attribute, loads one provider per digit,
 * builds the "number" expression and registers this view as its listener. When that expression
 * changes, onPropertyChanged recomputes the size from the digit images. draw then lays the digits
 * left to right from x = 0. Parsing and drawing errors are caught and printed, leaving the view
 * empty rather than failing.
 */
package com.zk.dalvitra.lk_view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;

import com.zk.dalvitra.lk_expression.Expression;
import com.zk.dalvitra.lk_interfaces.BitmapProvider;
import com.zk.dalvitra.lk_sdk.AdContext;

import org.xmlpull.v1.XmlPullParser;

public class NumberView extends BaseAdView
{
    private Expression numberExpression;
    /**
     * The index is the digit's value, 0 to 9.
     */
    private BitmapProvider digitImages[] = new BitmapProvider[10];
    private String imagePrefix;
    private String imageSuffix;
    private Paint digitPaint = null;

    private void measureDigits()
    {
        try
        {
            // The cast truncates the fractional part, so 41.9 is shown as "41".
            String text = "" + (int) numberExpression.getValue();
            int textWidth = 0;
            int textHeight = 0;
            for (int i = 0; i < text.length(); i++)
            {
                BitmapProvider bitMapProvider = digitImages[text.charAt(i) - '0'];
                // The width is the sum of the digit widths and the height is the tallest digit.
                // For "42" with digits 10x20 and 12x22, this gives 22x22.
                textWidth += bitMapProvider.getWidth();
                if (textHeight < bitMapProvider.getHeight())
                {
                    textHeight = bitMapProvider.getHeight();
                }
            }

            setSize(textWidth, textHeight);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void draw(Canvas canvas)
    {
        try
        {
            // This builds the same string as measureDigits, so the drawn row matches the measured
            // size.
            String text = "" + (int) numberExpression.getValue();
            int x = 0;

            for (int i = 0; i < text.length(); i++)
            {
                BitmapProvider bitMapProvider = digitImages[text.charAt(i) - 48];
                Bitmap bitMap = bitMapProvider.getBitmap();
                // A digit whose bitmap is null is skipped without advancing x, so the digits after
                // it move left.
                if (bitMap != null)
                {
                    // digitPaint stays null until onSetAlpha creates it, and then the bitmaps draw
                    // with the default paint.
                    canvas.drawBitmap(bitMap, (float) x, 0, digitPaint);
                    x += bitMap.getWidth();
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public NumberView(AdContext context)
    {
        super(context);
    }

    @Override
    public void onPropertyChanged(String name, float value)
    {
        if (name.equals("number"))
        {
            measureDigits();
        }
        else
        {
            super.onPropertyChanged(name, value);
        }
    }

    @Override
    public boolean onSetAlpha(int alpha) {
        // Returning false leaves alpha to the framework on API 19 and below; above that, the view
        // applies alpha through its own paint.
        if (Build.VERSION.SDK_INT <= 19) {
            return false;
        }
        if (digitPaint == null) {
            digitPaint = new Paint();
            digitPaint.setAntiAlias(true);
        }
        // Clamps to the Paint alpha range, so 300 becomes 255 and -5 becomes 0.
        if (alpha < 0) {
            alpha = 0;
        }
        if (alpha > 255) {
            alpha = 255;
        }
        digitPaint.setAlpha(alpha);
        return true;
    }

    public boolean parseXml(XmlPullParser parser, String configData)
    {
        parseAttributes(parser);

        try
        {
            String src = parser.getAttributeValue(null, "src");
            // For "digits/num.png" this gives prefix "digits/num" and suffix ".png", so digit 7
            // loads "digits/num_7.png". If there is no dot, index -1 makes substring throw, and
            // the outer catch skips the expression and the listener.
            int dotIndex = src.lastIndexOf('.');
            imagePrefix = src.substring(0, dotIndex);
            imageSuffix = src.substring(dotIndex);

            // The name "number" is the one onPropertyChanged checks to remeasure.
            numberExpression = new Expression(adContext, "number", parser.getAttributeValue(null, "number"), 0.0f,
                    null, false);

            // Digit images are named <prefix>_<digit><suffix>; loading stops at the first failure
            try
            {
                for (int i = 0; i < 10; i++)
                {
                    digitImages[i] = adContext.getBitmapProvider(imagePrefix + "_" + i + imageSuffix, this, 3);
                }
            }
            catch (Exception e)
            {
            }

            // The listener is registered only after the digits are loaded, so a change can trigger
            // measureDigits.
            numberExpression.addListener(this);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Children are parsed even if the attribute setup above failed.
        return parseChildren(parser,configData);
    }
}
