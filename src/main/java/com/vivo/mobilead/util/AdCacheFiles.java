/*
 * Keeps downloaded ad text in files under the app cache directory, each named from the text
 * argument and a hash of the URL. buildCachePath forms the per-entry path that hasCachedFile,
 * findCachedFile and so readCachedText all start from. downloadToCache skips its network request
 * when hasCachedFile already sees the file. Reads return an empty string rather than throwing when
 * no file is found or reading fails.
 */
package com.vivo.mobilead.util;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.mobilead.net.AdCallback;
import com.vivo.mobilead.net.AdHttpExecutor;
import com.vivo.mobilead.net.AdNetException;
import com.vivo.mobilead.net.AdRequest;
import com.vivo.mobilead.util.thread.AsyncExecutor;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

public class AdCacheFiles {

    public static String readCachedText(Context context, String url, String text) {
        String path = findCachedFile(context, url, text);
        if (!TextUtils.isEmpty(path)) {
            try {
                // An IOException while reading gives the same empty string as a missing file.
                return FileTextReader.readText(new File(path));
            } catch (IOException e) {
                return "";
            }
        }
        return "";
    }

    public static void downloadToCache(final Context context, final String url, final String text, final AdCallback adCallback) {
        // Nothing is queued for a null context, an empty url or text, or an already cached file.
        if (context == null || TextUtils.isEmpty(url) || TextUtils.isEmpty(text) || hasCachedFile(context, url, text)) {
            return;
        }
        // The request runs on AsyncExecutor, so this returns at once; an AdNetException is dropped
        // and the callable's result is always null.
        AsyncExecutor.submit(new Callable<Object>() {
            @Override
            public Object call() {
                try {
                    AdRequest adRequest = new AdRequest(context, url, text, adCallback);
                    AdHttpExecutor netExecutor = new AdHttpExecutor(adRequest);
                    netExecutor.execute();
                } catch (AdNetException e) {
                }
                return null;
            }
        });
    }

    public static boolean createCacheDir(Context context) {


        String dir = new StringBuffer().append(
                context.getCacheDir().getAbsolutePath())
                .append(File.separator)
                .append(XorDecoder.decode(new byte[]{}, 134))
                .append(File.separator)
                .toString();

        File dirFile = new File(dir);
        // Returns true only when the directory is made here; false means it already existed or
        // mkdir failed.
        if (!dirFile.exists()) {
            return dirFile.mkdir();
        }
        return false;
    }

    public static String getFirstCachedFile(Context context) {
        String dir = new StringBuffer().append(
                context.getCacheDir().getAbsolutePath())
                .append(File.separator)
                .append(StringDecryptorKt.decryptFromBase64(new byte[]{}, 103))
                .append(File.separator).toString();
        File dirFile = new File(dir);
        if (dirFile.exists() && dirFile.isDirectory()) {
            File[] files = dirFile.listFiles();
            if (files != null && files.length != 0) {
                // Returns whichever entry listFiles puts first, which may be a file or a
                // directory, or an empty string when the directory is missing or empty.
                return files[0].getAbsolutePath();
            }
        }
        return "";
    }

    public static String buildCachePath(Context context, String url, String text) {
        if (context == null || TextUtils.isEmpty(url) ||
                TextUtils.isEmpty(text)) {
            return "";
        }
        // The path is the cache dir, a separator, a decoded directory segment, a separator, then
        // text, a decoded piece, the URL hash and a final decoded piece.
        String path = new StringBuffer().append(
                context.getCacheDir().getAbsolutePath())
                .append(File.separator)
                .append(StringDecryptorKt.decryptFromBase64(new byte[]{}, 245))
                .append(File.separator)
                .append(text)
                .append(XorDecoder.decode(new byte[]{}, 172))
                .append(IdGenerator.hashText(url))
                .append(XorDecoder.decode(new byte[]{}, 221))
                .toString();
        return path;
    }

    private static String findCachedFile(Context context, String url, String text) {
        String path = buildCachePath(context, url, text);
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists() && file.isFile()) {
                return path;
            }
            // When the exact file is absent, the first entry of the cache directory is used
            // instead, but only if it is a regular file.
            String firstCachedFile = getFirstCachedFile(context);
            if (!TextUtils.isEmpty(firstCachedFile)) {
                File dirFile = new File(firstCachedFile);
                if (dirFile.exists() && dirFile.isFile()) {
                    return firstCachedFile;
                }
            }
        }
        return "";
    }

    public static boolean hasCachedFile(Context context, String url, String text) {
        String path = buildCachePath(context, url, text);
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            // exists() is true for a directory too, unlike the isFile check in findCachedFile.
            return file.exists();
        }
        return false;
    }

}
