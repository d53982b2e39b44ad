// Stand-in for the ad SDK's click model constants (not in the source).
package com.vivo.mobilead.model;

public class ClickModel {
    public static final String VERSION_PREFIX = "";
}
