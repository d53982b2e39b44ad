// Stand-in for the relocated ExoPlayer bandwidth meter the ad SDK bundles (not in the source): measures nothing.
package com.vivo.google.android.exoplayer3.upstream;

public class DefaultBandwidthMeter {
}
