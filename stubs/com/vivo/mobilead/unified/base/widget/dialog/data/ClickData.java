// Stand-in for the ad SDK's dialog click coordinates holder (not in the source).
package com.vivo.mobilead.unified.base.widget.dialog.data;

public class ClickData {
    private final int downX;
    private final int downY;
    private final int upX;
    private final int upY;
    private int clickArea;
    private String clickSource;
    private int clickScene;
    private int triggerType;
    private boolean autoClick;

    public ClickData(int downX, int downY, int upX, int upY) {
        this.downX = downX;
        this.downY = downY;
        this.upX = upX;
        this.upY = upY;
    }

    public ClickData(int downX, int downY, int upX, int upY, int clickArea, String clickSource) {
        this(downX, downY, upX, upY);
        this.clickArea = clickArea;
        this.clickSource = clickSource;
    }

    public int getDownX() {
        return downX;
    }

    public int getDownY() {
        return downY;
    }

    public int getUpX() {
        return upX;
    }

    public int getUpY() {
        return upY;
    }

    public int getClickArea() {
        return clickArea;
    }

    public String getClickSource() {
        return clickSource;
    }

    public int getClickScene() {
        return clickScene;
    }

    public int getTriggerType() {
        return triggerType;
    }

    public boolean isAutoClick() {
        return autoClick;
    }
}
