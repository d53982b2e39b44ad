/*
 * Declares a manager driven by Context initialisation, debug and level settings, string encoding,
 * URL requests with an ExtraCallback, cache clearing and release.
 */
package listener;

import android.content.Context;

import callback.ExtraCallback;
import callback.result.ValueCallback2;

public interface ManagerListener {

    void setDebug(boolean debug);

    int getCode();

    /**
     * Takes ValueCallback2 as a raw type, so no type argument is fixed here.
     */
    void registerCallback(ValueCallback2 callback);

    void clearCache();

    void setLevel(int level);

    String encode(String data);

    void requestData(String url, String data, ExtraCallback callback);

    void release();

    void initSdk(Context context);
}
