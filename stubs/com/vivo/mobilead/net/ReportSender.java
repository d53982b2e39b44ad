// Stand-in for the ad SDK's report URL sender (not in the source): there is no network, nothing is sent.
package com.vivo.mobilead.net;

public class ReportSender {
    public boolean send(String url) {
        return false;
    }
}
