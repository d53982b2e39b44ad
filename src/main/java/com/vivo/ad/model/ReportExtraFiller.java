/*
 * Collects report values from an AdMaterialInfo: whether it is a native ad, a text built from its
 * AnimationConfig radius or angle range, a base size and a mode. Callers then record the measured
 * visible width and height through the setters, and isVisibleEnough combines them with the mode
 * and the native flag. With a null item or config, the fields keep their Java defaults of false,
 * null, 0 and 0.0.
 */
package com.vivo.ad.model;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

public class ReportExtraFiller {
    private int mode;
    private String text;
    private double visibleHeight;
    private double visibleRatio;
    private boolean visible;
    private double visibleWidth;

    public ReportExtraFiller(AdMaterialInfo adItem) {
        if(adItem != null) {
            this.visible = adItem.isNativeAd();
            AnimationConfig config = adItem.getInteractInfo();
            if(config != null) {
                // The radius is the fallback text; when neither angle is -1, it is replaced by
                // minAngle, a decoded string and maxAngle, e.g. min 30.0 and max 60.0 give 30.0,
                // that string, then 60.0.
                this.text = String.valueOf(config.getBaseRadius());
                if(config.getMinAngle() != -1.0F && config.getMaxAngle() != -1.0F) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(config.getMinAngle());
                    byte[] data = new byte[0];
                    builder.append(XorDecoder.decode(data, 157));
                    builder.append(config.getMaxAngle());
                    this.text = builder.toString();
                }

                this.visibleRatio = config.getBaseSize();
                this.mode = config.getMode();
            }
        }

    }

    public String getText() {
        return this.text;
    }

    public void setVisibleWidth(double visibleWidth) {
        this.visibleWidth = visibleWidth;
    }

    public void setVisibleHeight(double visibleHeight) {
        this.visibleHeight = visibleHeight;
    }

    public double getVisibleRatio() {
        return this.visibleRatio;
    }

    public double getVisibleWidth() {
        // A negative width is clamped to 0 and written back to the field, so this getter changes
        // state; e.g. -5.0 returns 0.0, and later reads also see 0.0.
        double width = this.visibleWidth;
        if(width < 0.0D) {
            this.visibleWidth = 0.0D;
        }

        return this.visibleWidth;
    }

    public double getVisibleHeight() {
        // Same write-back as the width getter: a negative height becomes 0.0 in the field as well
        // as in the result.
        double height = this.visibleHeight;
        if(height < 0.0D) {
            this.visibleHeight = 0.0D;
        }

        return this.visibleHeight;
    }

    // Mode 1 needs both a visible width and height; other modes need either one.
    public boolean isVisibleEnough() {
        // Reads the raw fields, not the getters, so a negative size here simply counts as not
        // positive. Example in mode 2: visible true, width 0 and height 10 gives true, while mode
        // 1 with the same values gives false. A non-native ad gives false in every mode.
        int mode = this.mode;
        boolean result = true;
        if(mode == 1) {
            if(!this.visible || this.visibleWidth <= 0.0D || this.visibleHeight <= 0.0D) {
                result = false;
            }

            return result;
        } else {
            return !this.visible || this.visibleWidth <= 0.0D && this.visibleHeight <= 0.0D ? false : result;
        }
    }

    @Override
    public String toString() {
        byte[] data = new byte[0];
        String result = XorDecoder.decode(data, 104) + this.visible;
        data = new byte[0];
        result = result + StringDecryptorKt.decryptFromBase64(data, 19) + this.visibleWidth;
        data = new byte[0];
        result = result + StringDecryptorKt.decryptFromBase64(data, 59) + this.visibleHeight;
        data = new byte[0];
        result = result + XorDecoder.decode(data, 148) + this.text;
        data = new byte[0];
        result = result + XorDecoder.decode(data, 52) + this.visibleRatio;
        data = new byte[0];
        result = result + StringDecryptorKt.decryptFromBase64(data, 21) + this.mode;
        StringBuilder builder = new StringBuilder();
        builder.append(result);
        builder.append("}");
        return builder.toString();
    }
}
