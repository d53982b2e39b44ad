/*
 * Extends AdItem3 with the details of an app being advertised, parsed from one JSON element. The
 * parent constructor runs first on the same element, then this one reads package, size, version,
 * links, text and SDK fields under keys computed at runtime. The position argument changes only
 * the default permission mask. Permissions are parsed entry by entry into a list that is never
 * null after construction. The boolean helpers turn raw integers into yes/no answers, and toString
 * reports a subset of the fields plus the parent's getPlainText.
 */
package com.vivo.ad.model;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import com.vivo.ad.model.Permission;
import com.vivo.ic.jsonparser.JsonParserUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppAdInfo extends AdItem3 {
    private String packageName;
    private long fileSize;
    private int versionCode;
    private String md5;
    private int permissionMask;
    private String installUrl;
    private float score;
    private String iconUrl;
    private int appType;
    private String description;
    private String versionText;
    private int minSdk;
    private int targetSdk;
    private int installMode;
    private String deepLink;
    private String shortDesc;
    private String appTitle;
    private String appAlias;
    private String publisher;
    private String privacyUrl;
    private List<Permission> permissions;
    private int permissionState;
    private boolean forceDownload;
    private int thirdSource;
    private int status;
    private int code;
    private String splashTitle;
    private String quickAppPackage;
    private String link;
    private String extraInfo;

    public AppAdInfo(JSONObject element, int position) {
        super(element);
        // Overwritten at the minSdk read below, which also passes -1 as its default.
        minSdk = -1;
        packageName = JsonParserUtil.getString(XorDecoder.decode(new byte[]{}, 51), element);
        fileSize = JsonParserUtil.getLong(StringDecryptorKt.decryptFromBase64(new byte[]{}, 71), element);
        versionCode = JsonParserUtil.getInt(StringDecryptorKt.decryptFromBase64(new byte[]{}, 170), element);
        versionText = JsonParserUtil.getString(StringDecryptorKt.decryptFromBase64(new byte[]{}, 54), element);
        md5 = JsonParserUtil.getString(XorDecoder.decode(new byte[]{}, 150), element);
        // read but not kept
        JsonParserUtil.getString(StringDecryptorKt.decryptFromBase64(new byte[]{}, 23), element);
        installUrl = JsonParserUtil.getString(XorDecoder.decode(new byte[]{}, 4), element);

        // Position 2 gets 127 and every other position gets 511. The result is only the default
        // handed to getInt, so an explicit value in the element wins.
        int permissionMaskFlags = position == 2 ? 127 : 511;

        permissionMask = JsonParserUtil.getInt(XorDecoder.decode(new byte[]{}, 12), element, permissionMaskFlags);
        // Score defaults to 0.0f.
        score = JsonParserUtil.getFloat(StringDecryptorKt.decryptFromBase64(new byte[]{}, 201), element, 0.0f);
        iconUrl = JsonParserUtil.getString(StringDecryptorKt.decryptFromBase64(new byte[]{}, 61), element);
        appType = JsonParserUtil.getInt(StringDecryptorKt.decryptFromBase64(new byte[]{}, 241), element);
        description = JsonParserUtil.getString(XorDecoder.decode(new byte[]{}, 183), element);
        minSdk = JsonParserUtil.getInt(XorDecoder.decode(new byte[]{}, 5), element, -1);
        targetSdk = JsonParserUtil.getInt(StringDecryptorKt.decryptFromBase64(new byte[]{}, 210), element, 0);
        installMode = JsonParserUtil.getInt(XorDecoder.decode(new byte[]{}, 45), element, 0);
        deepLink = JsonParserUtil.getString(XorDecoder.decode(new byte[]{}, 231), element);
        shortDesc = JsonParserUtil.getString(StringDecryptorKt.decryptFromBase64(new byte[]{}, 221), element);
        appTitle = JsonParserUtil.getString(StringDecryptorKt.decryptFromBase64(new byte[]{}, 159), element);
        appAlias = JsonParserUtil.getString(StringDecryptorKt.decryptFromBase64(new byte[]{}, 109), element);
        publisher = JsonParserUtil.getString(XorDecoder.decode(new byte[]{}, 67), element);
        privacyUrl = JsonParserUtil.getString(XorDecoder.decode(new byte[]{}, 84), element);
        permissions = new ArrayList<>();
        // The list is created before the lookup, so an absent array leaves it empty rather than
        // null.
        JSONArray permissionArray = JsonParserUtil.getJSONArray(XorDecoder.decode(new byte[]{}, 9), element);
        if (permissionArray != null) {
            for (int index = 0; index < permissionArray.length(); index++) {
                // Each entry is parsed on its own. An entry that is not an object, or whose
                // Permission constructor throws, is skipped, so the list can be shorter than the
                // array and keeps the array's order.
                try {
                    List<Permission> list = permissions;
                    JSONObject permissionObject = permissionArray.getJSONObject(index);
                    list.add(new Permission(permissionObject));
                } catch (Exception ignored) {
                }
            }
        }
        // Defaults to 0, so isPermissionChecked is false unless the element carries exactly 1.
        permissionState = JsonParserUtil.getInt(StringDecryptorKt.decryptFromBase64(new byte[]{}, 2), element, 0);
    }

    @Override
    public String getHeadline() {
        // Returns the publisher, the same value as getDeveloper.
        return this.publisher;
    }

    public String getDescription() {
        return this.description;
    }

    public String getVersionText() {
        return this.versionText;
    }

    public String getAppTitle() {
        return this.appTitle;
    }

    public String getAppAlias() {
        return this.appAlias;
    }

    public int getMinSdk() {
        return this.minSdk;
    }

    public int getPermissionMask() {
        return this.permissionMask;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public int getVersionCode() {
        return this.versionCode;
    }

    public String getMd5() {
        return this.md5;
    }

    public int getTargetSdk() {
        return this.targetSdk;
    }

    public List<Permission> getPermissions() {
        return this.permissions;
    }

    public String getShortDesc() {
        return this.shortDesc;
    }

    public String getDeepLink() {
        return this.deepLink;
    }

    public float getScore() {
        return this.score;
    }

    public long getFileSize() {
        return this.fileSize;
    }

    public String getInstallUrl() {
        return this.installUrl;
    }

    public String getPrivacyUrl() {
        return this.privacyUrl;
    }

    public boolean isAutoInstall() {
        // Any non-zero mode counts, and the default of 0 means a missing field reads as false.
        return this.installMode != 0;
    }

    public boolean isPermissionChecked() {
        return this.permissionState == 1;
    }

    @Override
    public String toString() {
        // Adds getPlainText from AdItem3 at the end. Fields such as the deep link, permissions and
        // titles are not included.
        return XorDecoder.decode(new byte[]{}, 238) + this.packageName + '\'' + StringDecryptorKt.decryptFromBase64(new byte[]{}, 191) + this.fileSize + XorDecoder.decode(new byte[]{}, 202) + this.versionCode + XorDecoder.decode(new byte[]{}, 119) + this.md5 + '\'' + StringDecryptorKt.decryptFromBase64(new byte[]{}, 70) + this.installUrl + '\'' + StringDecryptorKt.decryptFromBase64(new byte[]{}, 234) + this.permissionMask + XorDecoder.decode(new byte[]{}, 165) + this.score + StringDecryptorKt.decryptFromBase64(new byte[]{}, 56) + this.iconUrl + StringDecryptorKt.decryptFromBase64(new byte[]{}, 186) + this.appType + StringDecryptorKt.decryptFromBase64(new byte[]{}, 18) + this.description + XorDecoder.decode(new byte[]{}, 249) + this.targetSdk + StringDecryptorKt.decryptFromBase64(new byte[]{}, 238) + getPlainText() + '}';
    }

    public String getDeveloper() {
        return publisher;
    }

    public boolean isForceDownload() {
        return forceDownload;
    }

    public int getThirdSource() {
        return thirdSource;
    }

    public int getStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }

    public String getSplashTitle() {
        return splashTitle;
    }

    public String getQuickAppPackage() {
        return quickAppPackage;
    }

    public String getLink() {
        return link;
    }

    public String getExtraInfo() {
        return extraInfo;
    }
}
