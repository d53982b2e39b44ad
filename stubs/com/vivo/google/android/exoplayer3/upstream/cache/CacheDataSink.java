// Stand-in for the relocated ExoPlayer cache sink the ad SDK bundles (not in the source).
package com.vivo.google.android.exoplayer3.upstream.cache;

public class CacheDataSink {
    private final SimpleCache cache;
    private final long maxCacheFileSize;

    public CacheDataSink(SimpleCache cache, long maxCacheFileSize) {
        this.cache = cache;
        this.maxCacheFileSize = maxCacheFileSize;
    }
}
