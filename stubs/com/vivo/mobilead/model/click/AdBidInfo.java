// Stand-in for the ad SDK's bid info passed to click reports (not in the source).
package com.vivo.mobilead.model.click;

public class AdBidInfo {
    private String value;

    public String getValue() {
        return value;
    }
}
