/*
 * Checks that NetworkUtils.getMobileNetworkType maps the subtype of the active mobile connection
 * to a NetworkType generation. Each case installs a connected TYPE_MOBILE NetworkInfo with the
 * chosen subtype as the active network on the shadowed ConnectivityManager, then asks the utility
 * for the type. Subtype 0 falls through to UNKNOWN.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.core.model.NetworkType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilsTest {
    /**
     * Replaces the active network on every call, so the four assertions run one after another
     * against the same manager without affecting each other.
     */
    private static NetworkType mobileType(ConnectivityManager cm, int subtype) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, subtype, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setActiveNetworkInfo(info);
        return NetworkUtils.getMobileNetworkType(cm);
    }

    @Test
    public void mobileSubtypeGivesTheGeneration() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        assertEquals(NetworkType.NET_2G, mobileType(cm, 16));
        assertEquals(NetworkType.NET_3G, mobileType(cm, 17));
        assertEquals(NetworkType.NET_4G, mobileType(cm, 13));
        assertEquals(NetworkType.UNKNOWN, mobileType(cm, 0));
    }
}
