/*
 * Reads the current ConfigManager config to answer ad-strategy questions: request timeouts per ad
 * type, a code-to-value name map built from extraInfoList, and the set of event strategies for a
 * placement. getStrategies picks records at random, weighted by each record's duration. If none is
 * picked it falls back to the DEFAULT_TYPE record, then to the first record, and finally to a
 * built default, so callers always get at least one entry. hasEnabledStrategy builds on
 * getStrategies and reports whether any chosen record is active. Each call fetches the config
 * afresh and nothing is cached here.
 */
package com.vivo.mobilead.util;

import app.crypto.text.XorDecoder;

import com.vivo.ad.model.AdRecord;
import com.vivo.ad.model.EventRecord;
import com.vivo.mobilead.manager.ConfigManager;
import com.vivo.mobilead.model.ResponseModel;
import com.vivo.mobilead.parser.ResponseParser;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class AdStrategyUtil {
    /**
     * Returns the timeoutMap entry for adType when there is one. With no entry, types 9, 3, 4 and
     * 5 get 3000 ms, type 2 gets 1500 ms, and any other type keeps ResponseModel.defaultTimeout.
     * If the config or its map is null, the default is returned for every type, even 2 or 9.
     */
    public static Long getTimeout(int adType) {
        ResponseModel response = ConfigManager.getInstance().getConfig();
        long timeout = ResponseModel.defaultTimeout;
        if (response != null && response.timeoutMap != null) {
            Long mapValue = response.timeoutMap.get(adType);
            if (mapValue == null) {
                timeout = (adType == 9 ||
                        adType == 3 ||
                        adType == 4 ||
                        adType == 5)
                        ? 3000L
                        : ((adType == 2) ? 1500L : timeout);
            } else {
                timeout = mapValue;
            }
        }
        
        return timeout;
    }
    
    public static HashMap<Integer, String> getTypeNames() {
        ResponseModel response = ConfigManager.getInstance().getConfig();
        HashMap<Integer, String> result = new HashMap<>();
        // A NONE source type means there is no usable config, so an empty map is returned. When
        // two records share a code, the later one overwrites the earlier.
        if (response != null && response.sourceType != ResponseParser.ResponseType.NONE) {
            List<AdRecord> extraInfoList = response.extraInfoList;
            Iterator<AdRecord> iterator = extraInfoList.iterator();
            
            while (iterator.hasNext()) {
                AdRecord info = iterator.next();
                result.put(info.code, info.value);
            }
        }
        
        return result;
    }
    
    /**
     * The result is keyed by eventType, so when several picked records share a type the last one
     * wins. A record is picked when its duration and ratio are positive and a draw from 0 to 99 is
     * at most duration times 100. For duration 0.3, draws 0 through 30 pass, which is 31 chances
     * in 100. A duration of 1.0 or more always passes.
     */
    public static HashMap<Integer, EventRecord> getStrategies(String placementId) {
        ResponseModel response = ConfigManager.getInstance().getConfig();
        HashMap<Integer, EventRecord> result = new HashMap<>();
        
        try {
            if (response != null && response.sourceType != ResponseParser.ResponseType.NONE) {
                List<AdRecord> extraInfoList = response.extraInfoList;
                if (extraInfoList != null && extraInfoList.size() > 0) {
                    HashMap<String, List<EventRecord>> eventMap = response.eventRecordMap;
                    if (eventMap != null) {
                        Random random = new Random();
                        List<EventRecord> eventList = eventMap.get(placementId);
                        if (eventList != null && eventList.size() > 0) {
                            for (int i = 0; i < eventList.size(); ++i) {
                                EventRecord event = eventList.get(i);
                                // Check if event duration and ratio are valid
                                if (event.duration > 0.0 &&
                                        event.ratio > 0.0F &&
                                        (double) random.nextInt(100) <= event.duration * 100.0) {
                                    result.put(event.eventType, event);
                                }
                            }
                            
                            // No record won its draw, so the first record of DEFAULT_TYPE is
                            // taken. If none has that type, the next step takes the record at
                            // index 0.
                            if (result.isEmpty()) {
                                Iterator<EventRecord> iterator = eventList.iterator();
                                
                                while (iterator.hasNext()) {
                                    EventRecord record = iterator.next();
                                    if (record.eventType == ResponseParser.AdConstants.DEFAULT_TYPE) {
                                        result.put(record.eventType, record);
                                        break;
                                    }
                                }
                            }
                            
                            if (result.isEmpty()) {
                                EventRecord record = eventList.get(0);
                                result.put(record.eventType, record);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            String errorMsg = XorDecoder.decode(new byte[]{}, 208);
            String errorMsg2 = "" + e.getMessage();
            VADLog.e(errorMsg, errorMsg2);
        }
        
        // Reached with an empty result when the config is absent or of NONE type, when it has no
        // extra info, when there are no events for placementId, or when the try failed. The built
        // record has duration 1.0 and ratio 1.0 and carries placementId in message.
        if (result.isEmpty()) {
            EventRecord defaultEvent = new EventRecord();
            defaultEvent.eventType = ResponseParser.AdConstants.DEFAULT_TYPE;
            defaultEvent.duration = 1.0;
            defaultEvent.ratio = 1.0F;
            defaultEvent.message = placementId;
            result.put(defaultEvent.eventType, defaultEvent);
        }
        
        return result;
    }
    
    /**
     * Returns true as soon as one chosen record is non-null and isActive(). Since getStrategies
     * never returns an empty map, the result rests on isActive, and that includes the built
     * default record.
     */
    public static boolean hasEnabledStrategy(String placementId) {
        HashMap<Integer, EventRecord> strategies = getStrategies(placementId);
        if (!strategies.isEmpty()) {
            Iterator<EventRecord> iterator = strategies.values().iterator();
            
            while (iterator.hasNext()) {
                EventRecord model = iterator.next();
                if (model != null && model.isActive()) {
                    return true;
                }
            }
        }
        
        return false;
    }
}
