package com.vivo.mobilead.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vivo.ad.model.AdData;
import com.vivo.ad.model.RankedItem;
import com.vivo.mobilead.model.click.AdClickType;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdReportHelper2Test {

    private static AdData adWithMonitors(AdClickType... kinds) throws Exception {
        List<RankedItem> monitors = new ArrayList<>();
        for (AdClickType kind : kinds) {
            RankedItem item = new RankedItem(new JSONObject());
            Field code = RankedItem.class.getDeclaredField("code");
            code.setAccessible(true);
            code.set(item, kind.getCode());
            Field label = RankedItem.class.getDeclaredField("label");
            label.setAccessible(true);
            label.set(item, "https://monitor.example/" + kind);
            monitors.add(item);
        }
        AdData ad = new AdData();
        Field list = AdData.class.getDeclaredField("feedDataList");
        list.setAccessible(true);
        list.set(ad, monitors);
        return ad;
    }

    @Test
    public void aShowAndAUserClickAreRecordedOnTheAd() throws Exception {
        AdData ad = adWithMonitors(AdClickType.SHOW, AdClickType.CLICK);

        AdReportHelper2.report(ad, AdClickType.SHOW, 10, 20, 1080, 1920, "req-1", null);
        assertTrue(ad.getAdState().isShown());
        assertFalse(ad.getAdState().isClicked());

        AdReportHelper2.report(ad, AdClickType.CLICK, 5, 6, 7, 8, 10, 20, 1080, 1920, "req-1", null, null);
        assertTrue(ad.getAdState().isClicked());
    }

    @Test
    public void aClickThatIsNotTheUsersLeavesTheAdUnclicked() throws Exception {
        AdData ad = adWithMonitors(AdClickType.CLICK);
        AdReportHelper2.report(ad, AdClickType.CLICK, "req-2", 2, "", "", "", "", null, null);
        assertFalse(ad.getAdState().isClicked());
    }

    @Test
    public void anAdWithoutMonitorLinksIsNotMarked() throws Exception {
        AdData ad = adWithMonitors();
        AdReportHelper2.report(ad, AdClickType.SHOW, "req-3", null);
        AdReportHelper2.report(ad, AdClickType.CLICK, "req-3", null);
        assertFalse(ad.getAdState().isShown());
        assertFalse(ad.getAdState().isClicked());
    }
}
