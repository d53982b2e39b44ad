// Stand-in for the ad SDK's material preloader (not in the source); loads nothing.
package com.vivo.mobilead.util;

import com.vivo.mobilead.unified.base.AdRequestBuilder;

public class MaterialLoader {
    public static void load(AdRequestBuilder request) {
    }
}
