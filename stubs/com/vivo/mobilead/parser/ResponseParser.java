// Stand-in for the ad SDK's response parser base and its constants (not in the source).
package com.vivo.mobilead.parser;

import com.vivo.mobilead.net.AdNetException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ResponseParser {
    public abstract Object parseResponse(JSONObject data) throws AdNetException, JSONException;

    public static class AdConstants {
        public static final int GDT = 2;
        public static final int sourceType = 3;
        public static final Integer KS = 4;
        public static final int PLATFORM_MAIN = 1;
        public static final int PLATFORM_GDT = GDT;
        public static final int PLATFORM_KS = KS;
        public static final int PLATFORM_BD = 5;
        public static final Integer MAIN_REQUEST_ID = PLATFORM_MAIN;
        public static final int DEFAULT_TYPE = PLATFORM_MAIN;
        public static final Integer VIVO = PLATFORM_MAIN;
        public static final Integer TT = 3;
        public static final Integer value = 0;
        public static final int VALUE = 0;
        public static final int mode = 0;
        public static final int reportValue = 0;
        public static final int flag = 0;
        public static final int version = 0;
        public static final Integer MATERIAL_PICTURE = 1;
        public static final Integer MATERIAL_VIDEO = 2;
        public static final Integer MATERIAL_MIXED = 3;
        public static final Integer adType = VIVO;
    }

    public static class AdConstants2 {
        public static final int STATUS_SUCCESS = 1;
        public static final int STATUS_FAIL = 0;
    }

    public enum ResponseType {
        NONE, CACHE, NETWORK
    }
}
