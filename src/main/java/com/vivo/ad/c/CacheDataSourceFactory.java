/*
 * Builds data sources that read through an on-disk SimpleCache and fall back to the network
 * through a DefaultDataSourceFactory with a shared bandwidth meter. Each createDataSource call
 * first reads a config flag, then builds a new cache, whose encryption depends on that flag. The
 * cache goes on external storage with a 300 MB limit when access is allowed and writable.
 * Otherwise it goes in the app cache directory with 100 MB.
 */
package com.vivo.ad.c;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import com.vivo.google.android.exoplayer3.upstream.DataSource;
import com.vivo.google.android.exoplayer3.upstream.DefaultBandwidthMeter;
import com.vivo.google.android.exoplayer3.upstream.DefaultDataSourceFactory;
import com.vivo.google.android.exoplayer3.upstream.FileDataSource;
import com.vivo.google.android.exoplayer3.upstream.cache.CacheDataSink;
import com.vivo.google.android.exoplayer3.upstream.cache.CacheDataSource;
import com.vivo.google.android.exoplayer3.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.vivo.google.android.exoplayer3.upstream.cache.SimpleCache;
import com.vivo.mobilead.util.DeviceDataAccess;

import java.io.File;

public class CacheDataSourceFactory implements DataSource.Factory{
    private final Context context;
    private final DefaultDataSourceFactory upstreamFactory;
    /**
     * Must be refreshed before createCache reads it; createDataSource does this in that order.
     */
    private int cacheEncryptionFlag;

    public CacheDataSourceFactory(Context context, String userAgent) {
        this.context = context;
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        this.upstreamFactory = new DefaultDataSourceFactory(context, bandwidthMeter,
                new com.vivo.google.android.exoplayer3.upstream.DefaultHttpDataSourceFactory(userAgent, bandwidthMeter)
        );
    }

    @Override
    public DataSource createDataSource() {
        // The default 0 means the cache is built unencrypted; only 1 turns encryption on.
        cacheEncryptionFlag = com.vivo.mobilead.manager.ConfigManager.getInstance().getInt(XorDecoder.decode(new byte[]{}, 110), 0);
        SimpleCache cache = createCache();
        // Arguments in order: the cache, the network source, a file source for reading cached
        // data, a sink writing cache files of up to 3 MB (3145728 bytes), flags of 3, and no event
        // listener.
        return new CacheDataSource(cache,
                upstreamFactory.createDataSource(),
                new FileDataSource(),
                new CacheDataSink(cache, 3 * 1024 * 1024), 3, null);
    }

    private SimpleCache createCache() {
        // && binds tighter than ||, so this is true below Marshmallow, or when both runtime
        // permissions are granted.
        boolean isGranted = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || context.checkSelfPermission(XorDecoder.decode(new byte[]{}, 66)) == PackageManager.PERMISSION_GRANTED && context.checkSelfPermission(StringDecryptorKt.decryptFromBase64(new byte[]{}, 249)) == PackageManager.PERMISSION_GRANTED;
        boolean storageAllowed;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On Android 11 and later only all-files access counts, and the runtime permission
            // result is ignored.
            storageAllowed = Environment.isExternalStorageManager();
        }else {
            storageAllowed = isGranted;
        }
        boolean externalStorageAvailable = storageAllowed && DeviceDataAccess.getInstance().canWriteExternalStorage();

        File cacheDirectory;
        int cacheSize;

        try {
            if (externalStorageAvailable) {
                // 300 * 1024 * 1024 is 314572800 bytes.
                cacheDirectory = new File(Environment.getExternalStorageDirectory(), StringDecryptorKt.decryptFromBase64(new byte[]{}, 247));
                cacheSize = 300 * 1024 * 1024;
            } else {
                cacheDirectory = new File(context.getCacheDir(), StringDecryptorKt.decryptFromBase64(new byte[]{}, 65));
                cacheSize = 100 * 1024 * 1024;
            }

        } catch (Exception e) {
            // Any exception while picking the external directory falls back to the app cache
            // directory with the smaller limit.
            cacheDirectory = new File(context.getCacheDir(), StringDecryptorKt.decryptFromBase64(new byte[]{}, 82));
            cacheSize = 100 * 1024 * 1024;
        }
        // Evicts the least recently used cached data once the total size passes cacheSize bytes.
        LeastRecentlyUsedCacheEvictor evictor = new LeastRecentlyUsedCacheEvictor(cacheSize);
        return new SimpleCache(cacheDirectory, evictor, cacheEncryptionFlag == 1);
    }
}
