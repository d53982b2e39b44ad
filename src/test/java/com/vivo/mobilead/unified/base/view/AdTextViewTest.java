/*
 * Checks that an AdTextView given one attribute setting, and an AdData whose private webAd flag is
 * set to true, shows empty text in its native TextView.
 */
package com.vivo.mobilead.unified.base.view;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.vivo.ad.model.AdData;
import com.vivo.advv.vaf.framework.VafContext;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdTextViewTest {

    @Test
    public void anHtmlTextWithoutTheStateTextShowsNothing() throws Exception {
        AdTextView view = new AdTextView(new VafContext(RuntimeEnvironment.getApplication()), null);
        view.setAttribute(506010071, 1);
        AdData web = new AdData();
        // Reflection writes the private webAd field directly on the AdData instance.
        Field f = AdData.class.getDeclaredField("webAd");
        f.setAccessible(true);
        f.set(web, true);

        view.setAdData(web);

        assertEquals("", ((TextView) view.getNativeView()).getText().toString());
    }
}
