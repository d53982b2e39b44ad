// Stand-in for the relocated ExoPlayer caching data source the ad SDK bundles (not in the source): wraps its upstream source.
package com.vivo.google.android.exoplayer3.upstream.cache;

import com.vivo.google.android.exoplayer3.upstream.DataSource;

public class CacheDataSource implements DataSource {
    public interface EventListener {
    }

    private final SimpleCache cache;
    private final DataSource upstream;

    /**
     * The read source, write sink, flags and listener are ignored, unlike ExoPlayer, which reads
     * and fills the cache through them.
     */
    public CacheDataSource(SimpleCache cache, DataSource upstream, DataSource cacheReadSource, CacheDataSink cacheWriteSink,
                           int flags, EventListener eventListener) {
        this.cache = cache;
        this.upstream = upstream;
    }
}
