// Stands in for the ad SDK's public location holder that media pass in.
package com.vivo.mobilead.model;

public class VLocation {
    private final double lng;
    private final double lat;
    private final long time;

    public VLocation(double lng, double lat, long time) {
        this.lng = lng;
        this.lat = lat;
        this.time = time;
    }

    public double getLng() {
        return lng;
    }

    public double getLat() {
        return lat;
    }

    public long getTime() {
        return time;
    }

    public String getLocationInfo() {
        return lng + "," + lat;
    }
}
