/*
 * Static helpers that classify AdData records, convert an ad start time into the elapsedRealtime
 * clock, test whether an elapsedRealtime mark lies in the past, check the install status of an
 * ad's package, and compare a URL's host with a built-in host and the hosts from ServerConfig.
 * Each AdData check returns false for null input instead of throwing.
 */
package app.util;

import ad.sdk.core.impl.feed.model.AdData;
import ad.sdk.core.impl.feed.model.TextCallback;
import app.config.ServerConfig;
import app.crypto.text.StringDecryptorKt;
import app.download.status.AppStatusManager;
import app.ads.AdType;
import app.text.util.TextFetcher;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.qq.e.comm.util.GDTLogger;

import java.util.concurrent.ConcurrentHashMap;

public class AdUtils {

    public static int getDefaultValue() {
        return 1;
    }

    public static boolean isErrorCode46(int errorCode) {
        return 46 == errorCode;
    }

    /**
     * For a video whose wall-clock start has passed, shifts it onto the boot clock: start 1000 ms
     * ago with elapsedRealtime 50000 gives 49000; null, non-video or future starts give the
     * current elapsedRealtime.
     */
    public static long getAdDeadline(AdData adData) {
        if (adData == null) {
            return SystemClock.elapsedRealtime();
        }
        long startTime = adData.getStartTime();
        if (adData.isVideo() && startTime <= System.currentTimeMillis()) {
            return startTime - System.currentTimeMillis() + SystemClock.elapsedRealtime();
        }
        // 否则使用当前开机时长
        return SystemClock.elapsedRealtime();
    }

    public static boolean isStatusThree(int sortOrder) {
        return 3 == sortOrder;
    }

    public static boolean isAdStatusThree(AdData adData) {
        if (adData == null) return false;
        return isStatusThree(adData.getSortOrder());
    }

    static {
        new ConcurrentHashMap<>();
    }

    public static int reportError(String url, TextCallback textCallback, AdType adType) {
        TextFetcher.fetch(adType, url, textCallback);
        throw null;
    }

    public static long reportAdFailure(AdData adData) {
        getAdDeadline(adData);
        AdUtils.reportError(adData.getPackageName(), adData.getTextCallback(), adData.getAdFormat());
        throw null;
    }

    public static boolean hasErrorCode46(AdData adData) {
        if (adData == null) return false;
        return isErrorCode46(adData.getCardStyle());
    }

    /**
     * True when the card style is 46 or the sort order is 3.
     */
    public static boolean isInvalidAd(AdData adData) {
        if (adData == null) return false;
        return hasErrorCode46(adData) || isAdStatusThree(adData);
    }

    /**
     * Only a positive mark earlier than now counts; the log splits the gap, so 3,725,000 ms prints
     * as 1 h, 2 min, 5 s.
     */
    public static boolean isExpired(long markTs) {
        long currTs = SystemClock.elapsedRealtime();
        if (currTs > markTs && markTs > 0) {
            long expired = currTs - markTs;
            // 打印已过去的时长（时、分、秒）
            GDTLogger.e(String.format(
                    StringDecryptorKt.decrypt(new byte[]{}, 195),
                    currTs, markTs, expired / 3600000, (expired / 60000) % 60, (expired / 1000) % 60));
            return true;
        }
        return false;
    }

    /**
     * Only ads with a finished video are checked; the result is true only when AppStatusManager
     * reports status 1 for the feedback package name.
     */
    public static boolean isAppInstalled(Context context, AdData adData) {
        if (adData.isFinishedVideo()) {
            String pkg = adData.getFeedbackInfo().getPackageName();
            return 1 == (AppStatusManager.getInstance().getAppStatus(context, pkg));
        }
        return false;
    }

    /**
     * Empty configured URLs are skipped, so only the built-in host and the non-empty register and
     * router-controller hosts can match.
     */
    public static boolean isAllowedHost(String url) {
        String registerUrl = ServerConfig.getRegisterUrl();
        String regRouterControllerUrl = ServerConfig.getRouterControllerUrl();
        String host = Uri.parse(url).getHost();
        return host.equals(Uri.parse(StringDecryptorKt.decrypt(new byte[]{
        }, 82)).getHost()) ||
                (!TextUtils.isEmpty(registerUrl) && host.equals(Uri.parse(registerUrl).getHost())) ||
                (!TextUtils.isEmpty(regRouterControllerUrl) && host.equals(Uri.parse(regRouterControllerUrl).getHost()));
    }
}
