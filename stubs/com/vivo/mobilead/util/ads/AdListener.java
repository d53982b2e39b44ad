// Stands in for the ad SDK's listener for install-status broadcasts of an ad's app.
package com.vivo.mobilead.util.ads;

public interface AdListener {
    void onMessage(AdStatusMessage message);
}
