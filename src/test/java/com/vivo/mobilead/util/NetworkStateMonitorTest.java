/*
 * Drives NetworkStateMonitor's connectivity receiver by hand. The first queryNetworkType call sets
 * up the static receiver, which the test then pulls out by reflection and feeds synthetic
 * NetworkInfo broadcasts. Each broadcast updates a static network type that getNetworkType2
 * returns and is passed on to every registered NetworkChangeListener. The values seen are 100 for
 * Wi-Fi, 4 for LTE, 5 for NR, 3 for UMTS, 2 for EDGE and 0 when disconnected.
 */
package com.vivo.mobilead.util;

import static org.junit.Assert.assertEquals;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetworkStateMonitorTest {

    /**
     * Builds a NetworkInfo that is connected only for the CONNECTED detailed state, hands it to
     * the receiver in an intent, and returns the type the monitor recorded from it.
     */
    private static int deliver(BroadcastReceiver receiver, Context c, NetworkInfo.DetailedState state, int type, int subtype) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(state, type, subtype, true,
                state == NetworkInfo.DetailedState.CONNECTED ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        Intent intent = new Intent();
        intent.putExtra("", info); // the extra's name is a hidden string: the stand-in gives ""
        receiver.onReceive(c, intent);
        return NetworkStateMonitor.getNetworkType2();
    }

    @Test
    public void connectivityBroadcastsSetTheNetworkTypeListenersAndLaterQueriesSee() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        // The receiver field read next is expected to be set by this first query.
        NetworkStateMonitor.queryNetworkType(c);
        Field f = NetworkStateMonitor.class.getDeclaredField("receiver");
        f.setAccessible(true);
        BroadcastReceiver receiver = (BroadcastReceiver) f.get(null);
        final List<Integer> heard = new ArrayList<>();
        NetworkStateMonitor.NetworkChangeListener listener = (ctx, intent, type) -> heard.add(type);
        NetworkStateMonitor.addListener(listener);

        NetworkInfo.DetailedState on = NetworkInfo.DetailedState.CONNECTED;
        assertEquals(100, deliver(receiver, c, on, ConnectivityManager.TYPE_WIFI, 0));
        assertEquals(4, deliver(receiver, c, on, ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE));
        assertEquals(5, deliver(receiver, c, on, ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_NR));
        assertEquals(3, deliver(receiver, c, on, ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UMTS));
        assertEquals(2, deliver(receiver, c, on, ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE));
        // A later query matches the last broadcast, EDGE's 2, and isNoNetwork agrees that a
        // network is up.
        assertEquals(2, NetworkStateMonitor.queryNetworkType(c));
        assertEquals(false, NetworkStateMonitor.isNoNetwork(c));

        assertEquals(0, deliver(receiver, c, NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0));
        // The listener heard every broadcast in order, including the disconnect.
        assertEquals(List.of(100, 4, 5, 3, 2, 0), heard);

        NetworkStateMonitor.removeListener(listener);
        deliver(receiver, c, on, ConnectivityManager.TYPE_WIFI, 0);
        // After removeListener the Wi-Fi broadcast still reaches the monitor but not the listener,
        // so the list stays at six entries.
        assertEquals(6, heard.size());
        deliver(receiver, c, NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0); // static state: other tests start without a network
    }
}
