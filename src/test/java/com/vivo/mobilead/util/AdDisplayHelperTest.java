/*
 * Checks AdDisplayHelper's install state, landing page and countdown results for AdData objects
 * whose private fields are filled by reflection. The package manager shadow installs one package,
 * so app ads differ by whether their package is present. appAd builds an ad of a given type with
 * an AppAdInfo that carries the package and deep link, plus a fixed landing page.
 */
package com.vivo.mobilead.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AppAdInfo;
import com.vivo.ad.model.NamedCount;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AdDisplayHelperTest {

    /**
     * Looks up the field on the object's own runtime class, so it cannot reach fields declared
     * only in a superclass.
     */
    private static void set(Object target, String name, Object value) throws Exception {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(target, value);
    }

    private static AdData appAd(int adType, String pkg, String deepLink) throws Exception {
        AppAdInfo app = new AppAdInfo(new JSONObject(), 0);
        set(app, "packageName", pkg);
        set(app, "deepLink", deepLink);
        AdData ad = new AdData();
        set(ad, "adType", adType);
        set(ad, "appConfig", app);
        set(ad, "landingPage", "https://landing.example/");
        return ad;
    }

    @Test
    public void theButtonStateFollowsTheAdKindAndWhetherItsAppIsInstalled() throws Exception {
        Application c = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.there";
        shadowOf(c.getPackageManager()).installPackage(info);

        AdData web = new AdData();
        set(web, "webAd", true);
        // A web ad gives 1 and an ad with nothing set gives -1.
        assertEquals(1, AdDisplayHelper.getInstallState(c, web));
        assertEquals(-1, AdDisplayHelper.getInstallState(c, new AdData()));

        assertEquals(3, AdDisplayHelper.getInstallState(c, appAd(2, "com.example.notyet", "")));
        AdData installed = appAd(2, "com.example.there", "");
        // An app ad of type 2 gives 3 when its package is absent and 2 when it is installed; a
        // feedConfig count of 1 then turns the result into 1.
        assertEquals(2, AdDisplayHelper.getInstallState(c, installed));
        NamedCount activated = new NamedCount(new JSONObject());
        set(activated, "count", 1);
        set(installed, "feedConfig", activated);
        assertEquals(1, AdDisplayHelper.getInstallState(c, installed));

        AdData radar = appAd(1, "com.example.notyet", "");
        set(radar, "radarAd", true);
        // A radar ad of type 1 gives 4 while its package is absent, and 2 once its app config
        // names the installed package.
        assertEquals(4, AdDisplayHelper.getInstallState(c, radar));
        set(radar, "appConfig", installed.getAppConfig());
        assertEquals(2, AdDisplayHelper.getInstallState(c, radar));
    }

    @Test
    public void appAdsOpenTheirDeepLinkAndOthersTheLandingPage() throws Exception {
        // Types 2, 12 and 8 return the deep link, even an empty one, while type 1 returns the
        // landing page; a null ad gives an empty string.
        assertEquals("app://open", AdDisplayHelper.getLandingPage(appAd(2, "p", "app://open")));
        assertEquals("", AdDisplayHelper.getLandingPage(appAd(12, "p", "")));
        assertEquals("app://eight", AdDisplayHelper.getLandingPage(appAd(8, "p", "app://eight")));
        assertEquals("https://landing.example/", AdDisplayHelper.getLandingPage(appAd(1, "p", "app://x")));
        assertEquals("", AdDisplayHelper.getLandingPage(null));
    }

    @Test
    public void anAdWithoutItsConfigCountsDownNoSeconds() {
        // An ad with nothing set counts down 0 seconds.
        assertEquals(0, AdDisplayHelper.getCountdownSeconds(new AdData()));
    }
}
