/*
 * Checks how AdMonitorReporter queues an ad's monitor links through the shadowed report manager,
 * whose static QUEUED list collects each ReportInfo handed over. Each ad carries RankedItem
 * monitors in its feedDataList. The tests check which links a show or click queues, what is copied
 * into each ReportInfo, and how the ad's state stops repeats.
 */
package com.vivo.mobilead.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.vivo.ad.model.AdData;
import com.vivo.ad.model.RankedItem;
import com.vivo.mobilead.cache.ReportInfo;
import com.vivo.mobilead.model.click.AdClickType;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The shadow only replaces classes that Robolectric instruments, hence the manager package is
 * listed here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowReportManager.class, instrumentedPackages = "com.vivo.mobilead.manager")
public class AdMonitorReporterTest {

    /**
     * QUEUED is static and outlives each test, so it is emptied first.
     */
    @Before
    public void clear() {
        ShadowReportManager.QUEUED.clear();
    }

    private static void set(Object target, String name, Object value) throws Exception {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(target, value);
    }

    /**
     * Each item gets its click type's code, a label URL ending in the type name and its index, and
     * a weight equal to that index (0, 1, 2 and so on). This lets a test tell which items were
     * queued and where.
     */
    private static AdData adWithMonitors(AdClickType... kinds) throws Exception {
        List<RankedItem> monitors = new ArrayList<>();
        int weight = 0;
        for (AdClickType kind : kinds) {
            RankedItem item = new RankedItem(new JSONObject());
            set(item, "code", kind.getCode());
            set(item, "label", "https://monitor.example/" + kind + "/" + weight);
            set(item, "weight", weight++);
            monitors.add(item);
        }
        AdData ad = new AdData();
        set(ad, "feedDataList", monitors);
        return ad;
    }

    @Test
    public void aShowQueuesTheShowMonitorLinksOnlyAndOnce() throws Exception {
        // With monitors SHOW, CLICK, SHOW, a show queues the two SHOW links at indexes 0 and 2 and
        // skips the CLICK one. The second link's position is 2, its weight.
        AdData ad = adWithMonitors(AdClickType.SHOW, AdClickType.CLICK, AdClickType.SHOW);

        AdMonitorReporter.report(ad, AdClickType.SHOW, 10, 20, 1080, 1920, "req-1", null);

        assertEquals(2, ShadowReportManager.QUEUED.size());
        ReportInfo first = ShadowReportManager.QUEUED.get(0);
        assertEquals("https://monitor.example/SHOW/0", first.getSourceUrl());
        assertEquals("https://monitor.example/SHOW/2", ShadowReportManager.QUEUED.get(1).getSourceUrl());
        assertEquals(2, ShadowReportManager.QUEUED.get(1).getPosition());
        // The report keeps the click type as its model, the request id "req-1" as its message and
        // a retry count of 1.
        assertSame(AdClickType.SHOW, first.getAdModel());
        assertEquals("req-1", first.getMessage());
        assertEquals(1, first.getRetryCount());
        assertTrue(ad.getAdState().isShown());

        // A repeat show on the same ad queues nothing more, because the ad is already marked
        // shown.
        AdMonitorReporter.report(ad, AdClickType.SHOW, 10, 20, 1080, 1920, "req-1", null);
        assertEquals(2, ShadowReportManager.QUEUED.size());
    }

    @Test
    public void aUserClickIsQueuedOnceButNonUserClicksDoNotUseItUp() throws Exception {
        AdData ad = adWithMonitors(AdClickType.CLICK);

        // This overload queues the click link but leaves isClicked false, so the next click is not
        // suppressed.
        AdMonitorReporter.report(ad, AdClickType.CLICK, "req-2", 2, "", "", "", "", null, null);
        assertEquals(1, ShadowReportManager.QUEUED.size());
        assertFalse(ad.getAdState().isClicked());

        // Two identical calls to this overload add only one link (two in all) and set isClicked,
        // so the second call is dropped.
        AdMonitorReporter.report(ad, AdClickType.CLICK, 5, 6, 7, 8, 10, 20, 1080, 1920, "req-2", null, null);
        AdMonitorReporter.report(ad, AdClickType.CLICK, 5, 6, 7, 8, 10, 20, 1080, 1920, "req-2", null, null);
        assertEquals(2, ShadowReportManager.QUEUED.size());
        assertTrue(ad.getAdState().isClicked());
    }

    @Test
    public void anAdWithoutMonitorLinksQueuesNothing() throws Exception {
        // With no monitors nothing is queued, and the ad is not marked shown.
        AdData ad = adWithMonitors();
        AdMonitorReporter.report(ad, AdClickType.SHOW, "req-3", null);
        assertEquals(0, ShadowReportManager.QUEUED.size());
        assertFalse(ad.getAdState().isShown());
    }
}
