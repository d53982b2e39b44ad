/*
 * Plain holder for an ad's text and font sizes, with no JSON parsing of its own. The three size
 * setters clamp their input to fixed sp ranges, while the text setters store values as given.
 */
package com.vivo.ad.model;

public class AdTextStyle {
    private String buttonText;
    /**
     * The int sizes start at 0, because field defaults bypass the setters, so a size getter called
     * before its setter returns 0, which lies below every clamp range.
     */
    private int buttonSize;
    private int descSize;
    private String description;
    private String subtitle;
    private int titleSize;

    private String title;

    public int getTitleSize() {
        return this.titleSize;
    }

    // Values outside 24..30 are clamped to the nearest bound.
    public void setTitleSize(int sizeSp) {
        // Example: 20 stores 24, 27 stores 27 and 35 stores 30; the bounds themselves are stored
        // unchanged.
        if (sizeSp < 24) {
            this.titleSize = 24;
        } else if (sizeSp > 30) {
            this.titleSize = 30;
        } else {
            this.titleSize = sizeSp;
        }
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getDescSize() {
        return this.descSize;
    }

    // Values outside 14..18 are clamped to the nearest bound.
    public void setDescSize(int sizeSp) {
        // Example: 10 stores 14, 16 stores 16 and 22 stores 18.
        if (sizeSp < 14) {
            this.descSize = 14;
        } else if (sizeSp > 18) {
            this.descSize = 18;
        } else {
            this.descSize = sizeSp;
        }
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getButtonSize() {
        return this.buttonSize;
    }

    // Values outside 18..20 are clamped to the nearest bound.
    public void setButtonSize(int sizeSp) {
        // Example: 12 stores 18, 19 stores 19 and 25 stores 20.
        if (sizeSp < 18) {
            this.buttonSize = 18;
        } else if (sizeSp > 20) {
            this.buttonSize = 20;
        } else {
            this.buttonSize = sizeSp;
        }
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getButtonText() {
        return this.buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }
}
