// Stand-in for the ad SDK's bidding collector (not in the source): no other network answers here, so when it runs it reports a failure.
package com.vivo.mobilead.unified.base;

import com.vivo.ad.model.EventRecord;

import java.util.HashMap;

public class AdCollector implements Runnable {
    protected final HashMap<Integer, EventRecord> eventRecords;
    protected final String requestToken;
    protected final String positionId;
    protected AdLoadCallback callback;
    protected int expectedCount;

    public AdCollector(HashMap<Integer, EventRecord> eventRecords, String requestToken, String positionId) {
        this.eventRecords = eventRecords;
        this.requestToken = requestToken;
        this.positionId = positionId;
    }

    public void setCallback(AdLoadCallback callback) {
        this.callback = callback;
    }

    public void setExpectedCount(int expectedCount) {
        this.expectedCount = expectedCount;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onFailed(-1, "");
        }
    }
}
