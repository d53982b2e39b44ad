/*
 * Checks InteractiveAdView.createButtonView against a text style placed in the ConfigManager
 * singleton. The style's colour, sizes and button label must show up on the returned TextView,
 * with the label cut short. An ad whose parsed value does not match gets no button at all.
 */
package com.vivo.ad.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdTextStyle;
import com.vivo.mobilead.manager.ConfigManager;
import com.vivo.mobilead.model.ResponseModel;
import com.vivo.mobilead.util.DensityUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class InteractiveAdViewTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The config in place when the test instance is built is saved here. tearDown() puts it back,
     * so this test's config change does not leak into other tests that use the singleton.
     */
    private final ResponseModel previous = ConfigManager.getInstance().getConfig();

    @After
    public void tearDown() {
        ConfigManager.getInstance().setConfig(previous);
    }

    // Style and field names are hidden (the decoder stand-in answers ""), so the parsed ad's numbers
    // and the configured style sit under "".
    @Test
    public void actionButtonTakesTheConfiguredStyleAndCutsItsLabel() throws Exception {
        AdTextStyle configured = new AdTextStyle();
        configured.setTitle("#FF0000");
        configured.setTitleSize(26);
        configured.setDescSize(16);
        configured.setButtonSize(20);
        configured.setDescription("desc");
        configured.setButtonText("Install the app today");
        HashMap<String, AdTextStyle> styles = new HashMap<>();
        styles.put("", configured);
        ResponseModel config = new ResponseModel();
        config.styleMap = new HashMap<>();
        // The style map is keyed by 2, which matches the value parsed into the ad below.
        config.styleMap.put(2, styles);
        ConfigManager.getInstance().setConfig(config);

        InteractiveAdView view = new InteractiveAdView(context, null, 0, null, null);
        AdData ad = new AdData(new JSONObject().put("", 2));
        TextView button = (TextView) view.createButtonView(ad);

        assertSame(button, view.getContentView());
        // The 21-character label is cut to its first 12 characters, "Install the ", keeping the
        // trailing space.
        assertEquals("Install the ", button.getText().toString());
        // The style's "#FF0000" title value becomes the button's text colour, Color.RED.
        assertEquals(Color.RED, button.getCurrentTextColor());
        // The title size of 26 becomes the left padding in dp. The description size of 16 becomes
        // the top padding. The button size of 20 becomes the text size in sp.
        assertEquals(DensityUtils.dp2px(context, 26), button.getPaddingLeft());
        assertEquals(DensityUtils.dp2px(context, 16), button.getPaddingTop());
        assertEquals(20 * context.getResources().getDisplayMetrics().scaledDensity, button.getTextSize(), 0.01f);
    }

    @Test
    public void onlyOwnSourceAdsGetAnActionButton() throws Exception {
        InteractiveAdView view = new InteractiveAdView(context, null, 0, null, null);
        // With the value 3 no button is built, and the content view stays unset.
        assertNull(view.createButtonView(new AdData(new JSONObject().put("", 3))));
        assertNull(view.getContentView());
    }
}
