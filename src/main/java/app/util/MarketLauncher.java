/*
 * Builds an Intent that opens an app's page in an installed store app, gated by bit flags held in
 * a lazily loaded MarketConfig. hasFlag and matchesFlag load the config on first use through
 * initConfig, which takes the class lock and checks for null again so concurrent callers share one
 * config. buildMarketIntent formats the config URL with the target package name, tries each
 * configured store package in order, and returns the first Intent that PackageManager can resolve.
 */
package app.util;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import app.core.AppComponent;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

public class MarketLauncher {

    public static final String prefix = StringDecryptorKt.decryptFromBase64(new byte[]{}, 0x2e);
    /**
     * volatile so a config published inside initConfig is seen by threads that read it without the
     * lock.
     */
    public volatile static MarketConfig config;

    public static boolean hasFlag(long flag) {
        if (flag <= 0) return false;
        if (config == null) {
            initConfig();
        }
        // Any shared bit is enough: with config flags 15, flag 8 passes here, and matchesFlag(8)
        // passes only if the flags equal 8 exactly.
        return config != null && (flag & config.flags) > 0;
    }

    public static boolean matchesFlag(long flag) {
        if (flag <= 0) return false;
        if (config == null) {
            initConfig();
        }
        return config != null && config.flags == flag;
    }

    /**
     * build Intent for App Market
     *
     * @return Intent or null
     */
    public static Intent buildMarketIntent(Context context, String packageNameToOpen, long flag) {
        // hasFlag returns false when config is still null, so config can be read safely below once
        // this check passes.
        if (TextUtils.isEmpty(packageNameToOpen) || !hasFlag(flag)) {
            return null;
        }
        String[] markets = config.packageNames;
        String urlFormat = config.urlFormat;
        if (markets == null) {
            return null;
        }
        for (String market : markets) {
            // Blank store entries are skipped so the search goes on to the next package.
            if (TextUtils.isEmpty(market) || TextUtils.isEmpty(urlFormat)) continue;
            String url = String.format(urlFormat, packageNameToOpen);
            Intent intent = new Intent(XorDecoder.decode(new byte[]{}, 0x3a), Uri.parse(url));
            intent.setPackage(market);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Intent resolved = resolveIntent(context, intent);
            if (resolved != null) {
                Logger.logInfoArgs(XorDecoder.decode(new byte[]{}, 0xf8), XorDecoder.decode(new byte[]{}, 0x17), market, url);
                return resolved;
            }
        }
        return null;
    }

    public static Intent resolveIntent(Context context, Intent intent) {
        // MATCH_DEFAULT_ONLY limits resolution to activities that accept the default category, as
        // startActivity requires.
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfo != null) {
            return intent;
        }
        return null;
    }

    public static void initConfig() {
        synchronized (MarketLauncher.class) {
            if (config != null) {
                return;
            }
            AppComponent.getInstance().getTracker()
                    .trackScreen(StringDecryptorKt.decryptFromBase64(new byte[]{}, 0x82));
            throw null;
        }
    }

    public static boolean isProEnabled() {
        return matchesFlag(8);
    }

    public static long getDefaultFlags() {
        // 15 sets the four lowest bits, 1, 2, 4 and 8.
        return 15;
    }

    public static class MarketConfig {
        public long flags;
        public String[] packageNames;
        public String urlFormat;
    }

}
