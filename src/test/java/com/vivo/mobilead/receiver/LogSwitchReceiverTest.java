/*
 * Checks that LogSwitchReceiver turns VADLog debug output off on the broadcast the first test
 * sends, and leaves it on for an unrelated action. Output is observed through Robolectric's
 * ShadowLog, by counting debug entries that carry a given message.
 */
package com.vivo.mobilead.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.util.Log;

import com.vivo.mobilead.util.VADLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LogSwitchReceiverTest {

    /**
     * Counts DEBUG log entries whose message is exactly msg.
     */
    private long logged(String msg) {
        return ShadowLog.getLogs().stream().filter(l -> msg.equals(l.msg) && l.type == Log.DEBUG).count();
    }

    @Test
    public void switchBroadcastOnAnotherMakersPhoneTurnsAdLogsOff() {
        VADLog.setLogCtrlOpen(true);
        VADLog.d("t", "before");
        assertEquals(1, logged("before"));

        // After this broadcast, VADLog.d writes nothing, even though setLogCtrlOpen(true) was
        // called before it.
        new LogSwitchReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(""));
        VADLog.d("t", "after");

        assertEquals(0, logged("after"));
        // registerLogSwitchReceiver is expected to return false in this environment.
        assertFalse(LogSwitchReceiver.registerLogSwitchReceiver(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void otherBroadcastsLeaveTheSwitchAlone() {
        VADLog.setLogCtrlOpen(true);
        new LogSwitchReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent("some.other.ACTION"));
        VADLog.d("t", "still");
        assertEquals(1, logged("still"));
        // Turns the switch off again, so the open state does not carry into other tests through
        // VADLog's static setting.
        VADLog.setLogCtrlOpen(false);
    }
}
