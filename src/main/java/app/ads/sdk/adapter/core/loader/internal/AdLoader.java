/*
 * Eager singleton: the one instance is created when the class loads.
 */
package app.ads.sdk.adapter.core.loader.internal;

public class AdLoader {
    private static final AdLoader INSTANCE = new AdLoader();

    public static AdLoader getInstance() {
        return INSTANCE;
    }
}
