// Stand-in for the Pangle ad SDK request description (outside SDK, not in the source).
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private final String codeId;
    private final boolean autoPlay;
    private final int adCount;
    private final String bid;
    private final float expressWidth;
    private final float expressHeight;

    private AdSlot(Builder b) {
        codeId = b.codeId;
        autoPlay = b.autoPlay;
        adCount = b.adCount;
        bid = b.bid;
        expressWidth = b.expressWidth;
        expressHeight = b.expressHeight;
    }

    public String getCodeId() { return codeId; }
    public boolean isAutoPlay() { return autoPlay; }
    public int getAdCount() { return adCount; }
    public String getBidAdm() { return bid; }
    public float getExpressViewAcceptedWidth() { return expressWidth; }
    public float getExpressViewAcceptedHeight() { return expressHeight; }

    public static class Builder {
        private String codeId;
        private boolean autoPlay;
        private int adCount = 1;
        private String bid;
        private float expressWidth;
        private float expressHeight;

        public Builder setCodeId(String codeId) { this.codeId = codeId; return this; }
        public Builder setIsAutoPlay(boolean autoPlay) { this.autoPlay = autoPlay; return this; }
        public Builder setAdCount(int adCount) { this.adCount = adCount; return this; }
        public Builder withBid(String bid) { this.bid = bid; return this; }
        public Builder setExpressViewAcceptedSize(float width, float height) { expressWidth = width; expressHeight = height; return this; }
        public AdSlot build() { return new AdSlot(this); }
    }
}
