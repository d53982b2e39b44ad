// Stand-in for the relocated ExoPlayer data source the ad SDK bundles (not in the source).
package com.vivo.google.android.exoplayer3.upstream;

public interface DataSource {
    interface Factory {
        DataSource createDataSource();
    }
}
