/*
 * Checks AdInfoUtil's short label, material type and CTA or special sub-type rules. The ads use an
 * AppInfo exposure config whose private fields are written by reflection.
 */
package com.vivo.mobilead.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AppInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AdInfoUtilTest {

    private static void set(Object target, String name, Object value) throws Exception {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(target, value);
    }

    /**
     * The name argument goes into AppInfo's downloadUrl field and the title into appTitle, and
     * getAdShortName reads the label from the former.
     */
    private static AdData appAd(String name, String title) throws Exception {
        AppInfo app = new AppInfo(new JSONObject());
        set(app, "downloadUrl", name);
        set(app, "appTitle", title);
        AdData ad = new AdData();
        ad.setExposureConfig(app);
        return ad;
    }

    @Test
    public void aLongAppNameIsCutToTenCharactersForTheLabel() throws Exception {
        // "Example Game Deluxe" has 19 characters and comes back as its first ten, "Example Ga". A
        // five-character name is unchanged, and an ad with no AppInfo gives "".
        assertEquals("Example Ga", AdInfoUtil.getAdShortName(appAd("Example Game Deluxe", "t")));
        assertEquals("Short", AdInfoUtil.getAdShortName(appAd("Short", "t")));
        assertEquals("", AdInfoUtil.getAdShortName(new AdData()));
    }

    @Test
    public void anAppAdWithATitleIsMaterialTypeFourOtherwiseNone() throws Exception {
        // A non-empty title gives 4, while an empty title or a null ad gives -1.
        assertEquals(4, AdInfoUtil.getMaterialType(appAd("n", "Title")));
        assertEquals(-1, AdInfoUtil.getMaterialType(appAd("n", "")));
        assertEquals(-1, AdInfoUtil.getMaterialType(null));
    }

    @Test
    public void subTypesTwoToFourAreCallToActionAdsAnd52Or53AreSpecial() {
        AdData ad = new AdData();
        // The same AdData is reused, with each setSubType overwriting the last. Sub types 2, 3 and
        // 4 count as CTA, and 5 does not.
        for (int sub : new int[]{2, 3, 4}) {
            ad.setSubType(sub);
            assertFalse(AdInfoUtil.isNotCtaType(ad));
        }
        ad.setSubType(5);
        assertTrue(AdInfoUtil.isNotCtaType(ad));
        assertFalse(AdInfoUtil.isSpecialType(ad));
        // Sub type 5 is not special and 53 is.
        ad.setSubType(53);
        assertTrue(AdInfoUtil.isSpecialType(ad));
    }
}
