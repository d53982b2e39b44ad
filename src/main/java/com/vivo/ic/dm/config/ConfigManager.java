/*
 * Looks up string configuration values per package from two sources tried in order: a
 * SharedPreferences store that is first refreshed from a checksummed JSON file, and a JSON file
 * read straight from a path built from the package name. The singleton needs init with a Context
 * before any lookup; until then getConfigForPackage logs and returns the default. A source list is
 * built the first time a package is looked up and kept in sourcesByPackage. Each source also keeps
 * what it read, so later changes on disk or in preferences are not seen. Both files go through
 * parseJson, which yields a map of non-empty keys to non-empty values.
 */
package com.vivo.ic.dm.config;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigManager {
    private static ConfigManager instance;
    /**
     * Tag used by every Log call in this class and in its inner sources.
     */
    private static final String logTag = StringDecryptorKt.decryptFromBase64(new byte[]{}, 126);
    private static final String reservedText = XorDecoder.decode(new byte[]{}, 101);
    private static final String spareText = XorDecoder.decode(new byte[]{}, 201);
    private static final String placeholder = null;
    private static final String extraText = XorDecoder.decode(new byte[]{}, 147);
    private static final String auxText = XorDecoder.decode(new byte[]{}, 252);
    private static final String secondaryText = XorDecoder.decode(new byte[]{}, 254);
    private static final String additionalText = XorDecoder.decode(new byte[]{}, 183);
    private static final String alternateText = StringDecryptorKt.decryptFromBase64(new byte[]{}, 138);
    /**
     * Application context set by init. While it is null, every lookup returns its default.
     */
    private Context context;
    /**
     * Ordered source lists keyed by package, built on the first lookup for each package and
     * touched only inside the synchronized lookup.
     */
    private Map<String, List<ConfigSource>> sourcesByPackage;

    private ConfigManager() {
    }

    /**
     * The instance is created lazily, and the second null check inside the lock keeps two racing
     * threads from both constructing one.
     */
    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    public String getConfig(String key, String defaultValue) {
        // Delegates with a package name decoded from a constant, so this overload always reads
        // that package's sources.
        return getConfigForPackage(key, defaultValue, StringDecryptorKt.decryptFromBase64(new byte[]{}, 190));
    }

    /**
     * The method is synchronized, so building the map and the lists, and filling each source's
     * cache through queryFromSources, happen on one thread at a time.
     */
    public synchronized String getConfigForPackage(String key, String defaultValue, String packageName) {
        if (this.context == null) {
            Log.e(logTag, XorDecoder.decode(new byte[]{}, 54));
            return defaultValue;
        } else if (TextUtils.isEmpty(key)) {
            Log.e(logTag, XorDecoder.decode(new byte[]{}, 156));
            return defaultValue;
        } else {
            String targetPackage = packageName;
            // A null packageName means the calling app's own package.
            if (packageName == null) {
                targetPackage = this.context.getPackageName();
            }

            if (this.sourcesByPackage == null) {
                this.sourcesByPackage = new HashMap();
            }
            Log.d(logTag, StringDecryptorKt.decryptFromBase64(new byte[]{}, 96) + this.sourcesByPackage.size());

            List<ConfigSource> sources = this.sourcesByPackage.get(targetPackage);
            // The order matters: queryFromSources returns the first non-empty answer, so a value
            // in preferences wins over the same key in the plain file.
            if (sources == null) {
                sources = new ArrayList();
                sources.add(new PrefsConfigSource(targetPackage));
                sources.add(new FileConfigSource(targetPackage));
                this.sourcesByPackage.put(targetPackage, sources);
            }

            String value = queryFromSources(key, sources);
            // queryFromSources turns a miss into an empty string. A key absent from both sources,
            // or stored as an empty string, therefore returns defaultValue.
            if (TextUtils.isEmpty(value) || "".equals(value)) {
                value = defaultValue;
            }
            return value;
        }
    }

    /**
     * The application context is stored, not the one passed in. A null argument only logs and
     * leaves any earlier context in place.
     */
    public void init(Context context) {
        if (context == null) {
            Log.e(logTag, XorDecoder.decode(new byte[]{}, 143));
        } else {
            this.context = context.getApplicationContext();
        }
    }

    /**
     * Walks the sources in list order, skips any whose isAvailable is false, and stops at the
     * first non-empty value. On the preferences source, isAvailable also triggers its one-time
     * import. The result is an empty string, not null, when nothing matches.
     */
    private String queryFromSources(String key, List<ConfigSource> sources) {
        String value = null;
        for (ConfigSource source : sources) {
            if (source.isAvailable()) {
                value = source.getValue(key);
                if (!TextUtils.isEmpty(value)) {
                    break;
                }
            }
        }
        if (TextUtils.isEmpty(value)) {
            value = "";
        }
        return value;
    }

    /**
     * Decodes the bytes with a charset named by a constant, trims them, and returns null when a
     * required top-level field is missing. Entries with an empty key or value are dropped, and a
     * later duplicate key overwrites an earlier one. An entry that lacks either field throws
     * JSONException, which aborts the whole parse.
     */
    private Map<String, String> parseJson(byte[] data) throws UnsupportedEncodingException, JSONException {
        JSONObject jsonObj = new JSONObject(new String(data, XorDecoder.decode(new byte[]{}, 191)).trim());
        if (!jsonObj.has(StringDecryptorKt.decryptFromBase64(new byte[]{}, 222))) {
            return null;
        }

        JSONArray entries = jsonObj.getJSONArray(XorDecoder.decode(new byte[]{}, 248));
        Map<String, String> configMap = new HashMap();

        for (int i = 0; i < entries.length(); i++) {
            JSONObject item = entries.getJSONObject(i);
            String key = item.getString(XorDecoder.decode(new byte[]{}, 49));
            String value = item.getString(StringDecryptorKt.decryptFromBase64(new byte[]{}, 118));
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                configMap.put(key, value);
            }
        }

        return configMap;
    }

    /**
     * Reads the whole file and returns its bytes. On any failure, such as a missing file, it logs
     * and returns null, so callers check for null rather than catch.
     */
    private byte[] readFile(File file) {
        ByteArrayOutputStream buffer = null;
        FileInputStream stream = null;

        byte[] result;
        try {
            stream = new FileInputStream(file);
            byte[] readBuffer = new byte[1024];
            buffer = new ByteArrayOutputStream(1024);

            int bytesRead;
            while ((bytesRead = stream.read(readBuffer)) != -1) {
                buffer.write(readBuffer, 0, bytesRead);
            }

            result = buffer.toByteArray();
            // Returning here still runs the finally block, so the stream is closed on success too.
            // Errors from close are only printed.
            return result;
        } catch (Exception e) {
            Log.e(logTag, StringDecryptorKt.decryptFromBase64(new byte[]{}, 134), e);
            result = null;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (buffer != null) {
                try {
                    buffer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        return result;
    }

    /**
     * Serves values from a SharedPreferences file, after a one-time import from a checksummed file
     * that isAvailable triggers.
     */
    public class PrefsConfigSource extends BaseConfigSource implements ConfigSource {
        /**
         * Set before any work, so the import is tried at most once per instance, even when it
         * fails or returns early.
         */
        private boolean loaded = false;
        /**
         * Snapshot of every preference, taken on the first getValue. Later writes are not seen by
         * this instance.
         */
        private Map<String, ?> prefsCache;

        public PrefsConfigSource(String packageName) {
            super(packageName);
        }

        /**
         * The matching file's name starts with the CRC32 of its content; it is imported
         * into preferences only when that name differs from the stored one and matches the content.
         */
        private void checkAndImport() {
            if (!this.loaded) {
                this.loaded = true;
                File dataDir = new File(XorDecoder.decode(new byte[]{}, 95));
                File targetFile = null;
                if (dataDir.exists()) {
                    // Takes the first entry whose path ends with the package name. listFiles gives
                    // no fixed order, so when several files match, which one is taken is not
                    // defined.
                    File[] files = dataDir.listFiles(this::matchesPackage);
                    if (files != null && files.length > 0) {
                        targetFile = files[0];
                    }
                }

                if (targetFile != null && targetFile.exists()) {
                    String fileName = targetFile.getName();
                    // The checksum is the part of the name before the last occurrence of the
                    // package name. For example, package p.q and file name 123p.q give index 3 and
                    // checksum 123. An index of 0 means there is no prefix, and -1 means no match;
                    // both abort.
                    int index = fileName.lastIndexOf(this.packageName);
                    if (index <= 0) {
                        return;
                    }

                    try {
                        SharedPreferences prefs = ConfigManager.this.context
                                .getSharedPreferences(StringDecryptorKt.decryptFromBase64(new byte[]{}, 7), 0);
                        String checksum = fileName.substring(0, index);
                        String prevChecksum = prefs.getString(StringDecryptorKt.decryptFromBase64(new byte[]{}, 214) + this.packageName, "");
                        // A stored checksum equal to this prefix means the same file was already
                        // imported, so it is not read again.
                        if (prevChecksum.equals(checksum)) {
                            Log.i(ConfigManager.logTag, StringDecryptorKt.decryptFromBase64(new byte[]{}, 77));
                            return;
                        }

                        byte[] data = ConfigManager.this.readFile(targetFile);
                        if (data == null) {
                            Log.e(ConfigManager.logTag, XorDecoder.decode(new byte[]{}, 149));
                            return;
                        }

                        CRC32 crc32 = new CRC32();
                        crc32.update(data);
                        String newChecksum = String.format(StringDecryptorKt.decryptFromBase64(new byte[]{}, 104), crc32.getValue());
                        // The CRC32 of the content is formatted with a constant pattern and must
                        // equal the name prefix. Otherwise the file is rejected and preferences
                        // stay untouched.
                        if (!checksum.equals(newChecksum)) {
                            Log.e(ConfigManager.logTag, StringDecryptorKt.decryptFromBase64(new byte[]{}, 76));
                            return;
                        }

                        Map<String, String> configMap = (Map<String, String>)
                                ConfigManager.this.parseJson(data);
                        // A null or empty map imports nothing and stores no checksum, so a later
                        // instance will check the file again.
                        if (configMap != null && configMap.size() > 0) {
                            SharedPreferences.Editor editor = prefs.edit();
                            // The checksum and the entries go into one commit. If the commit
                            // fails, neither is recorded and the file is retried later.
                            editor.putString(XorDecoder.decode(new byte[]{}, 184) + this.packageName, newChecksum);

                            for (Map.Entry<String, String> entry : configMap.entrySet()) {
                                editor.putString(entry.getKey(), entry.getValue());
                            }

                            if (!editor.commit()) {
                                Log.e(ConfigManager.logTag, StringDecryptorKt.decryptFromBase64(new byte[]{}, 179));
                                return;
                            }
                        }
                    } catch (Exception e) {
                        Log.e(ConfigManager.logTag,
                                StringDecryptorKt.decryptFromBase64(new byte[]{}, 145), e);
                    }
                }
            }
        }

        /**
         * Filter for listFiles: a file matches when its full path ends with the package name.
         */
        private boolean matchesPackage(File file) {
            if (file == null) {
                return false;
            }
            String path = file.getPath();
            return !TextUtils.isEmpty(path) && path.endsWith(this.packageName);
        }

        @Override
        public String getValue(String key) {
            // Only String values count. A missing or non-string entry returns an empty string,
            // which lets the next source answer.
            SharedPreferences prefs = ConfigManager.this.context.getSharedPreferences(XorDecoder.decode(new byte[]{}, 158), 0);
            if (this.prefsCache == null) {
                this.prefsCache = prefs.getAll();
            }

            Object valueObj = this.prefsCache.get(key);
            if (valueObj == null) {
                return "";
            } else {
                return valueObj instanceof String ? (String) valueObj : "";
            }
        }

        @Override
        public boolean isAvailable() {
            // Always reports available, and runs the import first so that getValue sees the
            // imported entries.
            this.checkAndImport();
            return true;
        }
    }


    /**
     * Serves values from a JSON file whose path is a constant prefix plus the package name. The
     * file is loaded once, on the first getValue.
     */
    public class FileConfigSource extends BaseConfigSource implements ConfigSource {
        private Map<String, String> cache;

        public FileConfigSource(String packageName) {
            super(packageName);
        }

        private void loadFile() {
            if (this.cache == null) {
                // The cache exists before the read, so a missing or malformed file is tried only
                // once and afterwards reads as empty.
                this.cache = new HashMap();
                File file = new File(StringDecryptorKt.decryptFromBase64(new byte[]{}, 118) + this.packageName);
                byte[] data = ConfigManager.this.readFile(file);
                if (data == null) {
                    Log.e(ConfigManager.logTag, XorDecoder.decode(new byte[]{}, 56));
                    return;
                }

                try {
                    Map<String, String> configMap = (Map<String, String>)
                            ConfigManager.this.parseJson(data);
                    if (configMap != null) {
                        this.cache.putAll(configMap);
                    }
                } catch (Exception e) {
                    // A parse failure is only printed and leaves the cache empty, so every key
                    // then falls through to an empty string.
                    e.printStackTrace();
                }
            }
        }

        @Override
        public String getValue(String key) {
            this.loadFile();
            String value = (String) this.cache.get(key);
            // A missing key gives an empty string, never null, matching what queryFromSources
            // treats as no answer.
            return TextUtils.isEmpty(value) ? "" : value;
        }

        @Override
        public boolean isAvailable() {
            // Once loaded, the source stays available whatever happens to the file. Before that,
            // availability depends on a file whose prefix is decoded from a constant.
            return this.cache != null ? true : (new File(StringDecryptorKt.decryptFromBase64(new byte[]{}, 36) + this.packageName)).exists();
        }
    }

    /**
     * Holds the package name that both sources use to find their files and, for preferences, to
     * build the stored checksum key.
     */
    public abstract class BaseConfigSource implements ConfigSource {
        public String packageName;

        public BaseConfigSource(String packageName) {
            this.packageName = packageName;
        }
    }


    /**
     * Contract used by queryFromSources: isAvailable is called before getValue, and an empty
     * string from getValue means no answer.
     */
    public interface ConfigSource {
        String getValue(String key);

        boolean isAvailable();
    }
}
