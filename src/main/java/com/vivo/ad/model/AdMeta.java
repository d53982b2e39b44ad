/*
 * Parses descriptive app metadata from JSON: four strings and two string lists, all under keys
 * computed at runtime, exposed through getters. toString builds a text from runtime-computed
 * labels, quote characters and four of the fields.
 */
package com.vivo.ad.model;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AdMeta implements Serializable
{
    private String appName;
    private String packageName;
    private String versionName;
    private String developerName;
    private String videoInfo;
    private String subtitle;
    /**
     * The constructor replaces both list initializers with the getStringArray results, so these
     * empty lists are not what a constructed object holds.
     */
    private List<String> tagList = new ArrayList<>();
    private List<String> imageList = new ArrayList<>();

    public AdMeta(JSONObject context) {
        appName = JsonParserUtil.getString(XorDecoder.decode(new byte[]{}, 45), context);
        packageName = JsonParserUtil.getString(StringDecryptorKt.decryptFromBase64(new byte[]{}, 74), context);
        versionName = JsonParserUtil.getString(XorDecoder.decode(new byte[]{}, 127), context);
        developerName = JsonParserUtil.getString(XorDecoder.decode(new byte[]{}, 23), context);
        tagList = JsonParserUtil.getStringArray(StringDecryptorKt.decryptFromBase64(new byte[]{}, 119), context);
        imageList = JsonParserUtil.getStringArray(XorDecoder.decode(new byte[]{}, 68), context);
    }

    public String getDeveloperName() {
        return developerName;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    @Override
    public String toString() {
        // Only appName, packageName, versionName and developerName appear in the text; the two
        // lists, videoInfo and subtitle are left out.
        return XorDecoder.decode(new byte[]{}, 37) + appName + '\'' + StringDecryptorKt.decryptFromBase64(new byte[]{}, 158) + packageName + '\'' +
                XorDecoder.decode(new byte[]{}, 210) + versionName + '\'' +
                StringDecryptorKt.decryptFromBase64(new byte[]{}, 249) + developerName + '\'' +
        '}';
    }

    public String getVideoInfo() {
        return videoInfo;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
