/*
 * Keeps one shared set of disk caches for ad resources under the app's cache directory. Three
 * AdModel stores hold images, materials and files, and an LruCache indexes unzipped entries in a
 * fourth directory by hashed key. initCaches must run first: until then every store field is null,
 * and the helpers that check for this log and return false, null, -1 or 1. Each URL or key passes
 * through hashKey before it reaches a store, so callers write and look up with the same raw
 * string. Snapshot-based reads take stream 0 and then close both the stream and the snapshot in
 * finally blocks.
 */
package com.vivo.mobilead.cache2;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.LruCache;

import com.vivo.mobilead.unified.base.listener.LoadCallback;
import com.vivo.mobilead.util.BitmapLoadTask;
import com.vivo.mobilead.util.FileTextReader;
import com.vivo.mobilead.util.ThreadUtil;
import com.vivo.mobilead.util.VADLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.ArrayList;

/**
 * Singleton; obtain it through getInstance, then call initCaches once with a Context before using
 * any other method.
 */
public class ResourceCache {

    /**
     * Log tag used by every message here and handed out by getTag; it is decoded once, when the
     * class loads.
     */
    private static final String TAG = XorDecoder.decode(new byte[]{}, 79);

    /**
     * Maps a hashed key to the absolute path of an entry in indexDir. The capacity of 50 counts
     * entries, because LruCache's default sizeOf is 1 per entry, and evicting an entry deletes its
     * file in the background.
     */
    private LruCache<String, String> pathIndex;

    /**
     * Directory behind pathIndex; storeToIndex and getLocalPath put each entry at
     * indexDir/<hashKey(key)>.
     */
    private File indexDir;

    /**
     * Image store, opened with a max size of 20971520. Every bitmap read, readBytes, getFile,
     * getEntrySize and the async requests use it.
     */
    private AdModel imageCache;

    /**
     * Material store, opened with a max size of 10485760; putMaterial writes to it, and
     * hasMaterial and getCacheFilePath read from it.
     */
    private AdModel materialCache;

    /**
     * File store, opened with a max size of 10485760; putFile, hasFile and getFilePath use it.
     */
    private AdModel fileCache;

    /**
     * Holder idiom: INSTANCE is built once, when InstanceHolder is first loaded, and getInstance
     * is what triggers that load.
     */
    public static class InstanceHolder {
        private static final ResourceCache INSTANCE = new ResourceCache();

        public static ResourceCache get() {
            return INSTANCE;
        }
    }

    public static ResourceCache getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Does no work; the stores are left null until initCaches opens them.
     */
    private ResourceCache() {

    }

    /**
     * Type codes select the target field in initCache, 1 to 4 in the order image, material, file
     * and path index. Each dirName is appended directly to the cache directory path, with no
     * separator added.
     */
    public void initCaches(final Context context) {
        initCache(1, context, XorDecoder.decode(new byte[]{}, 209),
                1,
                1,
                20971520L);
        initCache(2, context, StringDecryptorKt.decode(new byte[]{}, 127),
                1,
                1,
                10485760L);
        initCache(3, context, XorDecoder.decode(new byte[]{}, 187),
                1,
                1,
                10485760L);
        // For type 4 the last argument becomes an entry count for the LruCache, not a byte size.
        initCache(4, context, StringDecryptorKt.decode(new byte[]{}, 91),
                1,
                1,
                50L);
    }

