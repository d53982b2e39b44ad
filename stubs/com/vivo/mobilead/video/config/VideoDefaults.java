// Stand-in for the ad SDK's video default settings (not in the source).
package com.vivo.mobilead.video.config;

public class VideoDefaults {
    public static final Integer DEFAULT_DURATION = 0;
}
