// Stand-in for the ad SDK's public native-ad response type (not in the source).
package com.vivo.ad.nativead;

public interface NativeResponse {
}