    /**
     * Creates the directory if needed and then opens or builds one store. A failure is logged and
     * leaves the matching field as it was, so calling initCaches again replaces every field that
     * opens.
     */
    private void initCache(
            int type,
            Context context,
            String dirName,
            int appVersion,
            int valueCount,
            long maxSize) {
        String dir = context.getCacheDir().getAbsolutePath() + dirName;
        File cacheDir = new File(dir);
        if (!cacheDir.exists()) {
            //noinspection all
            cacheDir.mkdir();
        }
        // Checked a second time because mkdir can fail. It also creates only the last path
        // segment, so the field stays null when a parent is missing.
        if (cacheDir.exists()) {
            try {
                // 1: image, 2: material, 3: file, 4: path index
                if (type == 1) {
                    imageCache = AdModel.open(cacheDir, appVersion, valueCount, maxSize);
                } else if (type == 2) {
                    materialCache = AdModel.open(cacheDir, appVersion, valueCount, maxSize);
                } else if (type == 3) {
                    fileCache = AdModel.open(cacheDir, appVersion, valueCount, maxSize);
                } else if(type==4) {
                    indexDir = cacheDir;
                    // maxSize is narrowed to int for the LruCache constructor; 50 passes through
                    // unchanged.
                    pathIndex = new LruCache<String, String>((int) maxSize) {
                        @Override
                        public void entryRemoved(boolean evicted, String key, String oldValue, String newValue) {
                            VADLog.e(TAG, key + XorDecoder.decode(new byte[]{}, 7) + oldValue
                                    + XorDecoder.decode(new byte[]{}, 33) + newValue);
                            // LruCache passes evicted=true only when trimming past the limit.
                            // Replacing a value with put passes false, so the file on disk stays.
                            if (evicted) {
                                FileUtils2.deleteInBackground(oldValue);
                            }
                        }
                    };
                    // Rebuilds the index from whatever is on disk, keyed by file name, which
                    // matches the hashKey names that storeToIndex writes. With more than 50 files,
                    // the earliest puts are evicted here and their files deleted, and listFiles
                    // gives no fixed order.
                    File[] childFiles = cacheDir.listFiles();
                    for (File file : childFiles) {
                        pathIndex.put(file.getName(), file.getAbsolutePath());
                    }
                }
            } catch (IOException e) {
                VADLog.e(TAG, XorDecoder.decode(new byte[]{}, 151) + e.getMessage());
            } catch (Exception e) {
                VADLog.e(TAG, StringDecryptorKt.decode(new byte[]{}, 139) + e.getMessage());
            }
        }
    }

