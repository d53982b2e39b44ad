/*
 * Sends ad telemetry through EventDispatcher, with each method pairing a fixed numeric event code
 * with data it builds. Load and background-attach events go through dispatch with an AdInfo made
 * from the ad data. The other events go through dispatchEvent with null, two integers and an
 * optional LogParams. All methods are static and keep no state.
 */
package app.ads;

import app.report.AdInfo;
import app.report.EventDispatcher;
import app.report.LogParams;
import ad.sdk.core.impl.feed.model.AdData;
import app.util.ActivityTracker;
import app.util.Logger;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.view.View;

import java.io.File;

import org.json.JSONObject;

public class AdReporter {

    public static void reportLoad(AdData adData) {
        EventDispatcher.dispatch(1130008, AdInfo.from(adData));
    }

    public static void reportEvent(LogParams params) {
        EventDispatcher.dispatchEvent(1130016, null, 0, 0, params);
    }

    public static void reportAttached(View view, AdData adData) {
        Context context = view.getContext();
        if (context == null) {
            return;
        }
        int hashCode = context.hashCode();
        int currentActivityHash = ActivityTracker.getInstance().getTopActivityHash();
        // No event is sent when the hashes differ, so only this one case reaches dispatch.
        if (hashCode == currentActivityHash) {
            // 哈希值相同时说明该页面从后台启动
            Logger.logMessage("AdView attached activity is start from background " + context);
            EventDispatcher.dispatch(9120010, AdInfo.from(adData));
        }
    }

    public static void reportApkSource(Context context, String result) {
        if (context == null || TextUtils.isEmpty(result)) {
            return;
        }
        String as = "";
        String cas = "";
        String dir = "";
        File apkDir = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            as = jsonObject.optString("as");
            cas = jsonObject.optString("cas");
            // If both keys are missing, optString gives "" for each, they compare equal and
            // nothing is reported; the same happens whenever the two values match.
            if (as.equals(cas)) {
                return;
            }
            Context applicationContext = context.getApplicationContext();
            ApplicationInfo info = applicationContext.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
            dir = info.sourceDir;
            apkDir = new File(dir);
        } catch (Exception e) {
            // Ignore
        }
        // Reached when the values differ or when parsing or the package lookup threw; e.g. if
        // result is not valid JSON, the event goes out with as, cas and dir all empty and isDir
        // set to "null".
        LogParams params = new LogParams();
        params.put("as", as);
        params.put("cas", cas);
        params.put("dir", dir);
        params.put("isDir", apkDir == null ? "null" : String.valueOf(apkDir.isDirectory()));
        EventDispatcher.dispatchEvent(11300011, null, 0, 0, params);
    }

    public static void reportError(int code, int tag) {
        // code and tag fill the two integer slots of dispatchEvent, with no extra parameters.
        EventDispatcher.dispatchEvent(11300010, null, code, tag, null);
    }

}
