/*
 * Collects the responses to several parallel ad requests and picks the one to show. Each response
 * arrives through onResponse, which records it, updates the shared AdResult and counts down the
 * outstanding requests. When the count reaches zero, safelyRun is called at once and any queued
 * run of this task on the shared handler is removed. safelyRun first plans a winner from the event
 * records alone, then resolves the actual id from the responses that arrived. It builds a summary
 * of every request's outcome and reports to the SelectCallback. The volatile isPending flag makes
 * sure the selection and callback happen at most once.
 */
package com.vivo.mobilead.util;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.text.TextUtils;

import com.vivo.ad.model.EventRecord;
import com.vivo.mobilead.listener.ResponseListener;
import com.vivo.mobilead.model.AdResult;
import com.vivo.mobilead.parser.ResponseParser;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

public class AdSelectTask<T> extends SafeRunnable implements ResponseListener {

    /**
     * Set to false on the first selection; later responses and runs are then ignored.
     */
    private volatile boolean isPending = true;
    private SelectCallback displayCallback;
    private List<NativeAdParams2> savedResponses = new ArrayList<>(2);
    /**
     * Starts at the number of request params and counts down once per response.
     */
    private AtomicInteger totalRequestCount;
    private HashMap<Integer, EventRecord> eventRecordMap;
    private AdResult result;
    /**
     * Token and code passed to onSelectedId on failure; they are overwritten by each response that
     * did not load.
     */
    private String requestToken = XorDecoder.decode(new byte[]{}, 35);
    private int failCode = 40213;
    /**
     * Keyed by slot id; pre-filled with a failure entry for every request, so slots that never
     * answer still show up in the summary.
     */
    private HashMap<Integer, String> responseMap = new HashMap<>();
    private HashMap<Integer, T> paramMap;
    /**
     * Slot ids from the main request, in priority order, checked first by resolveAdId.
     */
    private int[] ddtAdSize;

    /**
     * The size of requestParams sets the expected response count, and its keys seed responseMap.
     */
    public AdSelectTask(HashMap<Integer, EventRecord> eventRecords, HashMap<Integer, T> requestParams, String appId, String posId) {
        eventRecordMap = eventRecords;
        paramMap = requestParams;
        totalRequestCount = new AtomicInteger(paramMap.size());
        result = createInitialResult(appId, posId);
        fillResponseMap(requestParams);
    }

    // Resets the number of responses to wait for.
    public void setPendingCount(int count) {
        // Replaces the counter object, so responses already counted are ignored and counting
        // restarts from count.
        totalRequestCount = new AtomicInteger(count);
    }

    public void setCallback(SelectCallback selectCallback) {
        displayCallback = selectCallback;
    }

    @Override
    public void onResponse(NativeAdParams2 params) {

        // Return if our strategy is finished.
        if (!isPending) {
            return;
        }

        // Values carried by the main request
        if (params.getSlotId().intValue() == ResponseParser.AdConstants.MAIN_REQUEST_ID.intValue()) {
            ddtAdSize = params.getAdSizes();
            if (!TextUtils.isEmpty(params.getSource())) {
                result.source = params.getSource();
            }

            result.responsePosId = params.getPosId();
            if (!TextUtils.isEmpty(params.getExtra())) {
                result.appId = params.getExtra();
            }
        }


        String logMessage;
        // A loaded response overwrites its slot's pre-filled failure entry with a success entry. A
        // failed one also records its key and count as the values later reported through
        // onSelectedId.
        if (params.isPreload()) {
            logMessage = params.getSlotId() + XorDecoder.decode(new byte[]{}, 146)
                    + ResponseParser.AdConstants2.STATUS_SUCCESS + StringDecryptorKt.decryptFromBase64(new byte[]{}, 151);
        } else {
            requestToken = params.getKey();
            failCode = params.getCount();
            logMessage = params.getSlotId() + StringDecryptorKt.decryptFromBase64(new byte[]{}, 59)
                    + ResponseParser.AdConstants2.STATUS_FAIL + XorDecoder.decode(new byte[]{}, 127) + params.getKey();
        }
        // Each response's count is appended to a running list, with a decoded separator between
        // entries.
        if (TextUtils.isEmpty(result.responseCodes)) {
            result.responseCodes = String.valueOf(params.getCount());
        } else {
            result.responseCodes += XorDecoder.decode(new byte[]{}, 4) + params.getCount();
        }

        responseMap.put(params.getSlotId(), logMessage);
        savedResponses.add(params);

        // Once every response has arrived, select right away.
        if (totalRequestCount.decrementAndGet() == 0) {
            HandlerManager.getInstance().getHandler().removeCallbacks(this);
            this.run();
        }
    }