    /**
     * Finds an integer downscale factor for a cached image by reading only its bounds. It returns
     * 1 for an empty url, when both targets are 0, when there is no store or entry, and on error.
     */
    public int getSampleSize(String url, float forceWidth, float forceHeight) {
        if (TextUtils.isEmpty(url) || (forceWidth == 0 && forceHeight == 0)) {
            return 1;
        }
        if (imageCache == null) {
            VADLog.e(TAG, XorDecoder.decode(new byte[]{}, 61));
            return 1;
        }
        InputStream inputStream = null;
        AdModel.Snapshot snapshot = null;
        try {
            String key = hashKey(url);
            snapshot = imageCache.get(key);
            if (snapshot != null) {
                inputStream = snapshot.getStream(0);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // With inJustDecodeBounds set, decodeStream returns no bitmap and only fills
                // outWidth and outHeight.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(inputStream, null, options);
                int scaleX = 1;
                if (forceWidth != 0) {
                    scaleX = (int) Math.floor(options.outWidth / forceWidth);
                }
                int scaleY = 1;
                if (forceHeight != 0) {
                    scaleY = (int) Math.floor(options.outHeight / forceHeight);
                }
                // Example: for a 1080x1920 image and targets 360x640, scaleX=floor(1080/360)=3 and
                // scaleY=floor(1920/640)=3, so 3 is returned. With only one target set, the other
                // factor stays 1, so the minimum is at most 1 and the method returns 1.
                int scale = Math.min(scaleX, scaleY);
                // Factors of 0 or 1, meaning the image is already no larger than the target, fall
                // through to the default of 1.
                if (scale > 1) {
                    return scale;
                }
            }
        } catch (Exception e) {
            VADLog.e(TAG, XorDecoder.decode(new byte[]{}, 249) + e.getMessage());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    VADLog.e(TAG, StringDecryptorKt.decode(new byte[]{}, 85) + e.getMessage());
                }
            }
            if (snapshot != null) {
                try {
                    snapshot.close();
                } catch (Exception e) {
                    VADLog.e(TAG, StringDecryptorKt.decode(new byte[]{}, 131) + e.getMessage());
                }
            }

        }
        return 1;
    }

    /**
     * Returns {width, height} read from the cached image's header without decoding pixels, or null
     * when the url is empty, the store or entry is missing, or an error occurs.
     */
    public int[] getImageSize(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (imageCache == null) {
            VADLog.e(TAG, XorDecoder.decode(new byte[]{}, 171));
            return null;
        }
        InputStream inputStream = null;
        AdModel.Snapshot snapshot = null;
        try {
            String key = hashKey(url);
            snapshot = imageCache.get(key);
            if (snapshot != null) {
                inputStream = snapshot.getStream(0);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(inputStream, null, options);
                // If the header can't be parsed, BitmapFactory leaves outWidth and outHeight at
                // -1, and those values are returned as they stand.
                return new int[]{options.outWidth, options.outHeight};
            } else {
                return null;
            }
        } catch (Exception e) {
            VADLog.e(TAG, StringDecryptorKt.decode(new byte[]{}, 155) + e.getMessage());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    VADLog.e(TAG, StringDecryptorKt.decode(new byte[]{}, 208) + e.getMessage());
                }
            }
            if (snapshot != null) {
                try {
                    snapshot.close();
                } catch (Exception e) {
                    VADLog.e(TAG, XorDecoder.decode(new byte[]{}, 211) + e.getMessage());
                }
            }
        }
        return null;
    }

    /**
     * Copies the whole stream into the material store under hashKey(url); see writeEntry for
     * ownership of the stream.
     */
    public boolean putMaterial(String url, final InputStream inputStream) {
        return writeEntry(materialCache, url, inputStream);
    }

    /**
     * Returns a path built from the cache directory, fixed segments and the hashed key, but only
     * when the material store reports the key. Otherwise it returns "", so an empty result means
     * not cached.
     */
    public String getCacheFilePath(Context context, String key) {
        if (hasMaterial(key)) {
            try {
                return context.getCacheDir().getAbsolutePath() + XorDecoder.decode(new byte[]{}, 19)
                        + StringDecryptorKt.decode(new byte[]{}, 105) + hashKey(key)
                        + StringDecryptorKt.decode(new byte[]{}, 34);
            } catch (Exception e) {
                VADLog.e(TAG, XorDecoder.decode(new byte[]{}, 61) + e.getMessage());
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * Reads the whole image entry into a byte array, or returns null on failure.
     */
    public byte[] readBytes(final String url) {
        AdModel.Snapshot snapshot = null;
        InputStream stream = null;
        ByteArrayOutputStream bos = null;
        try {
            String key = hashKey(url);
            snapshot = imageCache.get(key);
            stream = snapshot.getStream(0);
            if (stream != null) {
                bos = new ByteArrayOutputStream();
                long size = (int) snapshot.getLength(0);
                // The buffer is sized to the entry's recorded length, so a single read usually
                // copies all of it; the loop keeps reading until the stream ends.
                byte[] buffer = new byte[(int) size];
                stream.mark((int) size);
                int len;
                while ((len = stream.read(buffer, 0, (int) size)) != -1) {
                    bos.write(buffer, 0, len);
                }
                bos.flush();
                byte[] bytes = bos.toByteArray();
                return bytes;
            }
        } catch (Exception e) {
            VADLog.e(TAG, XorDecoder.decode(new byte[]{}, 128) + e.getMessage());
        } finally {
            // Releases the snapshot first; then the copy buffer and entry stream are closed, each
            // guarded separately so one failure doesn't skip the rest.
            AdModel.closeSnapshot(snapshot);
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception e) {
                    VADLog.e(TAG, XorDecoder.decode(new byte[]{}, 133) + e.getMessage());
                }
            }
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {
                    VADLog.e(TAG, StringDecryptorKt.decode(new byte[]{}, 184) + e.getMessage());
                }
            }
        }
        return null;
    }

    /**
     * Same scheme as getCacheFilePath, but it checks the file store and uses the segments for the
     * file directory.
     */
    public String getFilePath(Context context, String key) {
        if (hasFile(key)) {
            try {
                return context.getCacheDir().getAbsolutePath() + XorDecoder.decode(new byte[]{}, 96)
                        + StringDecryptorKt.decode(new byte[]{}, 149) + hashKey(key)
                        + XorDecoder.decode(new byte[]{}, 26);
            } catch (Exception e) {
                VADLog.e(TAG, XorDecoder.decode(new byte[]{}, 51) + e.getMessage());
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * Copies the whole stream into the file store under hashKey(url).
     */
    public boolean putFile(String url, final InputStream inputStream) {
        return writeEntry(fileCache, url, inputStream);
    }

    /**
     * Asks the image store directly for the file behind stream 0 of the hashed key and returns
     * null on any exception.
     */
    public File getFile(String url) {
        AdModel.Snapshot snapshot = null;
        try {
            String key = hashKey(url);
            return imageCache.getFile(key, 0);
        } catch (Exception e) {
            VADLog.e(TAG, XorDecoder.decode(new byte[]{}, 9) + e.getMessage());
        } finally {
            AdModel.closeSnapshot(snapshot);
        }
        return null;
    }

    /**
     * Returns the URLs whose image entry is missing, in input order, with duplicates kept. A null
     * or empty list gives null, not an empty list.
     */
    public ArrayList<String> filterNotCached(ArrayList<String> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        ArrayList<String> tmpList = new ArrayList<String>();
        for (String url : list) {
            if (!hasImage(url)) {
                tmpList.add(url);
            }
        }
        return tmpList;
    }

    /**
     * Copies the whole stream into the image store under hashKey(url).
     */
    public boolean putImage(String url, final InputStream inputStream) {
        return writeEntry(imageCache, url, inputStream);
    }

    /**
     * Decodes the cached image at full size, or returns null when the url is empty, the store or
     * entry is missing, or decoding fails.
     */
    public Bitmap getBitmap(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (imageCache == null) {
            VADLog.e(TAG, XorDecoder.decode(new byte[]{}, 138));
            return null;
        }
        InputStream inputStream = null;
        AdModel.Snapshot snapshot = null;
        Bitmap bitmap = null;
        try {
            String key = hashKey(url);
            snapshot = imageCache.get(key);
            if (snapshot != null) {
                inputStream = snapshot.getStream(0);
                bitmap = BitmapFactory.decodeStream(inputStream);
            }
        } catch (Exception e) {
            VADLog.e(TAG, XorDecoder.decode(new byte[]{}, 254) + e.getMessage());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    VADLog.e(TAG, XorDecoder.decode(new byte[]{}, 92) + e.getMessage());
                }
            }
            if (snapshot != null) {
                try {
                    snapshot.close();
                } catch (Exception e) {
                    VADLog.e(TAG, StringDecryptorKt.decode(new byte[]{}, 67) + e.getMessage());
                }
            }
        }
        return bitmap;
    }

    /**
     * Decodes the cached image, downsampled when scale is above 1. A scale of 1 or less takes the
     * plain full-size decode.
     */
    public Bitmap getBitmapSampled(String url, int scale) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (imageCache == null) {
            VADLog.e(TAG, XorDecoder.decode(new byte[]{}, 186));
            return null;
        }
        InputStream inputStream = null;
        AdModel.Snapshot snapshot = null;
        Bitmap bitmap = null;
        try {
            String key = hashKey(url);
            snapshot = imageCache.get(key);
            if (snapshot != null) {
                if (scale > 1) {
                    inputStream = snapshot.getStream(0);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = false;
                    // BitmapFactory rounds inSampleSize down to a power of two, so a scale of 3
                    // from getSampleSize decodes 1080x1920 as 540x960.
                    options.inSampleSize = scale;
                    bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                } else {
                    inputStream = snapshot.getStream(0);
                    bitmap = BitmapFactory.decodeStream(inputStream);
                }
            }
        } catch (Exception e) {
            VADLog.e(TAG, StringDecryptorKt.decode(new byte[]{}, 59) + e.getMessage());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    VADLog.e(TAG, XorDecoder.decode(new byte[]{}, 38) + e.getMessage());
                }
            }
            if (snapshot != null) {
                try {
                    snapshot.close();
                } catch (Exception e) {
                    VADLog.e(TAG, StringDecryptorKt.decode(new byte[]{}, 189) + e.getMessage());
                }
            }
        }
        return bitmap;
    }

    /**
     * Loads a bitmap on a background thread through BitmapLoadTask. When the url is empty or the
     * image store is missing, a non-null listener gets null at once and nothing is posted. With a
     * null listener, the task is posted anyway.
     */
    public void requestAsync(String url, int forceSize, LoadCallback listener) {
        if (TextUtils.isEmpty(url) || imageCache == null) {
            if (listener != null) {
                listener.onBitmapLoaded(url, null);
                return;
            }
        }
        ThreadUtil.post3(new BitmapLoadTask(url, forceSize, listener));
    }

    /**
     * Same early callback as requestAsync, but without the return, so a BitmapLoadTask is posted
     * in every case.
     */
    public void requestAsyncChecked(String url, int forceSize, LoadCallback listener) {
        if (TextUtils.isEmpty(url) || imageCache == null) {
            if (listener != null) {
                listener.onBitmapLoaded(url, null);
            }
        }
        ThreadUtil.post3(new BitmapLoadTask(url, forceSize, listener));
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Reports available() on a freshly opened stream 0 of the image entry. It returns -1 for an
     * empty url, a missing store, entry or stream, and on exceptions.
     */
    public int getEntrySize(String url) {
        InputStream inputStream;
        AdModel.Snapshot snapshot = null;
        inputStream = null;

        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        try {

            if (imageCache != null) {
                snapshot = imageCache.get(hashKey(url));
                if (snapshot == null) {
                    return -1;
                }
                inputStream = snapshot.getStream(0);
                if (inputStream == null) {
                    return -1;
                }
                return inputStream.available();
            }
        } catch (Exception e) {
            VADLog.w(TAG, XorDecoder.decode(new byte[]{}, 111) + e.getMessage());
        } finally {
            try {
                FileTextReader.closeQuietly(inputStream, snapshot);
            } catch (Exception e) {
                VADLog.w(TAG, XorDecoder.decode(new byte[]{}, 156) + e.getMessage());
            }
        }
        return -1;
    }

    /**
     * Checks whether the given store holds hashKey(url) by opening a snapshot and closing it
     * straight away. Any exception counts as not present.
     */
    public boolean hasEntry(AdModel model, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (model == null) {
            VADLog.e(TAG, XorDecoder.decode(new byte[]{}, 87));
            return false;
        }
        AdModel.Snapshot snapshot = null;
        try {
            String key = hashKey(url);
            // hashKey returns "" only for an empty input, which the check above already rules out;
            // this guards the key passed to get.
            if (TextUtils.isEmpty(key)) {
                return false;
            }
            snapshot = model.get(key);
            return snapshot != null;
        } catch (IOException e) {
            VADLog.e(TAG, StringDecryptorKt.decode(new byte[]{}, 5) + e.getMessage());
        } catch (Exception e) {
            VADLog.e(TAG, StringDecryptorKt.decode(new byte[]{}, 142) + e.getMessage());
        } finally {
            if (snapshot != null) {
                try {
                    snapshot.close();
                } catch (Exception e) {
                    VADLog.e(TAG, XorDecoder.decode(new byte[]{}, 213) + e.getMessage());
                }
            }
        }
        return false;
    }

    /**
     * Copies inputStream byte by byte, through 8 KiB buffers, into stream 0 of an editor for
     * hashKey(url), commits, then flushes the store. It returns true only after the commit
     * succeeds.
     */
    public boolean writeEntry(AdModel model, String url, final InputStream inputStream) {
        if (model == null) {
            VADLog.e(TAG, StringDecryptorKt.decode(new byte[]{}, 147));
            return false;
        }
        String key = hashKey(url);
        AdModel.Editor editor = null;
        OutputStream outputStream = null;
        BufferedOutputStream bos = null;
        BufferedInputStream bis = null;
        boolean rv = false;
        try {
            editor = model.edit(key);
            // A null editor skips the write and returns false, but the store is still flushed.
            if (editor != null) {
                outputStream = editor.newOutputStream(0);
                bos = new BufferedOutputStream(outputStream, 8192);
                bis = new BufferedInputStream(inputStream, 8192);
                int data;
                while ((data = bis.read()) != -1) {
                    bos.write(data);
                }
                // The buffer is flushed before commit so that the entry's file holds every byte
                // when it is published.
                bos.flush();
                editor.commit();
                rv = true;
            }
            model.flush();
        } catch (final IOException e) {
            VADLog.e(TAG, XorDecoder.decode(new byte[]{}, 111) + e.getMessage());
            // Only an IOException aborts the edit; other exceptions are logged and leave the
            // editor as it is.
            if (editor != null) {
                try {
                    editor.abort();
                } catch (final Exception ioe) {
                    VADLog.e(TAG, XorDecoder.decode(new byte[]{}, 34) + e.getMessage());
                }
            }
        } catch (Exception e) {
            VADLog.e(TAG, StringDecryptorKt.decode(new byte[]{}, 236) + e.getMessage());
        } finally {
            try {
                // Closing bis also closes the caller's inputStream, so callers must not reuse it
                // after any put method. Closing bos closes the editor's stream.
                FileTextReader.closeQuietly(bos);
                FileTextReader.closeQuietly(bis);
            } catch (Exception e) {
                VADLog.e(TAG, StringDecryptorKt.decode(new byte[]{}, 179) + e.getMessage());
            }
        }
        return rv;
    }

    /**
     * Turns digest bytes into lowercase hex, two characters per byte. Masking with 0xff avoids a
     * negative sign: byte -1 becomes "ff", and byte 10 becomes "a", padded to "0a".
     */
    private String toHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(bytes[i] & 0xff);
            if (hex.length() == 1) {
                builder.append('0');
            }
            builder.append(hex);
        }
        return builder.toString();
    }

    /**
     * Hashes the key with the named MessageDigest algorithm over the platform's default charset
     * and returns hex. An empty key gives "". If the digest is unavailable, the result is the
     * decimal String.hashCode, which can be negative and differs in length from the hex form.
     */
    public String hashKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }

        String result = "";
        try {
            MessageDigest digest = MessageDigest.getInstance(StringDecryptorKt.decode(new byte[]{}, 50));
            digest.update(key.getBytes());
            result = toHex(digest.digest());
        } catch (Exception e) {
            result = String.valueOf(key.hashCode());
        }
        return result;
    }

    /**
     * True when the material store has an entry for this url; a missing store logs and returns
     * false.
     */
    public boolean hasMaterial(String url) {
        return hasEntry(materialCache, url);
    }

    public boolean hasImage(String url) {
        return hasEntry(imageCache, url);
    }

    public boolean hasFile(String url) {
        return hasEntry(fileCache, url);
    }

    /**
     * Unzips inputStream into indexDir/<hashKey(key)> and indexes that path. It returns true at
     * once, without reading the stream, when the key is already indexed. Any exception, or a
     * failed unzip, returns false and adds no entry.
     */
    public boolean storeToIndex(String key, InputStream inputStream) {
        try {
            key = hashKey(key);
            String path = pathIndex.get(key);
            if (!TextUtils.isEmpty(path)) {
                return true;
            }
            path = indexDir.getAbsolutePath() + File.separator + key;
            if (FileUtils2.unzip(path, inputStream)) {
                pathIndex.put(key, path);
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Resolves a key to its unzipped path: first through the index, then by probing the expected
     * path on disk, which is re-indexed when found. It returns "" when neither exists.
     */
    public String getLocalPath(String key) {
        key = hashKey(key);
        String path = pathIndex.get(key);
        if (!TextUtils.isEmpty(path)) {
            return path;
        }
        path = indexDir.getAbsolutePath() + File.separator + key;
        File file = new File(path);
        if (file.exists()) {
            path = file.getAbsolutePath();
            pathIndex.put(key, path);
            return path;
        }
        return "";
    }

}
