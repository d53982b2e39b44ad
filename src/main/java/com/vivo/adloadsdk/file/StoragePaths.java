/*
 * Builds the per-ad storage paths under the app's private files directory. getFilesBaseDir creates
 * and caches one root folder, and getItemDir creates a subfolder for each item's code. getFilePath
 * and getTempPath then append a fixed file name to that subfolder.
 */
package com.vivo.adloadsdk.file;

import OOo0o.oOoo.o0OOoO.oOoo.oOoo.o0OOoO_2;
import OOo0o.oOoo.o0OOoO.oOoo.oOoo.oOoo;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.adloadsdk.manager.entity.AdItem;

import java.io.File;

public class StoragePaths {
    /**
     * Cached root path. It is null until the first getFilesBaseDir call, which sets it while
     * holding the class lock.
     */
    private static String baseDir;

    /**
     * 保存文件的根目录，位于应用的 files 目录下
     */
    public static synchronized String getFilesBaseDir(Context context) {
        if (TextUtils.isEmpty(baseDir)) {
            File base = new File(context.getFilesDir(), o0OOoO_2.oOoo(new byte[]{}, 112));
            if (!base.exists()) {
                base.mkdir();
            }
            baseDir = base.getPath();
        }
        return baseDir;
    }

    /**
     * 根据广告信息，拼装下载保存的文件路径
     */
    public static String getFilePath(Context context, AdItem item) {
        return getItemDir(context, item) + File.separator + o0OOoO_2.oOoo(new byte[]{}, 167);
    }

    /**
     * 根据广告信息，拼装下载保存的临时文件路径
     */
    public static String getTempPath(Context context, AdItem item) {
        return getItemDir(context, item) + File.separator + oOoo.oOoo(new byte[]{}, 188);
    }

    /**
     * 根据广告信息拼装广告物料保存的的目录文件夹，位于根目录下
     */
    public static String getItemDir(Context context, AdItem item) {
        // One folder per item code, so items with the same code share a folder and therefore the
        // same file and temp paths.
        File adFile = new File(getFilesBaseDir(context), String.valueOf(item.code));
        if (!adFile.exists()) {
            adFile.mkdir();
        }
        return adFile.getPath();
    }
}
