/*
 * Checks that NumberView sizes itself from the bitmaps of the digits in its current number. A fake
 * AdContext records each requested bitmap path and returns a provider whose size is derived from
 * the digit in the path. Parsing requests all ten digit images up front. A number change then
 * recomputes the bounds, except for a negative number, which leaves the size as it was.
 */
package com.zk.dalvitra.lk_view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.util.Xml;
import android.view.View;

import com.zk.dalvitra.lk_interfaces.BitmapProvider;
import com.zk.dalvitra.lk_sdk.AdContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NumberViewTest {

    /**
     * Records every path passed to getBitmapProvider, in call order, across all views this test
     * instance builds.
     */
    private final List<String> requested = new ArrayList<>();

    private NumberView view(String number) throws Exception {
        AdContext sdk = new AdContext(RuntimeEnvironment.getApplication()) {
            @Override
            public BitmapProvider getBitmapProvider(final String path, View owner, int priority) {
                requested.add(path);
                // Reads the digit from the character after the first '_' in the path. Digit d then
                // measures d+1 wide and 10+d tall, so each digit has a distinct size.
                final int digit = path.charAt(path.indexOf('_') + 1) - '0';
                return new BitmapProvider() {
                    @Override
                    public int getWidth() {
                        return digit + 1;
                    }

                    @Override
                    public int getHeight() {
                        return 10 + digit;
                    }

                    @Override
                    public Bitmap getBitmap() {
                        return null;
                    }
                };
            }
        };
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader("<ImageNumber src='num.png' number='" + number + "'/>"));
        parser.next();
        NumberView view = new NumberView(sdk);
        assertTrue(view.parseXml(parser, "ImageNumber"));
        return view;
    }

    @Test
    public void numberIsSizedFromItsDigitImages() throws Exception {
        NumberView view = view("42.9");
        // All ten digit images are requested at parse time, with the digit inserted after an
        // underscore before the extension: "num_0.png" through "num_9.png".
        assertEquals(10, requested.size());
        assertEquals("num_0.png", requested.get(0));
        assertEquals("num_9.png", requested.get(9));

        view.onPropertyChanged("number", 42.9f);

        // For 42.9, digit 4 is 5 wide and digit 2 is 3 wide, so the fraction adds no width. The
        // height is the tallest digit, 4, at 10+4=14.
        assertEquals(5 + 3, view.bounds.width());
        assertEquals(14, view.bounds.height());
    }

    @Test
    public void negativeNumberLeavesTheSizeAlone() throws Exception {
        NumberView view = view("-3");
        // The size is set by hand so the test can show that a negative number does not change it.
        view.setSize(6, 6);

        view.onPropertyChanged("number", -3);

        assertEquals(6, view.bounds.width());
    }
}
