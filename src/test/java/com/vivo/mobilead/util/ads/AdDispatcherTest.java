/*
 * Checks how AdDispatcher.releaseAd keeps an app ad whose package is not installed. It stores an
 * AdRecord in AdCacheManager under the ad's data tag and registers one AdListener with
 * AdBroadcastManager; a later install status runs the action and drops both. Ads are assembled by
 * writing private fields of AdConfig, AppAdInfo and AdData through reflection, and the broadcast
 * manager's private listener map is read the same way. Other cases cover statuses that keep the ad
 * waiting, installed packages or action 0 storing nothing, and a caller's listener being
 * registered only once and removable.
 */
package com.vivo.mobilead.util.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AppAdInfo;
import com.vivo.mobilead.manager.GalbeTecHelper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdDispatcherTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        GalbeTecHelper.from().applicationInit(app, null, null);
    }

    /**
     * Writes a private field by name on the object's own class. A field declared only on a
     * superclass is not found by getDeclaredField and throws NoSuchFieldException.
     */
    private static void set(Object target, String name, Object value) throws Exception {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(target, value);
    }

    private static AdData appAd(String tag, String pkg, int mode) throws Exception {
        AdConfig config = new AdConfig(new JSONObject(), 0, false);
        set(config, "clickTimes", mode);
        set(config, "closeTimeout", mode);
        set(config, "repeatCount", 4);
        AppAdInfo app = new AppAdInfo(new JSONObject(), 0);
        set(app, "packageName", pkg);
        set(app, "appTitle", "https://land.example/" + tag);
        set(app, "deepLink", "app://open/" + tag);
        AdData ad = new AdData();
        ad.setDataTag(tag);
        ad.setAdInfo(config);
        set(ad, "adType", 2);
        set(ad, "appConfig", app);
        return ad;
    }

    @SuppressWarnings("unchecked")
    private static List<AdListener> listenersOf(String adId) throws Exception {
        // Reads the singleton's private listeners map. get gives null once an ad has no list left,
        // which the tests use to check removal.
        Field f = AdBroadcastManager.class.getDeclaredField("listeners");
        f.setAccessible(true);
        return ((Map<String, List<AdListener>>) f.get(AdBroadcastManager.getInstance())).get(adId);
    }

    @Test
    public void releasingAnAdWhoseAppIsNotInstalledKeepsTheAfterInstallAction() throws Exception {
        AdDispatcher.releaseAd(appAd("ad-1", "com.example.notyet", 1));

        // The cached record copies the package, the action (mode 1), the deep link and the landing
        // URL, and takes the repeatCount of 4 as its sourceType.
        AdRecord record = (AdRecord) AdCacheManager.getCachedAds().get("ad-1");
        assertEquals("com.example.notyet", record.packageName);
        assertEquals(1, record.actionType);
        assertEquals("app://open/ad-1", record.deeplinkUrl);
        assertEquals("https://land.example/ad-1", record.landingUrl);
        assertEquals(4, record.sourceType);
        assertEquals(1, listenersOf("ad-1").size());

        // the install broadcast (status 3) runs the action once and forgets the ad
        listenersOf("ad-1").get(0).onMessage(new AdStatusMessage(3, "ad-1"));
        assertNull(AdCacheManager.getCachedAds().get("ad-1"));
        // The ad's list is removed from the map, not just emptied, so get gives null.
        assertNull(listenersOf("ad-1"));
    }

    @Test
    public void otherStatusesKeepTheAdWaiting() throws Exception {
        AdDispatcher.releaseAd(appAd("ad-2", "com.example.later", 2));
        // Status 1 is not the install status, so the record keeps action 2. It is then removed by
        // hand so that later tests start clean.
        listenersOf("ad-2").get(0).onMessage(new AdStatusMessage(1, "ad-2"));
        assertEquals(2, ((AdRecord) AdCacheManager.getCachedAds().get("ad-2")).actionType);
        AdCacheManager.getInstance().remove("ad-2");
        assertNull(AdCacheManager.getCachedAds().get("ad-2"));
    }

    @Test
    public void nothingIsKeptForAnInstalledAppOrWithoutAnAction() throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.there";
        // Registering the package with the shadow package manager makes ad-3 count as installed.
        shadowOf(app.getPackageManager()).installPackage(info);
        AdDispatcher.releaseAd(appAd("ad-3", "com.example.there", 1));
        // ad-4 is not installed but has mode 0, so there is no action to keep.
        AdDispatcher.releaseAd(appAd("ad-4", "com.example.notyet", 0));

        assertFalse(AdCacheManager.getCachedAds().containsKey("ad-3"));
        assertFalse(AdCacheManager.getCachedAds().containsKey("ad-4"));
    }

    @Test
    public void aCallerListenerIsRegisteredOnceForAnAdAwaitingInstall() throws Exception {
        AdData ad = appAd("ad-5", "com.example.notyet", 3);
        AdListener listener = message -> { };
        AdDispatcher.requestAdWithListener(ad, listener);
        // The same listener passed twice must end up in the list only once.
        AdDispatcher.requestAdWithListener(ad, listener);

        assertTrue(AdBroadcastManager.getInstance().hasListener("ad-5", listener));
        assertEquals(1, listenersOf("ad-5").size());
        assertSame(listener, listenersOf("ad-5").get(0));

        AdDispatcher.removeListener(listener);
        assertFalse(AdBroadcastManager.getInstance().hasListener("ad-5", listener));

        // A null ad must be tolerated; the test passes only if no exception is thrown.
        AdDispatcher.requestAdWithListener(null, listener);
    }
}
