/*
 * One instance, created eagerly; getPrefs and getConfigName are native, while getConfigValue
 * passes the key to SdkNativeBridge and returns its answer.
 */
package ads.sdk.session;

import app.ads.sdk.SdkNativeBridge;

public class PanelView {
    private static final PanelView INSTANCE = new PanelView();

    public static PanelView getInstance() {
        return INSTANCE;
    }

    public static native Prefs getPrefs();

    public native String getConfigName();

    public String getConfigValue(String key) {
        return SdkNativeBridge.getConfigValue(key);
    }

    public interface Prefs {
        String getString(String key);
    }
}
