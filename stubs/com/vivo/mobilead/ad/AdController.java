// Stand-in for the ad SDK's base of its ad-type controllers (not in the source).
package com.vivo.mobilead.ad;

public abstract class AdController {
    public void destroy() {
    }
}
