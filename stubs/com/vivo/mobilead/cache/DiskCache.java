// Stand-in for the ad SDK's key/value disk cache (not in the source): one file per key, oldest dropped over the count/size limits.
package com.vivo.mobilead.cache;

import android.content.Context;

import com.vivo.mobilead.cache4.CacheEntry;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Comparator;

public class DiskCache {
    private final File directory;
    private final int maxCount;
    private final long maxSize;

    private DiskCache(File directory, int maxCount, long maxSize) {
        this.directory = directory;
        this.maxCount = maxCount;
        this.maxSize = maxSize;
        if (directory != null && !directory.exists()) {
            directory.mkdirs();
        }
    }

    private File valueFile(String key) {
        return new File(directory, Integer.toHexString(key.hashCode()) + ".v");
    }

    private File expiryFile(String key) {
        return new File(directory, Integer.toHexString(key.hashCode()) + ".e");
    }

    public synchronized void put(String key, CacheItem item) {
        if (key == null || item == null || directory == null) {
            return;
        }
        write(valueFile(key), item.getValue() == null ? "" : item.getValue());
        write(expiryFile(key), String.valueOf(item.getExpireAt()));
        trim();
    }

    public synchronized String get(String key, boolean removeIfExpired) {
        if (key == null || directory == null) {
            return null;
        }
        File file = valueFile(key);
        if (!file.exists()) {
            return null;
        }
        String expiry = read(expiryFile(key));
        long expireAt = expiry == null ? 0L : Long.parseLong(expiry.trim());
        if (expireAt > 0 && System.currentTimeMillis() > expireAt) {
            if (removeIfExpired) {
                remove(key);
            }
            return null;
        }
        file.setLastModified(System.currentTimeMillis());
        return read(file);
    }

    public synchronized CacheEntry getEntry(String key) {
        if (key == null || directory == null) {
            return null;
        }
        File file = valueFile(key);
        if (!file.exists()) {
            return null;
        }
        return new CacheEntry(key, file.length(), file.getAbsolutePath(), file.lastModified());
    }

    public synchronized void remove(String key) {
        if (key == null || directory == null) {
            return;
        }
        valueFile(key).delete();
        expiryFile(key).delete();
    }

    public synchronized void clear() {
        File[] files = directory == null ? null : directory.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    private void trim() {
        File[] values = directory.listFiles((dir, name) -> name.endsWith(".v"));
        if (values == null) {
            return;
        }
        Arrays.sort(values, Comparator.comparingLong(File::lastModified));
        long size = 0;
        for (File f : values) {
            size += f.length();
        }
        int count = values.length;
        for (File f : values) {
            if ((maxCount <= 0 || count <= maxCount) && (maxSize <= 0 || size <= maxSize)) {
                break;
            }
            size -= f.length();
            count--;
            String base = f.getName().substring(0, f.getName().length() - 2);
            f.delete();
            new File(directory, base + ".e").delete();
        }
    }

    private static void write(File file, String text) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
        }
    }

    private static String read(File file) {
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            return new String(data, 0, off, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public static class Builder {
        private final Context context;
        private File directory;
        private int maxCount;
        private long maxSize;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDirectory(File directory) {
            this.directory = directory;
            return this;
        }

        public Builder setMaxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public Builder setMaxSize(Long maxSize) {
            this.maxSize = maxSize == null ? 0L : maxSize;
            return this;
        }

        public DiskCache build() {
            File dir = directory != null ? directory : (context == null ? null : context.getCacheDir());
            return new DiskCache(dir, maxCount, maxSize);
        }
    }
}
