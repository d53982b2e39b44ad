package ad.agent;

import app.registry.ServiceRegistry;
import ads.sdk.session.RemoteConfig;
import app.crypto.text.StringDecryptorKt;

import android.content.Context;
import android.support.util.tlHwJcdc;

import java.util.HashMap;

/**
 * 广告辅助服务。
 */
public class AdHelper extends ServiceRegistry {

    public HashMap<String, String> extras;

    public RemoteConfig adHelper;

    public boolean enabled;

    static {
        tlHwJcdc.classes3Init0(997);
    }

    public AdHelper() {
        // 返回值未使用
        StringDecryptorKt.decode(new byte[]{}, 186);
        extras = new HashMap<>();
        adHelper = null;
        enabled = false;
    }

    public static native AdHelper getInstance();

    public native void loadConfig(Context context);

    public native void refreshConfig(Context context);

    public native RemoteConfig getRemoteConfig(Context context);

    public native boolean isEnabled();

    public final native String getName();
}
