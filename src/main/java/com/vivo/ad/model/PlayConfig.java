/*
 * Parses three integer flags from JSON and turns them into a threshold and two yes/no answers.
 * Defaults of 0, 1 and 0 are passed to getInt.
 */
package com.vivo.ad.model;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class PlayConfig implements Serializable {
    private int autoPlayFlag;
    private int playInterval;
    private int muteFlag;

    public PlayConfig(JSONObject jsonObject) {
        autoPlayFlag = JsonParserUtil.getInt(XorDecoder.decode(new byte[]{}, 37), jsonObject, 0);
        playInterval = JsonParserUtil.getInt(XorDecoder.decode(new byte[]{}, 5), jsonObject, 1);
        muteFlag = JsonParserUtil.getInt(StringDecryptorKt.decryptFromBase64(new byte[]{}, 70), jsonObject, 0);
    }

    public int getThreshold() {
        // Returns playInterval, which defaults to 1.
        return playInterval;
    }

    public boolean isSilentInstall() {
        // True only when muteFlag is exactly 1; any other value, such as 2, gives false.
        return muteFlag == 1;
    }

    public boolean isAutoOpen() {
        // True only when autoPlayFlag is exactly 1, and its default of 0 gives false.
        return autoPlayFlag == 1;
    }
}
