package com.vivo.adloadsdk.manager;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.vivo.adloadsdk.AdLog;
import com.vivo.adloadsdk.loader.ActivityComponent;
import com.vivo.adloadsdk.loader.ActivityMetaInfo;
import com.vivo.adloadsdk.manager.entity.AdItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Scans the assets or a directory for plugin APK files whose names match {@link #pattern}.
 */
public class ApkFileScanner {

    // Groups 1 and 2 of a matching file name are parsed as numbers
    private static final Pattern pattern;

    static {
        pattern = Pattern.compile(StringDecryptorKt.decode(new byte[]{}, 193));
    }

    private static AdItem parseEntry(String fileName) {
        AdItem item = null;
        Matcher matcher = pattern.matcher(fileName);
        if (matcher.matches()) {
            try {
                int versionCode = Integer.parseInt(matcher.group(1));
                item = new AdItem();
                item.filePath = StringDecryptorKt.decode(new byte[]{}, 16) + File.separator + fileName;
                item.setCode(versionCode);
                item.setDownloadUrl(fileName);
            } catch (NumberFormatException e) {
                AdLog.error(XorDecoder.decode(new byte[]{}, 94), XorDecoder.decode(new byte[]{}, 101) + fileName, e);
            }
        }
        return item;
    }

    private static int parseVersion(String fileName) {
        Matcher matcher = pattern.matcher(fileName);
        if (matcher.matches()) {
            try {
                return Integer.parseInt(matcher.group(2));
            } catch (NumberFormatException e) {
                AdLog.error(XorDecoder.decode(new byte[]{}, 241), XorDecoder.decode(new byte[]{}, 133) + fileName, e);
            }
        }
        return -1;
    }

    private static int readActivities(PackageInfo packageInfo, AdItem item) {
        ActivityInfo[] activities = packageInfo.activities;
        if (activities == null || activities.length <= 0) {
            return 0;
        }
        List<ActivityComponent> list = new ArrayList<>(activities.length);
        for (ActivityInfo activityInfo : activities) {
            list.add(ActivityComponent.fromActivityInfo(activityInfo));
        }
        item.subItems = list;
        return activities.length;
    }

    /**
     * @param ctx
     * @param current the version to look for, or a negative value to collect every matching entry
     * @return the matching {@link AdItem}s found in the assets, or {@code null} if there are none
     */
    public static List<AdItem> scanAssets(Context ctx, int current) {
        List<AdItem> list = null;
        // Scan all entries in the assets directory
        try {
            String[] entries = ctx.getAssets().list(XorDecoder.decode(new byte[]{}, 46));
            if (entries != null && entries.length > 0) {
                for (String entryName : entries) {
                    AdItem item = parseEntry(entryName);
                    if (item != null) {
                        int versionCode = parseVersion(entryName);
                        AdLog.debug(XorDecoder.decode(new byte[]{}, 18), XorDecoder.decode(new byte[]{}, 50) + entryName + StringDecryptorKt.decode(new byte[]{}, 80) + item.getFilePath() + StringDecryptorKt.decode(new byte[]{}, 55) + versionCode);
                        if (current == versionCode) {
                            return Collections.singletonList(item);
                        } else if (current < 0) {
                            // Without a requested version every matching entry is collected
                            if (list == null) {
                                list = new ArrayList<AdItem>();
                            }
                            list.add(item);
                        }
                    }
                }
            } else {
                AdLog.info(XorDecoder.decode(new byte[]{}, 33), XorDecoder.decode(new byte[]{}, 169) + current);
            }
        } catch (Exception e) {
            AdLog.error(XorDecoder.decode(new byte[]{}, 207), XorDecoder.decode(new byte[]{}, 253), e);
        }
        return list;
    }

    /**
     * @param dir the directory to scan
     * @return the matching {@link AdItem}s found in the directory, or {@code null} if there are none
     */
    public static List<AdItem> scanDirectory(String dir) {
        List<AdItem> list = null;
        try {
            File parent = new File(dir);
            if (parent.exists() && parent.isDirectory()) {
                String[] entries = parent.list();
                if (entries != null && entries.length > 0) {
                    for (String entryName : entries) {
                        AdItem item = parseEntry(entryName);
                        if (item != null) {
                            AdLog.debug(XorDecoder.decode(new byte[]{}, 120), XorDecoder.decode(new byte[]{}, 114) + entryName + StringDecryptorKt.decode(new byte[]{}, 108) + item.getFilePath());
                            if (list == null) {
                                list = new ArrayList<AdItem>(entries.length);
                            }
                            list.add(item);
                        }
                    }
                } else {
                    AdLog.info(StringDecryptorKt.decode(new byte[]{}, 183), XorDecoder.decode(new byte[]{}, 35) + dir);
                }
            } else {
                AdLog.info(StringDecryptorKt.decode(new byte[]{}, 115), XorDecoder.decode(new byte[]{}, 41) + dir);
            }
        } catch (Exception e) {
            AdLog.error(XorDecoder.decode(new byte[]{}, 43), StringDecryptorKt.decode(new byte[]{}, 194), e);
        }
        return list;
    }

    /**
     * <p>Reads information from an APK archive file. The information to be read are:
     *
     * <ul>
     * <li>Meta-data: the required code and the package name</li>
     * <li>Activity information</li>
     * <li>Receiver information</li>
     * </ul>
     *
     * @param ctx
     * @param archiveFile The APK file to read
     * @param item the {@link AdItem} instance to write to.
     * @throws IllegalStateException if the meta-data code is missing or differs from the item's code
     */
    public static void readArchiveInfo(Context ctx, File archiveFile, AdItem item) {
        PackageManager pm = ctx.getPackageManager();
        String path = archiveFile.getPath();
        PackageInfo packageInfo = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES | PackageManager.GET_RECEIVERS | PackageManager.GET_INTENT_FILTERS | PackageManager.GET_META_DATA);
        if (packageInfo == null) {
            AdLog.error(XorDecoder.decode(new byte[]{}, 76), XorDecoder.decode(new byte[]{}, 186) + archiveFile.getPath());
            return;
        }
        Bundle meta = null;
        if (packageInfo.applicationInfo != null) {
            meta = packageInfo.applicationInfo.metaData;
        }
        if (meta != null) {
            Object object = meta.get(StringDecryptorKt.decode(new byte[]{}, 148));
            if (!(object instanceof Integer)) {
                throw new IllegalStateException(XorDecoder.decode(new byte[]{}, 157));
            }
            int requiredCode = (int) object;
            if (item.code != requiredCode) {
                throw new IllegalStateException(StringDecryptorKt.decode(new byte[]{}, 94));
            }
            item.setPackageName(String.valueOf(meta.get(StringDecryptorKt.decode(new byte[]{}, 209))));
            item.setDownloaded(true);
        }
        readActivities(packageInfo, item);
        readReceivers(packageInfo, item);
    }

    private static int readReceivers(PackageInfo packageInfo, AdItem item) {
        ActivityInfo[] receivers = packageInfo.receivers;
        if (receivers == null || receivers.length <= 0) {
            return 0;
        }
        List<ActivityMetaInfo> resources = new ArrayList<>(receivers.length);
        for (ActivityInfo receiver : receivers) {
            ActivityMetaInfo resource = ActivityMetaInfo.fromActivityInfo(receiver);
            if (resource != null) {
                resources.add(resource);
            }
        }
        item.resources = resources;
        return receivers.length;
    }
}
