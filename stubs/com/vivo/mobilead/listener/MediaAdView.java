// Stand-in for the ad SDK's interface of ad views that describe their components for click reports (not in the source).
package com.vivo.mobilead.listener;

import org.json.JSONArray;
import org.json.JSONObject;

public interface MediaAdView {
    JSONObject getAdCompntInfo();

    JSONObject getCloseCompntInfo();

    JSONArray getBtnCompntInfos();
}
