/*
 * Wraps one bound AdData for a bidding flow: getPrice and getPriceLevel read from it, and a win or
 * loss notification is reported at most once. bind has to be called first; until then the price
 * methods return error values and the notifications do nothing. The notified flag makes
 * reportResult send its tracking and request reports only for whichever of win or loss arrives
 * first.
 */
package com.vivo.mobilead.base2;

import app.crypto.text.XorDecoder;

import com.vivo.ad.model.AdData;
import com.vivo.mobilead.unified.IBidding;
import com.vivo.mobilead.util.AdReportHelper3;
import com.vivo.mobilead.util.VOpenLog;

public class BiddingAdWrapper implements IBidding {

    private static final String LOG_TAG = XorDecoder.decode(new byte[]{}, 73);

    private AdData adData;

    private String requestId;

    private volatile boolean notified;

    public BiddingAdWrapper() {
    }

    /**
     * Returns 4 when nothing is bound, the bitrate is 0 or a report was already sent. Bitrate 2
     * gives 2 for a valid price and 3 otherwise; for example, with video duration 100, cpm 80
     * gives 2 and cpm 120 gives 3, which is still reported with 120. Bitrate 1 gives 1 and reports
     * the ad's own video duration instead of cpm. Any other nonzero bitrate still reports but
     * returns 4.
     */
    public int reportWin(int cpm) {
        int status = 4;
        if (adData != null && adData.getBitrate() != 0 && !notified) {
            if (adData.getBitrate() == 2) {
                if (isValidPrice(adData, cpm)) {
                    status = 2;
                    adData.setReportType(cpm);
                } else {
                    VOpenLog.w(LOG_TAG, XorDecoder.decode(new byte[]{}, 24) + cpm + XorDecoder.decode(new byte[]{}, 114));
                    status = 3;
                }
            } else if (adData.getBitrate() == 1) {
                status = 1;
                cpm = adData.getVideoDuration();
                adData.setReportType(adData.getVideoDuration());
            }
            reportResult(adData, true, cpm, 0, 0, null);
        }
        return status;
    }

    public void bind(AdData adData, String requestId) {
        this.adData = adData;
        this.requestId = requestId;
    }

    public void reportResult(final AdData data, final boolean success, final int winPrice, final int lossReason, final int adnId, final String adnName) {
        // Only the first call sends reports; later wins or losses are ignored.
        if (notified) {
            return;
        }
        notified = true;

        AdReportHelper3.sendAdTrackingUrl(data, success, winPrice, lossReason, requestId);
        AdReportHelper3.reportAdRequest(data, success, winPrice, lossReason, adnId, adnName, requestId);
    }

    /**
     * Accepts prices in the range from above 0 up to the video duration; with a duration of 100,
     * the price 0 fails, 100 passes and 101 fails.
     */
    public boolean isValidPrice(AdData adData, int price) {
        if (adData == null) {
            return false;
        }
        return price > 0 && price <= adData.getVideoDuration();
    }

    @Override
    public int getPrice() {
        // Error codes are -2001 when unbound, -2002 when the bitrate is 0 and -2003 when the
        // duration is negative.
        if (adData == null) {
            return -2001;
        } else if (adData.getBitrate() == 0) {
            return -2002;
        }
        int price = adData.getVideoDuration();
        if (price < 0) {
            return -2003;
        }
        return adData.getVideoDuration();
    }

    @Override
    public String getPriceLevel() {
        // Returns an empty string when unbound or when extra is null.
        if (adData == null || adData.getExtra() == null) {
            return "";
        }
        return adData.getExtra();
    }

    @Override
    public void sendLossNotification(int winPrice, int lossReason, int adnId, String adnName) {
        // A loss is reported only for a nonzero bitrate and only if no report has been sent yet.
        if (adData != null && adData.getBitrate() != 0 && !notified) {
            reportResult(adData, false, winPrice, lossReason, adnId, adnName);
        }
    }

    @Override
    public void sendWinNotification(int secPrice) {
        // The status from reportWin is discarded.
        reportWin(secPrice);
    }
}
