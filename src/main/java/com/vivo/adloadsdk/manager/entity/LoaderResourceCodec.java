/*
 * Stores an ActivityMetaInfo as a JSON object holding its name and its meta values flattened into
 * one string, and rebuilds an ActivityMetaInfo from such JSON. encode appends each value followed
 * by a separator constant; decode splits on a separator constant and wraps the pieces with
 * Arrays.asList. JsonListCodec uses these two methods to store whole lists, and a parse error
 * gives null.
 */
package com.vivo.adloadsdk.manager.entity;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.text.TextUtils;

import com.vivo.adloadsdk.AdLog;
import com.vivo.adloadsdk.JsonUtils;
import com.vivo.adloadsdk.loader.ActivityMetaInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoaderResourceCodec extends JsonListCodec<ActivityMetaInfo> {
    public LoaderResourceCodec() {
    }

    @Override
    public String encode(ActivityMetaInfo componentInfo) {
        Map<String, Object> map = new HashMap<>();
        String name = componentInfo.name;
        map.put(XorDecoder.decode(new byte[]{}, 196), name);
        StringBuilder sb = new StringBuilder();
        List<String> res = componentInfo.metaValues;
        // A null list encodes as an empty string, the same as an empty list.
        if (res != null) {
            for (String s : res) {
                sb.append(s).append(StringDecryptorKt.decode(new byte[]{}, 144));
            }
        }

        String opResStr = sb.toString();
        map.put(XorDecoder.decode(new byte[]{}, 191), opResStr);
        return new JSONObject(map).toString();
    }

    @Override
    public ActivityMetaInfo decode(String data) {
        ActivityMetaInfo componentInfo = new ActivityMetaInfo();
        try {
            JSONObject jsonObject = new JSONObject(data);
            componentInfo.name = JsonUtils.getString(XorDecoder.decode(new byte[]{}, 55), jsonObject);
            String resStr = JsonUtils.getString(StringDecryptorKt.decode(new byte[]{}, 137), jsonObject);
            // When the flattened string is empty, metaValues is left null rather than set to an
            // empty list, so an empty list comes back as null after a round trip.
            if (!TextUtils.isEmpty(resStr)) {
                // split reads its argument as a regular expression and drops trailing empty
                // pieces, including the one after the final separator, so trailing empty values do
                // not come back.
                String[] res = resStr.split(XorDecoder.decode(new byte[]{}, 27));
                // Arrays.asList returns a fixed-size list backed by the array, so values cannot be
                // added to or removed from the decoded list.
                componentInfo.metaValues = Arrays.asList(res);
            }
            return componentInfo;
        } catch (JSONException e) {
            AdLog.error(XorDecoder.decode(new byte[]{}, 65), XorDecoder.decode(new byte[]{}, 11), e);
        }
        return null;
    }
}
