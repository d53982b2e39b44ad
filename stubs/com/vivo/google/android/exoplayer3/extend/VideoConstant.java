// Stand-in for the ad SDK's relocated ExoPlayer extension constants (not in the source).
package com.vivo.google.android.exoplayer3.extend;

public class VideoConstant {
    public enum PlayerType {
        EXO
    }
}
