// Stand-in for the ad SDK's bidding interface (not in the source).
package com.vivo.mobilead.unified;

public interface IBidding {
    int getPrice();

    String getPriceLevel();

    void sendLossNotification(int winPrice, int lossReason, int adnId, String adnName);

    void sendWinNotification(int price);
}
