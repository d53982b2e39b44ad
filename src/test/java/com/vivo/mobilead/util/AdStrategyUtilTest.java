/*
 * Checks how AdStrategyUtil reads timeouts, type names and per-position network strategies from
 * the ResponseModel held by the ConfigManager singleton. config() builds a network-sourced model
 * with empty timeout and strategy maps and one extra-info entry mapping code 2 to "gdt". Tests
 * fill the maps and install the model with setConfig. @After sets the config back to null, so
 * every test starts on the no-config path.
 */
package com.vivo.mobilead.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vivo.ad.model.AdRecord;
import com.vivo.ad.model.EventRecord;
import com.vivo.mobilead.manager.ConfigManager;
import com.vivo.mobilead.model.ResponseModel;
import com.vivo.mobilead.parser.ResponseParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdStrategyUtilTest {

    @After
    public void clear() {
        ConfigManager.getInstance().setConfig(null);
    }

    /**
     * The type, duration, ratio and status are set per entry, and the strategy test varies
     * duration and ratio to show which entries survive.
     */
    private static EventRecord event(int type, double duration, float ratio, int status) {
        EventRecord r = new EventRecord();
        r.eventType = type;
        r.duration = duration;
        r.ratio = ratio;
        r.status = status;
        return r;
    }

    private static ResponseModel config() {
        ResponseModel model = new ResponseModel();
        model.sourceType = ResponseParser.ResponseType.NETWORK;
        model.timeoutMap = new HashMap<>();
        model.eventRecordMap = new HashMap<>();
        AdRecord extra = new AdRecord();
        extra.code = 2;
        extra.value = "gdt";
        model.extraInfoList = new ArrayList<>(Arrays.asList(extra));
        return model;
    }

    @Test
    public void timeoutComesFromTheServerMapElseFromTheAdTypeDefaults() {
        // With no config installed, type 2 gets ResponseModel.defaultTimeout.
        assertEquals(Long.valueOf(ResponseModel.defaultTimeout), AdStrategyUtil.getTimeout(2));
        ResponseModel model = config();
        model.timeoutMap.put(7, 800L);
        ConfigManager.getInstance().setConfig(model);
        // Type 7 is in the server map and gets 800. Types 2 and 9 are not in it and get 1500 and
        // 3000, and type 6 falls back to defaultTimeout.
        assertEquals(Long.valueOf(800L), AdStrategyUtil.getTimeout(7));
        assertEquals(Long.valueOf(1500L), AdStrategyUtil.getTimeout(2));
        assertEquals(Long.valueOf(3000L), AdStrategyUtil.getTimeout(9));
        assertEquals(Long.valueOf(ResponseModel.defaultTimeout), AdStrategyUtil.getTimeout(6));
        // getTypeNames maps the extra-info code 2 to its value.
        assertEquals("gdt", AdStrategyUtil.getTypeNames().get(2));
    }

    @Test
    public void withoutServerStrategyTheDefaultNetworkIsTheOnlyCandidate() {
        // Without a config there is a single entry under DEFAULT_TYPE, with the position id as its
        // message and a duration of 1.0. hasEnabledStrategy is still false.
        Map<Integer, EventRecord> strategies = AdStrategyUtil.getStrategies("pos-1");
        assertEquals(1, strategies.size());
        EventRecord only = strategies.get(ResponseParser.AdConstants.DEFAULT_TYPE);
        assertEquals("pos-1", only.message);
        assertEquals(1.0, only.duration, 0);
        assertFalse(AdStrategyUtil.hasEnabledStrategy("pos-1"));
    }

    @Test
    public void fullShareNetworksAreKeptAndZeroShareOnesDropped() {
        ResponseModel model = config();
        // For pos-2, type 4 (duration 1, ratio 1) is kept, type 2 (duration 0) is dropped, and
        // type 5 (ratio 0) is dropped. For pos-3, both entries have duration 0.
        model.eventRecordMap.put("pos-2", Arrays.asList(event(4, 1.0, 1f, 1), event(2, 0.0, 1f, 0), event(5, 1.0, 0f, 0)));
        model.eventRecordMap.put("pos-3", Arrays.asList(event(5, 0.0, 1f, 0), event(ResponseParser.AdConstants.DEFAULT_TYPE, 0.0, 1f, 0)));
        ConfigManager.getInstance().setConfig(model);

        Map<Integer, EventRecord> picked = AdStrategyUtil.getStrategies("pos-2");
        assertEquals(1, picked.size());
        assertTrue(picked.containsKey(4));
        assertTrue(AdStrategyUtil.hasEnabledStrategy("pos-2"));

        // With no entry kept for pos-3, the map holds only the DEFAULT_TYPE key.
        Map<Integer, EventRecord> fallback = AdStrategyUtil.getStrategies("pos-3");
        assertEquals(1, fallback.size());
        assertTrue(fallback.containsKey(ResponseParser.AdConstants.DEFAULT_TYPE));
    }
}
