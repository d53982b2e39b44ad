/*
 * Both static methods accept AdData and have empty bodies.
 */
package ads.sdk.media.lib.core.monitor;

import ad.sdk.core.impl.feed.model.AdData;

public class AdMonitor {
    public static void monitor(AdData adData) {
    }

    public static void monitorExtended(AdData adData) {
    }
}
