// Stands in for the ad SDK's per-network response record that the network selection collects.
package com.vivo.mobilead.util;

public class NativeAdParams2 {
    private Integer slotId;
    private boolean preload;
    private String key;
    private int count;
    private String posId;
    private String source;
    private String extra;
    private int[] adSizes;

    public Integer getSlotId() {
        return slotId;
    }

    public NativeAdParams2 setSlotId(Integer slotId) {
        this.slotId = slotId;
        return this;
    }

    public Integer getType() {
        return slotId;
    }

    public boolean isPreload() {
        return preload;
    }

    public NativeAdParams2 setPreload(boolean preload) {
        this.preload = preload;
        return this;
    }

    public String getKey() {
        return key;
    }

    public NativeAdParams2 setKey(String key) {
        this.key = key;
        return this;
    }

    public int getCount() {
        return count;
    }

    public NativeAdParams2 setCount(int count) {
        this.count = count;
        return this;
    }

    public String getPosId() {
        return posId;
    }

    public NativeAdParams2 setPosId(String posId) {
        this.posId = posId;
        return this;
    }

    public String getSource() {
        return source;
    }

    public NativeAdParams2 setSource(String source) {
        this.source = source;
        return this;
    }

    public String getExtra() {
        return extra;
    }

    public NativeAdParams2 setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    public int[] getAdSizes() {
        return adSizes;
    }

    public NativeAdParams2 setAdSizes(int[] adSizes) {
        this.adSizes = adSizes;
        return this;
    }
}
