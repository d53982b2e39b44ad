// Stand-in for the ad SDK's public ad request parameters (not in the source).
package com.vivo.mobilead.unified.base;

import com.vivo.mobilead.model.BackUrlInfo;

public class AdParams {
    private final Builder builder;

    private AdParams(Builder builder) {
        this.builder = builder;
    }

    public String getPositionId() {
        return builder.positionId;
    }

    public String getSourceAppend() {
        return builder.gameId;
    }

    public String getWxAppId() {
        return builder.wxAppId;
    }

    public BackUrlInfo getBackUrlInfo() {
        return builder.backUrlInfo;
    }

    public int getFetchTimeout() {
        return builder.fetchTimeout;
    }

    public int getSplashOrientation() {
        return builder.splashOrientation;
    }

    public int getRefreshIntervalSeconds() {
        return builder.refreshIntervalSeconds;
    }

    public int getVideoPolicy() {
        return builder.videoPolicy;
    }

    public int getNativeExpressWidth() {
        return builder.nativeExpressWidth;
    }

    public int getNativeExpressHegiht() {
        return builder.nativeExpressHeight;
    }

    public boolean getAutoNativeExpressHegiht() {
        return builder.autoNativeExpressHeight;
    }

    public int getFloorPrice() {
        return builder.floorPrice;
    }

    public Boolean getVideoPlayMute() {
        return builder.videoPlayMute;
    }

    public Boolean getAudioFocus() {
        return builder.audioFocus;
    }

    public int getAdCount() {
        return builder.adCount;
    }

    public static class Builder {
        private final String positionId;
        private String gameId;
        private String wxAppId;
        private BackUrlInfo backUrlInfo;
        private int fetchTimeout;
        private int splashOrientation;
        private int refreshIntervalSeconds;
        private int videoPolicy;
        private int nativeExpressWidth = -1;
        private int nativeExpressHeight = -1;
        private boolean autoNativeExpressHeight;
        private int floorPrice = -1;
        private Boolean videoPlayMute;
        private Boolean audioFocus;
        private int adCount = 1;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        public Builder setGameId(String gameId) {
            this.gameId = gameId;
            return this;
        }

        public Builder setWxAppid(String wxAppId) {
            this.wxAppId = wxAppId;
            return this;
        }

        public Builder setBackUrlInfo(BackUrlInfo backUrlInfo) {
            this.backUrlInfo = backUrlInfo;
            return this;
        }

        public Builder setFetchTimeout(int fetchTimeout) {
            this.fetchTimeout = fetchTimeout;
            return this;
        }

        public Builder setSplashOrientation(int splashOrientation) {
            this.splashOrientation = splashOrientation;
            return this;
        }

        public Builder setRefreshIntervalSeconds(int refreshIntervalSeconds) {
            this.refreshIntervalSeconds = refreshIntervalSeconds;
            return this;
        }

        public Builder setVideoPolicy(int videoPolicy) {
            this.videoPolicy = videoPolicy;
            return this;
        }

        public Builder setNativeExpressWidth(int nativeExpressWidth) {
            this.nativeExpressWidth = nativeExpressWidth;
            return this;
        }

        public Builder setNativeExpressHegiht(int nativeExpressHeight) {
            this.nativeExpressHeight = nativeExpressHeight;
            return this;
        }

        public Builder autoNativeExpressHegiht() {
            this.autoNativeExpressHeight = true;
            return this;
        }

        public Builder setFloorPrice(int floorPrice) {
            this.floorPrice = floorPrice;
            return this;
        }

        public Builder setVideoPlayMute(Boolean videoPlayMute) {
            this.videoPlayMute = videoPlayMute;
            return this;
        }

        public Builder setAudioFocus(Boolean audioFocus) {
            this.audioFocus = audioFocus;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public AdParams build() {
            return new AdParams(this);
        }
    }
}
