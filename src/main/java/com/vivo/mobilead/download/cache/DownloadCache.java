/*
 * Keeps a disk cache of downloaded files, keyed by a hash of each URL, in an in-memory map that is
 * mirrored to an append-only text index under the app cache directory. initialize replays that
 * index into the map, creates the cache directory and trims the cache. cacheFile moves a finished
 * download into its cache location and appends an index line for it. trimCache deletes expired
 * files and then the earliest-inserted ones until the total fits maxSize. initialize and cacheFile
 * hold LOCK while they change the map and the index.
 */
package com.vivo.mobilead.download.cache;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.vivo.ic.dm.GlobalConfigManager;
import com.vivo.mobilead.download.DownloadUtils;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.util.IdGenerator;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class DownloadCache {

    /**
     * Created eagerly when the class loads, so getInstance needs no null check.
     */
    private static DownloadCache instance = new DownloadCache();
    /**
     * Zero-length array used only as the monitor for initialize and cacheFile.
     */
    private static final byte[] LOCK = new byte[0];
    /**
     * Keyed by the URL hash from IdGenerator.hashText. LinkedHashMap keeps insertion order, and
     * re-putting an existing key keeps its old position, so trimCache's second pass evicts the
     * earliest-added keys first.
     */
    private final LinkedHashMap<String, CacheEntry> entries;
    /**
     * Only meaningful inside trimCache, which sums live entry sizes into it and resets it to zero
     * at the end.
     */
    private long currentSize;
    /**
     * In bytes: 3072000 = 3000 * 1024, the value setMaxSize(3000) would produce.
     */
    private long maxSize = 3072000L;
    /**
     * In milliseconds: 259200000 = 72 hours, the value setExpireMinutes(4320) would produce.
     */
    private long expireTime = 259200000L;

    /**
     * Columns are read by position (0 flag, 1 fileName, 2 key, 3 size, 4 timestamp), in the order
     * saveEntry writes them. Extra columns are ignored, and missing, empty or non-numeric ones
     * keep their defaults, which isValidEntry then rejects.
     */
    private CacheEntry parseEntry(String line) {
        String[] cols = line.split(StringDecryptorKt.decode(new byte[]{}, 67));
        if (cols != null) {
            CacheEntry entry = new CacheEntry();
            for (int i = 0; i < cols.length; i++) {
                if (!TextUtils.isEmpty(cols[i])) {
                    switch (i) {
                        case 0:
                            entry.flag = cols[i];
                            break;
                        case 1:
                            entry.fileName = cols[i];
                            break;
                        case 2:
                            entry.key = cols[i];
                            break;
                        case 3:
                            try {
                                entry.size = Long.parseLong(cols[i]);
                            } catch (Exception e) {
                            }
                            break;
                        case 4:
                            try {
                                entry.timestamp = Long.parseLong(cols[i]);
                            } catch (Exception e) {
                            }
                            break;
                    }
                }
            }
            return entry;
        }
        return null;
    }

    /**
     * Normally resolves under the internal cache directory. Below API N it switches to external
     * storage, and if that call throws, the internal path is kept. Returns an empty string for a
     * null context or an empty URL.
     */
    private String getCachePath(Context context, String url) {
        if (context != null && !TextUtils.isEmpty(url)) {
            String path = context.getCacheDir() + StringDecryptorKt.decode(new byte[]{}, 243) + DownloadUtils.encodeName(url);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                try {
                    path = Environment.getExternalStorageDirectory().getPath() + StringDecryptorKt.decode(new byte[]{}, 108) +
                            StringDecryptorKt.decode(new byte[]{}, 233) + DownloadUtils.encodeName(url);
                } catch (Exception ignored) {
                }
            }
            return path;
        } else {
            return "";
        }
    }

    /**
     * The timestamp is the creation time, and flag stays unset until putEntry assigns it.
     */
    private CacheEntry createEntry(String filename, String md5, long size) {
        CacheEntry entry = new CacheEntry();
        entry.fileName = filename;
        entry.key = md5;
        entry.size = size;
        entry.timestamp = System.currentTimeMillis();
        return entry;
    }

    private DownloadCache() {
        this.entries = new LinkedHashMap<>();
        Collections.synchronizedMap(entries);
    }

    public static DownloadCache getInstance() {
        return instance;
    }

    /**
     * Appends one line in the column order parseEntry expects. Write errors are swallowed, so the
     * map and the file can disagree until the next compaction.
     */
    private void saveEntry(Context context, CacheEntry entry) {
        if (context == null) {
            return;
        }
        if (entry == null) {
            return;
        }
        File fd = new File(getIndexPath(context));
        // Returns true when the index already exists, so it can run before every append.
        boolean success = createIndexFile(context);
        if (success) {
            FileWriter fw = null;
            String line = entry.flag + StringDecryptorKt.decode(new byte[]{}, 47) + entry.fileName
                    + XorDecoder.decode(new byte[]{}, 62) + entry.key + StringDecryptorKt.decode(new byte[]{}, 38)
                    + entry.size + StringDecryptorKt.decode(new byte[]{}, 183) + entry.timestamp;
            try {
                fw = new FileWriter(fd, true);
                fw.write(line + XorDecoder.decode(new byte[]{}, 62));
            } catch (Exception ignored) {

            } finally {
                if (fw != null) {
                    try {
                        fw.close();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Replays the index in file order, so a later line for a key overrides an earlier one, and a
     * line carrying either removal flag deletes the key. Reading stops at the first empty line. On
     * a fresh install the index is only created, leaving the map empty.
     */
    private void loadEntries(Context context, LinkedHashMap<String, CacheEntry> hashMap) {
        if (context == null) {
            return;
        }
        if (hashMap == null) {
            return;
        }
        File indexFile = new File(getIndexPath(context));
        if (!indexFile.exists()) {
            createIndexFile(context);
            return;
        }
        FileReader fr = null;
        try {
            fr = new FileReader(indexFile);
            BufferedReader br = new BufferedReader(fr);
            int count = 0;
            while (true) {
                String line = br.readLine();
                if (TextUtils.isEmpty(line)) {
                    break;
                }
                ++count;
                CacheEntry entry = parseEntry(line);
                // Malformed or partial lines are skipped instead of aborting the whole load.
                if (isValidEntry(entry)) {
                    if (StringDecryptorKt.decode(new byte[]{}, 143).equals(entry.flag)
                            || XorDecoder.decode(new byte[]{}, 103).equals(entry.flag)) {
                        hashMap.remove(entry.key);
                    } else {
                        hashMap.put(entry.key, entry);
                    }
                }
            }
            // Compact the index once it has grown past 500 lines.
            if (count > 500) {
                // Rewrites the file with one line per surviving key, all under the same flag, so
                // the next load replays far fewer lines: 600 lines for 40 live keys become 40. An
                // empty map leaves the file as it is.
                if (hashMap.size() > 0) {
                    boolean reset = indexFile.delete();
                    if (reset) {
                        reset = createIndexFile(context);
                        if (reset) {
                            Set set = hashMap.keySet();
                            Iterator it = set.iterator();
                            while (it.hasNext()) {
                                CacheEntry entry = hashMap.get((String) it.next());
                                if (entry != null) {
                                    entry.flag = XorDecoder.decode(new byte[]{}, 127);
                                    saveEntry(context, entry);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        } finally {
            if (fr != null) {
                try {
                    fr.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Updates the map before the index line is written, so the map reflects the entry even if the
     * write fails.
     */
    private void putEntry(CacheEntry entry, String flag, String key, Context c) {
        entry.flag = flag;
        entries.put(key, entry);
        saveEntry(c, entry);
    }

    /**
     * Size and timestamp must both be positive, so a line with a zero or unparsable number is
     * rejected.
     */
    private boolean isValidEntry(CacheEntry entry) {
        if (entry == null) {
            return false;
        }
        return !TextUtils.isEmpty(entry.flag) && !TextUtils.isEmpty(entry.fileName) &&
                !TextUtils.isEmpty(entry.key) && entry.size > 0 && entry.timestamp > 0;
    }

    // Sizes that differ by less than 10 count as equal.
    private boolean isWithinTolerance(long current, long expected) {
        // With expected 1000, values 991 to 1009 pass, while 990 and 1010 fail.
        return current > expected - 10 && current < expected + 10;
    }

    /**
     * Moves the finished download from the internal download path to the cache path by renaming
     * it. Returns false when there is no download file or the rename fails.
     */
    private boolean commitFile(Context context, String url) {
        try {
            File download = new File(getFilePath(context, url));
            File cache = new File(getCachePath(context, url));
            if (download.exists()) {
                return download.renameTo(cache);
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    private boolean createIndexFile(Context context) {
        if (context == null) {
            return false;
        }
        File file = new File(getIndexPath(context));
        if (file.exists()) {
            return true;
        }
        boolean result = false;
        try {
            result = file.createNewFile();
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * mkdirs returns false when the directory already exists, so a false result doesn't mean the
     * directory is missing. initialize ignores the result.
     */
    private boolean createDirs(Context c) {
        if (c == null) {
            return false;
        }
        String sb = c.getCacheDir() + XorDecoder.decode(new byte[]{}, 59);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            sb = "";
            try {
                sb = Environment.getExternalStorageDirectory().getPath()
                        + StringDecryptorKt.decode(new byte[]{}, 123) + XorDecoder.decode(new byte[]{}, 62);
            } catch (Exception ignored) {
            }
        }
        String dirPath = sb;
        if (!TextUtils.isEmpty(dirPath)) {
            try {
                File dir = new File(dirPath);
                return dir.mkdirs();
            } catch (Exception e) {
            }
        }
        return false;
    }

    private String getFilePath(Context context, String url) {
        if (context != null && !TextUtils.isEmpty(url)) {
            return context.getCacheDir() + StringDecryptorKt.decode(new byte[]{}, 147) + DownloadUtils.encodeName(url);
        } else {
            return "";
        }
    }

    /**
     * Requires a non-null context, which every caller checks first.
     */
    private String getIndexPath(@NonNull Context context) {
        return context.getCacheDir() + StringDecryptorKt.decode(new byte[]{}, 188)
                + StringDecryptorKt.decode(new byte[]{}, 164);
    }

    /**
     * The first pass drops expired entries, but only those whose file deletion succeeds, and logs
     * each removal. It sums the sizes of unexpired entries. An expired entry whose file can't be
     * deleted stays in the map without being counted.
     */
    private void trimCache(Context context) {
        if (entries != null && entries.size() != 0) {
            Set<String> keys = entries.keySet();
            Iterator<String> it = keys.iterator();
            CacheEntry entry;
            String key;
            while (it.hasNext()) {
                key = it.next();
                entry = entries.get(key);
                if (entry == null) {
                    continue;
                }
                long t = System.currentTimeMillis();
                if (t - entry.timestamp > this.expireTime) {
                    if (deleteFile(context, entry.fileName)) {
                        entry.flag = StringDecryptorKt.decode(new byte[]{}, 127);
                        entry.timestamp = System.currentTimeMillis();
                        saveEntry(context, entry);
                        it.remove();
                    }
                } else {
                    currentSize += entry.size;
                }
            }

            int size = entries.size();
            // Evicts in insertion order until the total fits or one entry is left. With maxSize
            // 3072000 and three 2,000,000-byte entries (total 6,000,000), the first eviction
            // leaves 4,000,000, still too large, and the second leaves 2,000,000, so the loop
            // stops.
            if (currentSize > maxSize && size > 1) {
                Iterator<Map.Entry<String, CacheEntry>> iterator = entries.entrySet().iterator();
                while (iterator.hasNext()) {
                    entry = iterator.next().getValue();
                    if (entry != null) {
                        if (deleteFile(context, entry.fileName)) {
                            iterator.remove();
                            size--;
                            entry.timestamp = System.currentTimeMillis();
                            entry.flag = XorDecoder.decode(new byte[]{}, 32);
                            saveEntry(context, entry);
                            currentSize -= entry.size;
                            if (currentSize <= maxSize || size == 1) {
                                break;
                            }
                        }
                    }
                }
            }
            // Reset so the next call sums from zero instead of adding to a stale total.
            currentSize = 0L;
        }
    }

    /**
     * Resolves the path through DownloadUtils.getFilePath with the stored file name. Returns false
     * when the file is absent or deletion throws.
     */
    private boolean deleteFile(Context context, String url) {
        boolean result = false;
        File file = new File(DownloadUtils.getFilePath(context, url));
        try {
            result = file.delete();
        } catch (Exception e) {
        }
        return result;
    }


    /**
     * 60 minutes gives 3,600,000 ms. Zero or a negative value gives one minute.
     */
    public void setExpireMinutes(int minutes) {
        if (minutes <= 0) {
            this.expireTime = 60000L;
            return;
        }
        this.expireTime = minutes * 60 * 1000L;
    }

    /**
     * Takes kilobytes: 3000 gives 3,072,000 bytes. A negative value gives 1024 bytes, and zero
     * gives 0.
     */
    public void setMaxSize(int size) {
        if (size < 0) {
            this.maxSize = 1024L;
            return;
        }
        this.maxSize = size * 1024L;
    }

    /**
     * Clamped to 1 to 50, so 0 becomes 1 and 80 becomes 50. initialize sets this to 10, overriding
     * any earlier call.
     */
    public void setConcurrentDownloads(int number) {
        if (number < 1) {
            number = 1;
        } else if (number > 50) {
            number = 50;
        }
        GlobalConfigManager.getInstance().setConcurrentDownloadsAllowed(number);
    }

    /**
     * Returns true when the file already has the expected length. Otherwise it deletes the partial
     * file, so the caller starts the download again.
     */
    public boolean allocateFile(Context context, String url, long contentLength) {
        if (DownloadUtils.isFileSizeMatch(context, url, contentLength)) {
            return true;
        }
        DownloadUtils.deleteFile(url);
        return false;
    }

    /**
     * Needs a map entry whose recorded size is within tolerance of size, plus DownloadUtils
     * confirming the file on disk is complete.
     */
    public boolean isCached(Context context, String url, long size) {
        String key = IdGenerator.hashText(url);
        CacheEntry entry = entries.get(key);
        if (entry != null) {
            if (isWithinTolerance(entry.size, size)) {
                return DownloadUtils.isFileComplete(context, url, size);
            }
        }
        return false;
    }

    /**
     * Rejects a null context, an empty URL or a non-positive size before taking the lock.
     */
    public boolean cacheFile(Context context, String url, long size) {
        boolean result = false;
        if (context == null) {
            return result;
        }
        if (TextUtils.isEmpty(url)) {
            return result;
        }
        if (size <= 0L) {
            return result;
        }
        String filename = DownloadUtils.encodeName(url);
        String md5 = IdGenerator.hashText(url);
        CacheEntry entry = createEntry(filename, md5, size);
        String flag;
        synchronized (LOCK) {
            // Trims first so the new file is added against a cache that already fits its limits.
            trimCache(context);
            CacheEntry e = entries.get(md5);
            if (e != null) {
                // When the sizes match, the file is kept and only re-recorded with a new flag and
                // the fresh timestamp from createEntry.
                if (isWithinTolerance(e.size, size)) {
                    flag = StringDecryptorKt.decode(new byte[]{}, 120);
                } else {
                    // When the sizes differ, the old entry is logged with another flag and its
                    // file deleted before the new download is moved in.
                    e.flag = XorDecoder.decode(new byte[]{}, 201);
                    e.timestamp = System.currentTimeMillis();
                    deleteFile(context, filename);
                    saveEntry(context, e);
                    if (commitFile(context, url)) {
                        flag = XorDecoder.decode(new byte[]{}, 13);
                    } else {
                        // If the move fails, the old entry stays in the map even though its file
                        // was deleted and its change was logged.
                        return result;
                    }
                }
            } else {
                if (commitFile(context, url)) {
                    flag = XorDecoder.decode(new byte[]{}, 13);
                } else {
                    return result;
                }
            }
            putEntry(entry, flag, md5, context);
            return true;
        }
    }

    public void initialize(Context context) {
        // Sets the default of 10 concurrent downloads, so setConcurrentDownloads must run after
        // this to take effect.
        GlobalConfigManager.getInstance().setConcurrentDownloadsAllowed(10);
        synchronized (LOCK) {
            loadEntries(context, entries);
            createDirs(context);
            // Trimming right after loading removes entries that expired since the index was last
            // written.
            trimCache(context);
        }
    }
}
