// Stand-in for the ad SDK's cached-ads bidding collector (not in the source).
package com.vivo.mobilead.unified.base;

import com.vivo.ad.model.EventRecord;

import java.util.HashMap;

public class CachedAdCollector extends AdCollector {
    public CachedAdCollector(HashMap<Integer, EventRecord> eventRecords, String requestToken, String positionId) {
        super(eventRecords, requestToken, positionId);
    }
}
