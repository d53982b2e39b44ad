/*
 * Serializes an ActivityComponent's class name, launch mode, theme, soft input mode, config
 * changes and screen orientation, plus an optional process name, into one JSON object string, and
 * parses such a string back into a new ActivityComponent. It supplies encode and decode to
 * JsonListCodec, which joins and splits lists of these entries. Parse errors are logged at debug
 * level and turn into null, so decodeList leaves such entries out.
 */
package com.vivo.adloadsdk.manager.entity;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.text.TextUtils;

import com.vivo.adloadsdk.AdLog;
import com.vivo.adloadsdk.JsonUtils;
import com.vivo.adloadsdk.loader.ActivityComponent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoaderInfoCodec extends JsonListCodec<ActivityComponent> {

    public LoaderInfoCodec() {
    }


    @Override
    public String encode(ActivityComponent componentInfo) {
        // Field order in the output follows the HashMap, not the order of the puts below.
        Map<String, Object> map = new HashMap<>();

        String className = componentInfo.name;
        map.put(StringDecryptorKt.decode(new byte[]{}, 243), className);

        Integer launchMode = componentInfo.launchMode;
        map.put(XorDecoder.decode(new byte[]{}, 219), launchMode);

        Integer theme = componentInfo.theme;
        map.put(StringDecryptorKt.decode(new byte[]{}, 87), theme);

        Integer softInputMode = componentInfo.softInputMode;
        map.put(StringDecryptorKt.decode(new byte[]{}, 92), softInputMode);

        Integer configChanges = componentInfo.configChanges;
        map.put(XorDecoder.decode(new byte[]{}, 17), configChanges);

        Integer screenOrientation = componentInfo.screenOrientation;
        map.put(XorDecoder.decode(new byte[]{}, 73), screenOrientation);

        // processName is written only when non-empty, so null and an empty string both encode as
        // an absent key.
        if (!TextUtils.isEmpty(componentInfo.processName)) {
            String processName = componentInfo.processName;
            map.put(StringDecryptorKt.decode(new byte[]{}, 246), processName);
        }

        return new JSONObject(map).toString();
    }


    @Override
    public ActivityComponent decode(String data) {

        // A parse error partway through discards this half-filled object, and the caller gets null
        // instead.
        ActivityComponent info = new ActivityComponent();
        try {
            JSONObject jsonObject = new JSONObject(data);
            info.name = JsonUtils.getString(StringDecryptorKt.decode(new byte[]{}, 199), jsonObject);
            info.launchMode = JsonUtils.getInt(StringDecryptorKt.decode(new byte[]{}, 16), jsonObject);
            info.theme = JsonUtils.getInt(StringDecryptorKt.decode(new byte[]{}, 221), jsonObject);
            info.softInputMode = JsonUtils.getInt(StringDecryptorKt.decode(new byte[]{}, 151), jsonObject);
            info.configChanges = JsonUtils.getInt(XorDecoder.decode(new byte[]{}, 196), jsonObject);
            info.screenOrientation = JsonUtils.getInt(XorDecoder.decode(new byte[]{}, 195), jsonObject);
            // processName is read back in every case; for entries encoded without it, the value
            // depends on what JsonUtils.getString returns for a missing key.
            info.processName = JsonUtils.getString(StringDecryptorKt.decode(new byte[]{}, 127), jsonObject);
            return info;
        } catch (JSONException e) {
            AdLog.debug(StringDecryptorKt.decode(new byte[]{}, 127), StringDecryptorKt.decode(new byte[]{}, 133), e);
        }
        return null;
    }

}
