package com.vivo.adloadsdk.manager;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.adloadsdk.AdLog;
import com.vivo.adloadsdk.manager.base.ApkSource;
import com.vivo.adloadsdk.manager.check.CheckResult;
import com.vivo.adloadsdk.manager.check.DownloadStatusListener;
import com.vivo.adloadsdk.manager.entity.AdItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Gets APK files from a directory or the assets and extracts them to the item's cache directory.
 *
 * @see ApkFileScanner
 */
public class ApkFileProvider implements ApkSource {

    private PluginManager cache;
    private List<AdItem> entries;
    private String directory;

    public ApkFileProvider(String directory) {
        this.cache = PluginManager.getInstance();
        this.directory = directory;
        this.entries = ApkFileScanner.scanDirectory(this.directory);
    }

    /**
     * No-op.
     */
    @Override
    public void forwardCheck(int minVersion, CheckResult result) {

    }

    private AdItem findEntry(int version) {
        if(this.entries == null) {
            return null;
        }
        for(AdItem item : this.entries) {
            if(item.code == version) {
                return item;
            }
        }
        return null;
    }

    /**
     * No-op.
     *
     * @param selected the selected AD item entry.
     */
    @Override
    public void onEntityReady(AdItem selected) {
        // no-op
    }

    private void prepareEntry(AdItem entry, Context cxt) {
    }

    /**
     * <p>Looks up the local entry matching {@code current}, or the first entry if {@code current} is
     * {@code null}, and returns it if the cached plugin of that code is missing, older or has no file.
     *
     * @param current information about the current installed plugin, or {@code null}.
     * @return the local {@link AdItem} to use, or {@code null} if the cached plugin is usable.
     */
    public AdItem resolveEntry(Context ctx, AdItem current) {
        AdItem result = null;
        if(current != null) {
            result = findEntry(current.code);
        } else {
            result = this.entries != null ? this.entries.get(0) : null;
        }
        if(result != null) {
            prepareEntry(result, ctx);
            AdItem cached = this.cache.getPluginInfo(result.code);
            if(cached == null) {
                AdLog.verbose(XorDecoder.decode(new byte[]{}, 86), StringDecryptorKt.decode(new byte[]{}, 68) + result);
                return result;
            } else if(cached.code < result.code) {
                AdLog.verbose(XorDecoder.decode(new byte[]{}, 128), XorDecoder.decode(new byte[]{}, 233) + result);
                return result;
            } else {
                File file = new File(cached.filePath);
                if(!file.exists() || file.length() == 0) {
                    AdLog.verbose(XorDecoder.decode(new byte[]{}, 228), StringDecryptorKt.decode(new byte[]{}, 81));
                    cache.deleteApp(cached);
                    return result;
                }
                AdLog.verbose(XorDecoder.decode(new byte[]{}, 173), StringDecryptorKt.decode(new byte[]{}, 68) + result.code);
            }
        }
        return null;
    }

    private void copyStream(InputStream input, File output) throws IOException {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(output);
            byte[] buffer = new byte[8192];
            int read;
            while((read = input.read(buffer, 0, buffer.length)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch(Exception e) {
            AdLog.error(XorDecoder.decode(new byte[]{}, 114), StringDecryptorKt.decode(new byte[]{}, 90), e);
            throw e;
        } finally {
            if(out != null) {
                try {
                    out.close();
                } catch(Exception e) {}
            }
        }
    }

    /**
     * <p>Copies the specified {@link AdItem} APK file from the directory, or from the assets if no
     * directory is set, to the item's cache path and returns the result file.
     *
     * @param ctx
     * @param selected
     * @return the copied file, or {@code null} if the item has no path or the source could not be read.
     */
    @Override
    public File startDownload(Context ctx, AdItem selected, DownloadStatusListener downloadStatusListener) {
        if(selected == null || selected.filePath == null) {
            AdLog.error(StringDecryptorKt.decode(new byte[]{}, 169), StringDecryptorKt.decode(new byte[]{}, 108));
            return null;
        }
        String entryFileName = selected.getDownloadUrl();
        File file = new File(selected.resolveCachePath(ctx), entryFileName);
        InputStream input = null;
        try {
            if(!TextUtils.isEmpty(this.directory)) {
                File dir = new File(this.directory);
                String[] fileSplit = selected.filePath.split(File.separator);
                String fileName = fileSplit[1];
                input = new FileInputStream(dir + File.separator + fileName);
            } else {
                input = ctx.getAssets().open(selected.filePath);
            }
            copyStream(input, file);
            return file;
        } catch(Exception e) {
            AdLog.error(StringDecryptorKt.decode(new byte[]{}, 196), StringDecryptorKt.decode(new byte[]{}, 124), e);
        } finally {
            if(input != null) {
                try {
                    input.close();
                } catch(IOException e) {
                }
            }
        }

        return null;
    }
}
