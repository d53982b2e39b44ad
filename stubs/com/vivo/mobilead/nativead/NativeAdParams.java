// Stand-in for the ad SDK's public native-ad request parameters (not in the source).
package com.vivo.mobilead.nativead;

public class NativeAdParams {
}
