// Stand-in for the ad SDK player's playback report record (not in the source).
package com.vivo.mobilead.player;

public class PlaybackReport {
    public String adItem;
    public String sourceAppend;
    public String playDuration;
    public String totalDuration;
    public String startPosition;
    public String endPosition;
    public String reportSource;
    public String extraInfo;
    public int completeType;
}
