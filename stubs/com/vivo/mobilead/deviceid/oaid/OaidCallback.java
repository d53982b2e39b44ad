// Stand-in for the ad SDK's OAID result callback (not in the source).
package com.vivo.mobilead.deviceid.oaid;

public interface OaidCallback {
    void onSuccess(String oaid);

    void onError(Exception e);
}
