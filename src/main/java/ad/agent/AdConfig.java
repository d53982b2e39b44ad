/*
 * Holds the credentials and endpoint settings for one ad client, along with a timeout. The logic
 * that reads or fills these fields lives in three native methods.
 */
package ad.agent;

import android.support.util.tlHwJcdc;

public class AdConfig {
    public String appId;
    public String appKey;
    public String appSecret;
    public String channel;
    public String host;
    public String token;
    public String url;
    public int timeoutMs;

    static {
        // This runs once, when the class is first initialized, so tlHwJcdc.classes3Init0 is always
        // called before any constructor or native method here.
        tlHwJcdc.classes3Init0(555);
    }

    /**
     * Only the four credential fields are set here. host, token and url stay null, and timeoutMs
     * stays 0, until other code assigns them.
     */
    public AdConfig(String appId, String appKey, String appSecret, String channel) {
        this.appId = appId;
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.channel = channel;
    }

    native public String oOoo();

    native public String o0OOoO();

    native public void OOo0o(String appName, String appVersion, String slotId, int timeoutMs);
}
