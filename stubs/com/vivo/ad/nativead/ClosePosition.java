// Stand-in for the ad SDK's public close-button position (not in the source).
package com.vivo.ad.nativead;

public enum ClosePosition {
    LEFT_TOP, RIGHT_TOP, LEFT_BOTTOM, RIGHT_BOTTOM
}
