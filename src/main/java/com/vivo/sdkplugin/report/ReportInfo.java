/*
 * Holds the fields of one report event and converts them to and from a string map. toParams writes
 * each non-empty field under its own decoded key, and fromParams reads the same set of fields
 * back, copying only non-empty values. Tags travel as one joined string built by joinTags and
 * split back into a list by splitTags. resolveUrl and resolveDeviceId prefer the entry
 * ConfigManager holds for this object's token and fall back to this object's own fields.
 */
package com.vivo.sdkplugin.report;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Map;

public class ReportInfo {

    /**
     * Written by setPackageName and read by getPackage.
     */
    public String packageName;
    public String token;
    public String vendor;

    public String appName;
    public String eventId;
    public String errorCode;
    /**
     * Written by setUrl; read by getPackageName and as the fallback in resolveUrl.
     */
    public String url;
    public String deviceId;
    public String action;
    public String adId;
    public String sdkVersion;
    public String errorCodeUnused;

    /**
     * Joined into one parameter by toParams and rebuilt by fromParams through splitTags.
     */
    public ArrayList<String> tags;

    public void setErrorCodeUnused(String errorCodeUnused) {
        this.errorCodeUnused = errorCodeUnused;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getPackage() {
        return packageName;
    }

    public String getToken() {
        return token;
    }

    /**
     * Returns the url field, not packageName; resolveUrl reads registered entries through this
     * getter.
     */
    public String getPackageName() {
        return url;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    /**
     * Writes packageName, which getPackage returns.
     */
    public void setPackageName(String url) {
        this.packageName = url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * Null or empty ids are ignored, so an earlier non-empty id is kept.
     */
    public void setEventId(String eventId) {
        if (TextUtils.isEmpty(eventId) == false) {
            this.eventId = eventId;
        }
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Only adds to the caller's map and never removes; a null or empty field is skipped, so any
     * value already in the map under that key stays. Fields are written in a fixed order, and a
     * later put under an equal key would replace an earlier one.
     */
    public void toParams(Map<String, String> params) {
        String value = null;

        value = packageName;
        if (TextUtils.isEmpty(value) == false) {

            params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 229), value);
        }

        value = token;
        if (TextUtils.isEmpty(value) == false) {
            params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 199), value);
        }

        value = vendor;
        if (TextUtils.isEmpty(value) == false) {
            params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 195), value);
        }

        value = errorCode;
        if (TextUtils.isEmpty(value) == false) {
            params.put(XorDecoder.decode(new byte[]{
            },200), value);
        }

        value = url;
        if (TextUtils.isEmpty(value) == false) {
            params.put(XorDecoder.decode(new byte[]{
            },96), value);
        }

        value = eventId;
        if (TextUtils.isEmpty(value) == false) {
            params.put(XorDecoder.decode(new byte[]{
            }, 233), value);
        }

        value = deviceId;
        if (TextUtils.isEmpty(value) == false) {
            params.put(StringDecryptorKt.decryptFromBase64(new byte[]{},51), value);
        }

        value = action;
        if (TextUtils.isEmpty(value) == false) {
            params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 128), value);
        }

        value = adId;
        if (TextUtils.isEmpty(value) == false) {
            params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 101), value);
        }

        value = appName;
        if (TextUtils.isEmpty(value) == false) {
            params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 66), value);
        }

        value = errorCodeUnused;
        if (TextUtils.isEmpty(value) == false) {
            params.put(XorDecoder.decode(new byte[]{
            },55), value);
        }

        // joinTags gives null for a missing or empty list and an empty string when every tag is
        // empty; both are skipped here.
        value = joinTags(tags);
        if (TextUtils.isEmpty(value) == false) {
            params.put(XorDecoder.decode(new byte[]{
            },166), value);
        }

        value = sdkVersion;
        if (TextUtils.isEmpty(value) == false) {
            params.put(XorDecoder.decode(new byte[]{
            },103), value);
        }
    }

    /**
     * 处理上报地址
     */
    public String resolveUrl() {
        // Uses the getPackageName() value of the entry ConfigManager registered under this token
        // when it is non-empty; with no token, no entry or an empty value, this object's url field
        // is returned, which may be null.
        String url = null;

        if (TextUtils.isEmpty(token) == false) {
            final ReportInfo item
                    = ConfigManager.getInstance().getItem(token);
            if (item != null) {
                url = item.getPackageName();
            }

            if (TextUtils.isEmpty(url) == false) {
                return url;
            }
        }

        return this.url;
    }

    /**
     * 获取唯一标识
     */
    public String resolveDeviceId() {
        // Delegates to the registered entry's own resolveDeviceId, which follows that entry's
        // token in turn; only when there is no token or no entry is this object's deviceId
        // returned, even if null.
        if (TextUtils.isEmpty(token) == false) {
            final ReportInfo item
                    = ConfigManager.getInstance().getItem(token);
            if (item != null) {
                return item.resolveDeviceId();
            }
        }

        return deviceId;
    }

    /**
     * A null or empty map leaves dest untouched. Each field is copied only when its value is
     * non-empty, so fields already set on dest survive absent keys; dest must be non-null once the
     * map has entries.
     */
    public static void fromParams(Map<String, String> params, ReportInfo dest) {
        if (params != null && params.size() > 0) {
            String value = null;

            value = params.get(XorDecoder.decode(new byte[]{
            },81));
            if (TextUtils.isEmpty(value) == false) {
                dest.setPackageName(value);
            }

            value = params.get(XorDecoder.decode(new byte[]{
            },216));
            if (TextUtils.isEmpty(value) == false) {
                dest.setToken(value);
            }

            value = params.get(XorDecoder.decode(new byte[]{
            },92));
            if (TextUtils.isEmpty(value) == false) {
                dest.setVendor(value);
            }

            value = params.get(StringDecryptorKt.decryptFromBase64(new byte[]{},41));
            if (TextUtils.isEmpty(value) == false) {
                dest.setErrorCode(value);
            }

            value = params.get(XorDecoder.decode(new byte[]{
            },121));
            if (TextUtils.isEmpty(value) == false) {
                dest.setUrl(value);
            }

            value = params.get(StringDecryptorKt.decryptFromBase64(new byte[]{},149));
            if (TextUtils.isEmpty(value) == false) {
                dest.setEventId(value);
            }

            value = params.get(XorDecoder.decode(new byte[]{
            },116));
            if (TextUtils.isEmpty(value) == false) {
                dest.setDeviceId(value);
            }

            value = params.get(XorDecoder.decode(new byte[]{
            },210));
            if (TextUtils.isEmpty(value) == false) {
                dest.setAction(value);
            }

            value = params.get(XorDecoder.decode(new byte[]{
            },157));
            if (TextUtils.isEmpty(value) == false) {
                dest.setAdId(value);
            }

            value = params.get(XorDecoder.decode(new byte[]{
            },9));
            if (TextUtils.isEmpty(value) == false) {
                dest.setAppName(value);
            }

            value = params.get(XorDecoder.decode(new byte[]{
            },91));
            if (TextUtils.isEmpty(value) == false) {
                dest.setErrorCodeUnused(value);
            }

            value = params.get(XorDecoder.decode(new byte[]{
            },113));
            if (TextUtils.isEmpty(value) == false) {
                // A value made only of separators splits into an empty list, which is not set, so
                // dest keeps any earlier tags.
                ArrayList<String> tags = splitTags(value);
                if (tags != null && tags.size() > 0) {
                    dest.setTags(tags);
                }
            }

            value = params.get(XorDecoder.decode(new byte[]{
            },62));
            if (TextUtils.isEmpty(value) == false) {
                dest.setSdkVersion(value);
            }

        }
    }

    /**
     * Appends the decoded separator after every non-empty tag, the last included, so the result
     * ends with a separator. Example: ["a", "", "b"] gives a, separator, b, separator; the empty
     * tag is dropped.
     */
    private static String joinTags(ArrayList<String> tags) {
        String result = null;

        StringBuilder sb = null;

        if (tags != null && tags.size() > 0) {
            sb = new StringBuilder();

            for (String tag : tags) {
                if (TextUtils.isEmpty(tag) == false) {
                    sb.append(tag);
                    sb.append(XorDecoder.decode(
                            new byte[]{},209
                    ));
                }
            }

            result = sb.toString();
        }

        return result;
    }

    /**
     * Splits on a decoded separator and keeps only non-empty pieces, so leading, repeated or
     * trailing separators produce no empty tags. Null or empty input gives null.
     */
    private static ArrayList<String> splitTags(String tags) {
        if (TextUtils.isEmpty(tags)) {
            return null;
        }

        ArrayList<String> result = new ArrayList<>();

        // String.split treats its argument as a regular expression, so the decoded separator is
        // matched as a pattern.
        String[] tagArray = tags.split(StringDecryptorKt.decryptFromBase64(new byte[]{},27));
        if (tagArray != null && tagArray.length > 0) {
            for (String tag : tagArray) {
                if (TextUtils.isEmpty(tag) == false) {
                    result.add(tag);
                }
            }
        }

        return result;
    }
}
