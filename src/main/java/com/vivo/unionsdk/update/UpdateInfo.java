/*
 * Plain data record for a plugin update, with JSON round-tripping and ordering by versionCode.
 * toJson writes all seven fields and returns an empty string if anything throws, including for a
 * null argument. fromJson needs every field present with the right type and returns null
 * otherwise, never a half-filled record. toString wraps the toJson output in two fixed strings.
 */
package com.vivo.unionsdk.update;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import org.json.JSONObject;

public class UpdateInfo implements Comparable<UpdateInfo> {
    public String packageName;
    public int versionCode;
    public int targetVersion;
    public String downloadUrl;
    public String fileName;
    public boolean forceUpdate;
    public int retryCount;

    // 1. 对象转 JSON 字符串
    public static String toJson(UpdateInfo info) {
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 182), info.packageName);
            json.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 11), info.versionCode);
            json.put(XorDecoder.decode(new byte[]{}, 193), info.targetVersion);
            json.put(XorDecoder.decode(new byte[]{}, 245), info.downloadUrl);
            json.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 51), info.fileName);
            json.put(XorDecoder.decode(new byte[]{}, 225), info.retryCount);
            json.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 49), info.forceUpdate);
            return json.toString();
        } catch (Exception e) {
            // Callers can't tell a serialization failure from content, except that valid JSON
            // output is never empty.
            return "";
        }
    }

    @Override
    public String toString() {
        return StringDecryptorKt.decryptFromBase64(new byte[]{}, 62) + toJson(this) + XorDecoder.decode(new byte[]{}, 14);
    }

    // 2. JSON 字符串 转 对象
    public static UpdateInfo fromJson(String jsonStr) {
        try {
            UpdateInfo info = new UpdateInfo();
            JSONObject json = new JSONObject(jsonStr);
            info.packageName = json.getString(StringDecryptorKt.decryptFromBase64(new byte[]{}, 50));
            info.versionCode = json.getInt(XorDecoder.decode(new byte[]{}, 209));
            info.targetVersion = json.getInt(StringDecryptorKt.decryptFromBase64(new byte[]{}, 80));
            info.downloadUrl = json.getString(StringDecryptorKt.decryptFromBase64(new byte[]{}, 167));
            info.fileName = json.getString(XorDecoder.decode(new byte[]{}, 126));
            info.retryCount = json.getInt(XorDecoder.decode(new byte[]{}, 94));
            info.forceUpdate = json.getBoolean(StringDecryptorKt.decryptFromBase64(new byte[]{}, 176));
            return info;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public int compareTo(UpdateInfo o) {
        // A null argument always ranks below a non-null record.
        if (o==null) {
            return 1;
        }
        // The sign of the difference gives the order, for example 15 against 12 gives 3, so the
        // newer record ranks higher.
        return this.versionCode - o.versionCode;
    }
}
