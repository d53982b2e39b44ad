// Stand-in for the relocated ExoPlayer file data source the ad SDK bundles (not in the source).
package com.vivo.google.android.exoplayer3.upstream;

public class FileDataSource implements DataSource {
}
