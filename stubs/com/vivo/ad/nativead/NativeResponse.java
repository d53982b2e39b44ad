// Stand-in for the ad SDK's public native-ad response type (not in the source).
package com.vivo.ad.nativead;

public interface NativeResponse {
    int getPrice();

    String getPriceLevel();

    void sendLossNotification(int secondBid, int lossReason, int win, String relatedId);

    void sendWinNotification(int secondPrice);
}
