// Stand-in for the ad SDK's dynamic-template conditions (not in the source): holds the ad and its size types.
package com.vivo.mobilead.unified.base.dynamic;

import com.vivo.ad.model.AdData;

import java.util.List;

public class DynamicCondition {
    private AdData adData;
    private List<Integer> sizeTypes;

    public AdData getAdData() {
        return adData;
    }

    public void setAdData(AdData adData) {
        this.adData = adData;
    }

    public List<Integer> getSizeTypes() {
        return sizeTypes;
    }

    public void setSizeTypes(List<Integer> sizeTypes) {
        this.sizeTypes = sizeTypes;
    }
}