    public interface SelectCallback {
        void onResult(AdResult result);

        void onSelectedId(int selectedId, String token);

        void onSelectedAdId(Integer adId);
    }

    @Override
    public void safelyRun() {

        if (!isPending) {
            return;
        }

        // Cleared before any work, so a concurrent or later call returns at the guard above.
        isPending = false;

        // Runs before resolveAdId; it only sets plannedId and does not affect which id is
        // resolved.
        chooseWinner();
        int slotId = resolveAdId();

        StringBuilder responseBuilder = new StringBuilder();
        for (HashMap.Entry<Integer, String> entry : responseMap.entrySet()) {
            responseBuilder.append(XorDecoder.decode(new byte[]{}, 199)).append(entry.getValue());
        }

        // Each entry is prefixed with a decoded separator; replaceFirst then strips the first
        // match of another decoded pattern from the joined text.
        result.responseSummary = responseBuilder.toString().replaceFirst(XorDecoder.decode(new byte[]{}, 75), "");

        if (slotId != -1) {
            result.selectedId = String.valueOf(slotId);
            if (displayCallback == null) return;

            // Looks up the response for the resolved id. A slot that failed to load is reported
            // with resolvedId set to -1 and the stored fail code and token.
            for (NativeAdParams2 savedResponse : savedResponses) {
                if (savedResponse.getSlotId() == slotId) {
                    // A selected ad that did not load is reported with its id cleared, together with the failure.
                    if (!savedResponse.isPreload()) {
                        result.resolvedId = -1;
                        displayCallback.onResult(result);
                        displayCallback.onSelectedId(failCode, requestToken);
                    } else {
                        result.adType = savedResponse.getType();
                        displayCallback.onResult(result);
                        displayCallback.onSelectedAdId(slotId);
                    }
                    return;
                }
            }
        } else {
            // No usable id was resolved, so the result is reported as a failure with the stored
            // code and token.
            if (displayCallback == null) return;
            displayCallback.onResult(result);
            displayCallback.onSelectedId(failCode, requestToken);
        }
    }

    /**
     * Returns result.resolvedId. If no responses were saved, it returns whatever that field
     * already held.
     */
    private int resolveAdId() {

        int selectedId = -1;

        if (!savedResponses.isEmpty()) {
            // Priority pass: ids are tried in ddtAdSize order, and the first one whose response
            // loaded wins.
            if (ddtAdSize != null && ddtAdSize.length > 0) {
                for (int id : ddtAdSize) {
                    for (NativeAdParams2 savedResponse : savedResponses) {
                        if (savedResponse.isPreload() && savedResponse.getSlotId() == id) {
                            selectedId = savedResponse.getSlotId();
                            break;
                        }
                    }

                    if (selectedId != -1) {
                        break;
                    }
                }
            }

            if (selectedId != -1) {
                result.resolvedId = selectedId;
            } else {
                // With no priority hit, a weighted pick is made among loaded responses; if that
                // yields -1, the first saved response is used even if it failed.
                result.resolvedId = weightedPick(savedResponses);
                if (result.resolvedId == -1) {
                    result.resolvedId = savedResponses.get(0).getSlotId();
                }
            }
        }

        return result.resolvedId;
    }

