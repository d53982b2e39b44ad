/*
 * Always throws IllegalStateException with the AdData hitLimit value in its message.
 */
package ad.sdk.core.impl.feed.check;

import ad.sdk.core.impl.feed.model.AdData;

public class ErrorReporter {

    public static void reportInvalidState(AdData adData) {
        throw new IllegalStateException("hitLimit " + adData.hitLimit);
    }
}
