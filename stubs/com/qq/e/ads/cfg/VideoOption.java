// Stand-in for the GDT ad SDK video options (outside SDK, not in the source).
package com.qq.e.ads.cfg;

public class VideoOption {
    private final boolean enableUserControl;
    private final int autoPlayPolicy;
    private final boolean autoPlayMuted;

    private VideoOption(Builder b) {
        enableUserControl = b.enableUserControl;
        autoPlayPolicy = b.autoPlayPolicy;
        autoPlayMuted = b.autoPlayMuted;
    }

    public boolean isEnableUserControl() { return enableUserControl; }
    public int getAutoPlayPolicy() { return autoPlayPolicy; }
    public boolean isAutoPlayMuted() { return autoPlayMuted; }

    public static class Builder {
        private boolean enableUserControl;
        private int autoPlayPolicy;
        private boolean autoPlayMuted = true;

        public Builder setEnableUserControl(boolean v) { enableUserControl = v; return this; }
        public Builder setAutoPlayPolicy(int v) { autoPlayPolicy = v; return this; }
        public Builder setAutoPlayMuted(boolean v) { autoPlayMuted = v; return this; }
        public VideoOption build() { return new VideoOption(this); }
    }
}
