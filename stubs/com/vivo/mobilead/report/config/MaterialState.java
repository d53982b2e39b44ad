// Stand-in for the ad SDK's material state holder (not in the source).
package com.vivo.mobilead.report.config;

public class MaterialState {
    public static int current;
}
