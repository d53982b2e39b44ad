// Stand-in for the relocated ExoPlayer media cache the ad SDK bundles (not in the source): holds its folder and evictor, caches nothing.
package com.vivo.google.android.exoplayer3.upstream.cache;

import java.io.File;

public class SimpleCache {
    private final File cacheDir;
    private final LeastRecentlyUsedCacheEvictor evictor;
    private final boolean encrypted;

    public SimpleCache(File cacheDir, LeastRecentlyUsedCacheEvictor evictor, boolean encrypted) {
        this.cacheDir = cacheDir;
        this.evictor = evictor;
        this.encrypted = encrypted;
    }
}
