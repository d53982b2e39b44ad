/*
 * Models one ad's material, parsed from JSON or filled through setters, and classifies it by the
 * integer adType. The static predicates map type numbers to categories, and the instance versions
 * apply them to adType. Nested image, icon and video rectangles and the interaction config are
 * built only when their JSON objects are present, so any of them can be null. isValidAd combines a
 * non-empty title with per-type checks on those nested objects.
 */
package com.vivo.ad.model;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.text.TextUtils;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class AdMaterialInfo implements Serializable
{
    /**
     * -1 matches no case in any predicate or in isValidAd, so an unset type is neither supported
     * nor valid.
     */
    private int adType = -1;
    private ScaledRect imageMaterial;
    private ScaledRect iconMaterial;
    private ScaledRect videoMaterial;
    private AnimationConfig interactInfo;
    private String title;
    private int templateType;
    private int templateVersion;
    private String coverUrl;
    private String landingUrl;
    private String id;
    private boolean wipeEnabled;
    private boolean slideEnabled;
    private int slideArea;
    private ScaledRect area;
    private boolean areaEnabled;
    private boolean fullClick;
    private int interactionType;
    private boolean areaClickEnabled;
    private boolean slideClickEnabled;

    /**
     * Leaves every field at its initial value, including adType -1, for callers to fill through
     * the setters.
     */
    public AdMaterialInfo()
    {
    }

    public AdMaterialInfo(JSONObject root)
    {
        title = JsonParserUtil.getString(XorDecoder.decode(new byte[]{}, 57), root);
        // Passing -1 as the default keeps a missing type consistent with the field's initial "no
        // type" value.
        adType = JsonParserUtil.getInt(XorDecoder.decode(new byte[]{}, 34), root, -1);
        // Each nested material is built only when its object is found; otherwise the field stays
        // null, and isValidAd treats null as incomplete.
        JSONObject imageMaterialObject = JsonParserUtil.getObject(XorDecoder.decode(new byte[]{}, 221), root);
        if (imageMaterialObject != null) {
            imageMaterial = new ScaledRect(imageMaterialObject);
        }

        JSONObject iconMaterialObject = JsonParserUtil.getObject(StringDecryptorKt.decryptFromBase64(new byte[]{}, 3), root);
        if (iconMaterialObject != null) {
            iconMaterial = new ScaledRect(iconMaterialObject);
        }

        JSONObject videoMaterialObject = JsonParserUtil.getObject(StringDecryptorKt.decryptFromBase64(new byte[]{}, 13), root);
        if (videoMaterialObject != null) {
            videoMaterial = new ScaledRect(videoMaterialObject);
        }

        JSONObject interactInfoObject = JsonParserUtil.getObject(StringDecryptorKt.decryptFromBase64(new byte[]{}, 46), root);
        if (interactInfoObject != null) {
            interactInfo = new AnimationConfig(interactInfoObject);
        }

        // Unlike templateVersion, no default is passed here, so a missing value comes from
        // getInt's two-argument form.
        templateType = JsonParserUtil.getInt(XorDecoder.decode(new byte[]{}, 237), root);
        // Defaults to 1 rather than 0.
        templateVersion = JsonParserUtil.getInt(StringDecryptorKt.decryptFromBase64(new byte[]{}, 184), root, 1);
    }

    /**
     * Only type 5 counts as splash, and 5 is outside isSupportedType, so a splash ad reports
     * isSupported false.
     */
    public static boolean isSplashType(int type) {
        return type == 5;
    }

    /**
     * The accepted types are 0, 4, 7 and 9 plus the seven interactive types (12, 13, 14, 18, 19,
     * 20, 21). For example, 3, 5 and 11 return false.
     */
    public static boolean isSupportedType(int type) {
        return type == 0
                || type == 4
                || type == 7
                || type == 9
                || isInteractiveType(type);
    }

    public static boolean isInteractiveType(int type) {
        return type == 13
                || type == 18
                || type == 12
                || type == 14
                || type == 21
                || type == 19
                || type == 20;
    }

    /**
     * This set overlaps the others: 4 and 7 are also supported types, and 18 to 21 are also
     * interactive.
     */
    public static boolean isNativeType(int type) {
        return type == 3
                || type == 4
                || type == 7
                || type == 15
                || type == 16
                || type == 17
                || type == 18
                || type == 19
                || type == 20
                || type == 21;
    }

    /**
     * Contains 1, 2, 9, 12, 13, 15, 16, 19 and 20.
     */
    public static boolean isFeedType(int type) {
        return type == 1
                || type == 2
                || type == 9
                || type == 13
                || type == 12
                || type == 20
                || type == 19
                || type == 16
                || type == 15;
    }

    public void setInteractInfo(AnimationConfig interactInfo) {
        this.interactInfo = interactInfo;
    }

    public void setImageMaterial(ScaledRect imageMaterial) {
        this.imageMaterial = imageMaterial;
    }

    public boolean isSupported() {
        return isSupportedType(adType);
    }

    public ScaledRect getImageMaterial() {
        return imageMaterial;
    }

    public void setIconMaterial(ScaledRect iconMaterial) {
        this.iconMaterial = iconMaterial;
    }

    public ScaledRect getIconMaterial() {
        return iconMaterial;
    }

    /**
     * An instance method that reads only its argument. Its set is isFeedType's set without 9, and
     * it is exactly the union of the isLandingPageType and isAppDownloadType sets.
     */
    public boolean isDownloadType(int type) {
        return type == 1
                || type == 2
                || type == 13
                || type == 12
                || type == 20
                || type == 19
                || type == 16
                || type == 15;
    }

    public void setVideoMaterial(ScaledRect videoMaterial) {
        this.videoMaterial = videoMaterial;
    }

    public int getTemplateType() {
        return templateType;
    }

    public int getTemplateVersion() {
        return templateVersion;
    }

    public void setTemplateVersion(int templateVersion) {
        this.templateVersion = templateVersion;
    }

    public ScaledRect getVideoMaterial() {
        return videoMaterial;
    }

    public AnimationConfig getInteractInfo() {
        return interactInfo;
    }

    /**
     * Does nothing while interactInfo is null, so the status is dropped unless the constructor or
     * setInteractInfo has set it first.
     */
    public void setInteractStatus(int status) {
        if (interactInfo != null) {
            interactInfo.setMode(status);
        }
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getTitle() {
        return title;
    }

    public boolean isLandingPageType() {
        // Disjoint from isAppDownloadType: landing types are 2, 13, 16 and 20, and app download
        // types are 1, 12, 15 and 19.
        return adType == 2 || adType == 20 || adType == 16 || adType == 13;
    }

    public boolean isAppDownloadType() {
        return adType == 1 || adType == 19 || adType == 15 || adType == 12;
    }

    public boolean isClickableType() {
        // Includes 11, the custom type, and 3 and 7, which are in neither download group.
        return adType == 1 || adType == 2 || adType == 9 || adType == 11 || adType == 3 || adType == 7;
    }

    public boolean isSplashAd() {
        return isSplashType(adType);
    }

    public boolean isInteractiveAd() {
        return isInteractiveType(adType);
    }

    public boolean isNativeAd() {
        return isNativeType(adType);
    }

    // Both dimensions positive, or both explicitly -1
    public boolean hasValidImageSize() {
        // Reads the offsets of videoMaterial, and a null videoMaterial yields false. Example:
        // offsets (0, 5) fail, (-1, -1) pass and (-1, 3) fail.
        return videoMaterial != null && (
                videoMaterial.getOffsetX() > 0 && videoMaterial.getOffsetY() > 0
                        || videoMaterial.getOffsetX() == -1 && videoMaterial.getOffsetY() == -1
        );
    }

    public boolean isFeedAd() {
        return isFeedType(adType);
    }

    public boolean isCustomType() {
        return adType == 11;
    }

    public boolean isValidAd() {
        // An empty or null title rejects every type before the switch runs.
        if (TextUtils.isEmpty(title)) {
            return false;
        }

        // Every branch needs a complete image. Types 0, 4, 7 and 18 also need a complete icon.
        // Types 1, 2, 6, 15, 16 and 17 add the size check instead. Types 12, 13, 14, 19, 20 and 21
        // need the icon and the size check. Types 3, 5 and 9 need only the image.
        switch (adType) {
            case 0:
            case 4:
            case 7:
                return imageMaterial != null && imageMaterial.isComplete()
                        && iconMaterial != null && iconMaterial.isComplete();
            case 3:
            case 5:
                return imageMaterial != null && imageMaterial.isComplete();
            case 1:
            case 2:
                return imageMaterial != null && imageMaterial.isComplete() && hasValidImageSize();
            case 6:
                return imageMaterial != null && imageMaterial.isComplete() && hasValidImageSize();

            case 15:
            case 16:
            case 17:
                return imageMaterial != null && imageMaterial.isComplete() && hasValidImageSize();
            case 9:
                return imageMaterial != null && imageMaterial.isComplete();

            case 19:
            case 20:
            case 21:
            case 13:
            case 12:
            case 14:
                return imageMaterial != null && imageMaterial.isComplete()
                        && iconMaterial != null && iconMaterial.isComplete() && hasValidImageSize();
            case 18:
                return imageMaterial != null && imageMaterial.isComplete()
                        && iconMaterial != null && iconMaterial.isComplete();
        }

        // Reached for any type without a case, such as -1, 8, 10 or 11, so those are never valid.
        return false;
    }

    public boolean isInstallableType() {
        // Types 6, 14, 17 and 21.
        return adType == 6 || adType == 14 || adType == 21 || adType == 17;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public String getId() {
        return id;
    }

    public boolean isWipeEnabled() {
        return wipeEnabled;
    }

    public boolean isSlideEnabled() {
        return slideEnabled;
    }

    public int getSlideArea() {
        return slideArea;
    }

    public ScaledRect getArea() {
        return area;
    }

    public boolean isAreaEnabled() {
        return areaEnabled;
    }

    public boolean isFullClick() {
        return fullClick;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public boolean isAreaClickEnabled() {
        return areaClickEnabled;
    }

    public boolean isSlideClickEnabled() {
        return slideClickEnabled;
    }
}
