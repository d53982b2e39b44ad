// Stand-in for the ad SDK's report event kinds (not in the source); the one type callers import under several package names. The server event codes are not in the source: getCode() is the kind's ordinal.
package com.vivo.mobilead.model.click;

public enum AdClickType {
    CLICK, SHOW, EXPOSURE, PLAY, VIDEO_END, CUSTOM, TRACKING, WEB_CLICK, WEB_TRACK, PLAN_THREE, PLAN_FIVE;

    public int getCode() {
        return ordinal();
    }
}
