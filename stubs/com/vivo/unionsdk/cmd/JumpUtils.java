// Stand-in for the union pay/login SDK's jumps into the game-centre app (com.vivo.unionsdk.cmd, not in the source): as with that app absent, opens nothing.
package com.vivo.unionsdk.cmd;

import android.app.Activity;
import java.util.Map;

public final class JumpUtils {
    public static boolean jumpTo(Activity activity, String url, String packageName, Map<String, String> params) {
        return false;
    }

    public static boolean jumpTo(Activity activity, int type, String packageName, Map<String, String> params) {
        return false;
    }

    public static boolean jumpToClientActivity(Activity activity, String url, String packageName, Map<String, String> params) {
        return false;
    }

    public static boolean jumpToGameCenter(Activity activity, String url, String packageName, Map<String, String> params) {
        return false;
    }
}
