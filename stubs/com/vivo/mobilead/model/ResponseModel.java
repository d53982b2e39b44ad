// Stand-in for the ad SDK's cached server strategy (not in the source).
package com.vivo.mobilead.model;

import com.vivo.ad.model.AdRecord;
import com.vivo.ad.model.AdTextStyle;
import com.vivo.ad.model.EventRecord;
import com.vivo.mobilead.parser.ResponseParser;

import java.util.HashMap;
import java.util.List;

public class ResponseModel {
    public static long defaultTimeout = 3000L;
    public ResponseParser.ResponseType sourceType = ResponseParser.ResponseType.NONE;
    public HashMap<Integer, Long> timeoutMap;
    public HashMap<String, List<EventRecord>> eventRecordMap;
    public List<AdRecord> extraInfoList;
    public HashMap<Integer, HashMap<String, AdTextStyle>> styleMap;
}
