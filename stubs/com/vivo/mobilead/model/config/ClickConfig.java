// Stand-in for the ad SDK's click source kinds and click type numbers (not in the source); the one ClickConfig callers import under several names. getId() is the kind's ordinal (the protocol numbers are not in the source).
package com.vivo.mobilead.model.config;

public enum ClickConfig {
    DEFAULT, WEB, BIND_ALL, click, source, config, extra, mode, value, visit, clickScene, canNoticePermission, DIRECT, clickMode, clickPointOption, clickSource, extraData, visitType, clickTarget, clickType;

    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_SLIDE = 2;
    public static final int TYPE_SHAKE_CONFIRMATION = 3;
    public static int area;
    public static int clickArea;
    public static int scene;

    public int getId() {
        return ordinal();
    }
}