    /**
     * Only loaded responses that have an event record are considered, and of these, only those
     * tied at the lowest count. A single candidate is returned directly; otherwise one is chosen
     * at random in proportion to its ratio.
     */
    private int weightedPick(List<NativeAdParams2> params) {
        if (params == null || params.size() <= 0) {
            return -1;
        }

        int minRequestCount = Integer.MAX_VALUE;
        List<EventRecord> validRecords = new ArrayList<>();
        for (NativeAdParams2 param : params) {
            EventRecord record = eventRecordMap.get(param.getSlotId());
            if (param.isPreload() && record != null) {
                validRecords.add(record);
                if (minRequestCount > record.count) {
                    minRequestCount = record.count;
                }
            }
        }

        // Returns -1 when no loaded response has a record, which makes the caller fall back.
        if (validRecords.size() <= 0) {
            return -1;
        }


        float totalRatio = 0f;
        List<EventRecord> minCountRecords = new ArrayList<>();

        for (EventRecord entry : validRecords) {
            if (entry.count == minRequestCount) {
                totalRatio += entry.ratio;
                minCountRecords.add(entry);
            }
        }

        int count = minCountRecords.size();
        if (count == 1) {
            return minCountRecords.get(0).eventType;
        } else if (totalRatio > 0) {
            // Example: ratios 0.3 and 0.7 give a total of 1.0, so random is 0–99. The first entry
            // raises lastIndex to 30 and wins for 0–30. The second raises it to 100 and wins for
            // the rest.
            int random = new Random().nextInt((int) (totalRatio * 100));
            int lastIndex = 0;

            for (EventRecord entry : minCountRecords) {
                lastIndex += entry.ratio * 100;
                if (random <= lastIndex) {
                    return entry.eventType;
                }
            }
        }

        // Also reached when the tied ratios sum to zero or the running sum never reaches the
        // random value.
        return -1;
    }

    private AdResult createInitialResult(String appId, String posId) {
        AdResult result = new AdResult();
        result.appId = appId;
        result.posId = posId;
        return result;
    }

    private void fillResponseMap(HashMap<Integer, T> requestParams) {
        if (requestParams != null) {
            for (HashMap.Entry<Integer, T> entry : requestParams.entrySet()) {
                // Each entry combines the slot id, a decoded label, the fail status and the
                // initial requestToken.
                responseMap.put(entry.getKey(), entry.getKey() + XorDecoder.decode(new byte[]{}, 208)
                        + ResponseParser.AdConstants2.STATUS_FAIL + StringDecryptorKt.decryptFromBase64(new byte[]{}, 253) + requestToken);
            }
        }
    }


    /**
     * Uses the same lowest-count, ratio-weighted draw as weightedPick, but over every event record
     * whether or not a response arrived. It stores the chosen event type as plannedId, or -1 when
     * none is chosen.
     */
    private void chooseWinner() {
        // Records with a count at or above this start value never lower the minimum. If every
        // record does, no record matches and plannedId stays -1.
        int min = 10000000;
        for (Map.Entry<Integer, EventRecord> entry : eventRecordMap.entrySet()) {
            EventRecord record = entry.getValue();
            if (min > record.count) {
                min = record.count;
            }
        }

        float totalRatio = 0f;
        List<EventRecord> eventRecords = new ArrayList<>();

        for (Map.Entry<Integer, EventRecord> entry : eventRecordMap.entrySet()) {
            EventRecord record = entry.getValue();
            if (record.count == min) {
                totalRatio += record.ratio;
                eventRecords.add(record);
            }
        }

        int hitResult = -1;
        int count = eventRecords.size();
        if (count == 1) {
            hitResult = eventRecords.get(0).eventType;
        } else {
            if (totalRatio > 0) {

                int lastIndex = 0;
                int limit = new Random().nextInt((int) (totalRatio * 100));
                for (EventRecord eventRecord : eventRecords) {
                    lastIndex += eventRecord.ratio * 100;
                    if (limit <= lastIndex) {
                        hitResult = eventRecord.eventType;
                        break;
                    }
                }

            }
        }

        result.plannedId = hitResult;
    }
}
