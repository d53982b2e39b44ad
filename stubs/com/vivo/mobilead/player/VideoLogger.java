// Stand-in for the ad SDK player's log tag holder (not in the source).
package com.vivo.mobilead.player;

public class VideoLogger {
}
