/*
 * Covers how DeviceIdManager takes a device id from a server reply, saves it through
 * DeviceIdentifier and reports it to the callback registered on VivoAntiFraud. It also covers
 * rejecting replies without an id and falling back to the saved value when no server id is cached.
 * tearDown clears the static server id, the saved value and the callback, because these live in
 * statics and singletons that would otherwise leak between tests.
 */
package com.vivo.mobilead.antifraud.deviceid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.antifraud.context.ConfigManagerCache;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdManagerTest {

    @After
    public void tearDown() {
        ConfigManagerCache.serverId = null;
        DeviceIdentifier.getInstance().saveValue("");
        VivoAntiFraud.registerServerIdCallback(null);
    }

    @Test
    public void serverReplyWithIdIsSavedAndReported() throws Exception {
        final List<String> ids = new ArrayList<>();
        VivoAntiFraud.registerServerIdCallback(new VivoAntiFraud.IServerSmidCallback() {
            @Override
            public void onError(int code) {
            }

            @Override
            public void onSuccess(String smid) {
                ids.add(smid);
            }
        });
        // Reply carrying the id "srv-42" one object deep.
        JSONObject reply = new JSONObject().put("", new JSONObject().put("", "srv-42"));

        // A true result comes with one onSuccess call and the saved hashed value "srv-42"; the
        // reported id and getDeviceId are only pinned by their ending.
        assertTrue(DeviceIdManager.getInstance().parseServerResponse(reply));
        assertEquals(1, ids.size());
        assertTrue(ids.get(0).endsWith("srv-42"));
        assertEquals("srv-42", DeviceIdentifier.getInstance().getHashedValue());
        assertTrue(DeviceIdManager.getInstance().getDeviceId().endsWith("srv-42"));
    }

    @Test
    public void serverReplyWithoutIdIsRejected() throws Exception {
        JSONObject noPayload = new JSONObject().put("x", 1);
        JSONObject emptyId = new JSONObject().put("", new JSONObject().put("", ""));
        // Both a reply without the nested object and one with an empty id are rejected, and the
        // saved value stays empty.
        assertFalse(DeviceIdManager.getInstance().parseServerResponse(noPayload));
        assertFalse(DeviceIdManager.getInstance().parseServerResponse(emptyId));
        assertEquals("", DeviceIdentifier.getInstance().getHashedValue());
    }

    @Test
    public void savedIdIsUsedWhenNoServerIdIsCached() {
        // With serverId null after tearDown, getDeviceId falls back to the saved value and also
        // copies it into ConfigManagerCache.serverId.
        DeviceIdentifier.getInstance().saveValue("saved-7");
        assertTrue(DeviceIdManager.getInstance().getDeviceId().endsWith("saved-7"));
        assertEquals("saved-7", ConfigManagerCache.serverId);
    }
}
