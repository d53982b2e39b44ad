/*
 * Checks the JSON that LogEntry.toString produces: the event fields at the top level, with nested
 * runner, mainapp and device objects. The runner and mainapp objects share the entry's channel,
 * and mainapp carries the app's package name.
 */
package com.zk.dalvitra.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LogEntryTest {

    @Test
    public void toStringCarriesEventRunnerAppAndDevice() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The arguments are the level, the event id, the count as a string and a null last
        // argument.
        LogEntry entry = new LogEntry(context, 2, "ev1", "3", null);

        JSONObject json = new JSONObject(entry.toString());

        assertEquals(2, json.getInt("level"));
        assertEquals("ev1", json.getString("eid"));
        assertEquals("3", json.getString("ecnt"));
        assertEquals(entry.eventTime, json.getLong("etime"));
        // A new entry has not been retried, so retry is 0.
        assertEquals(0, json.getInt("retry"));
        JSONObject runner = json.getJSONObject("runner");
        assertEquals("sdk", runner.getString("type"));
        assertEquals(entry.channel, runner.getString("channel"));
        JSONObject mainapp = json.getJSONObject("mainapp");
        assertEquals(context.getPackageName(), mainapp.getString("pkg"));
        assertEquals(entry.channel, mainapp.getString("channel"));
        JSONObject device = json.getJSONObject("device");
        // With a null last argument the device object has no oaid key. In this test environment
        // the device reports no Wi-Fi and a net value of 0.
        assertFalse(device.has("oaid"));
        assertFalse(device.getBoolean("iswifi"));
        assertEquals(0, device.getInt("net"));
    }
}
