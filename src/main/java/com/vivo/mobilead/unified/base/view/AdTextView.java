/*
 * Text element for a virtual-view template that draws through a TextRenderer and picks its text
 * from the ad's install state. During template parsing the setAttribute overloads store plain
 * values in fields or queue expression values in the ViewCache. onParseValueFinished then pushes
 * scaled sizes, paint flags, gravity and spacing into the renderer. setAdData chooses one of four
 * stored texts, sets a color or image background, and lets two template lookups override the
 * chosen text. Every text change ends in setRealText, which applies HTML parsing and a fixed line
 * height when they are configured.
 */
package com.vivo.mobilead.unified.base.view;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdData;
import com.vivo.ad.model.IntArrayItem;
import com.vivo.ad.model.LabeledRange;
import com.vivo.advv.Utils;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.Helper.RtlHelper;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewBase.IBuilder;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.advv.vaf.virtualview.loader.StringLoader;
import com.vivo.advv.vaf.virtualview.view.image.ImageBase;
import com.vivo.advv.vaf.virtualview.view.text.NativeText;
import com.vivo.mobilead.model.GalbeTecError;
import com.vivo.mobilead.util.AdDisplayHelper;
import com.vivo.mobilead.util.ColorUtils2;
import com.vivo.mobilead.util.ReportSignatureUtil;
import com.vivo.mobilead.util.v1.image.ImageLoader2;
import com.vivo.mobilead.util.v1.image.callback.ImageLoadCallback2;

import java.io.File;

public class AdTextView extends NativeViewBase {

    /**
     * Index into ImageBase.IMAGE_SCALE_TYPE, applied to the renderer in onParseValueFinished; key
     * -1877911644 sets it.
     */
    public int scaleTypeIndex = 1;
    private TextRenderer renderer;
    private int textColor = Color.BLACK;
    private String realText;
    private int maxLinesCount;
    /**
     * Bit set read in onParseValueFinished: bit 1 makes the paint flags 33, bit 8 adds 16, bit 4
     * adds 8, and bit 2 sets typeface style 3.
     */
    private int maxLinesStyle;
    /**
     * Ordinal into TextUtils.TruncateAt, so it must be below the number of constants; a negative
     * value skips ellipsizing, and the default 0 selects START.
     */
    private int ellipsizeIndex;
    /**
     * -1 means unset; once set it goes to the renderer instead of maxWidth and maxHeight, which
     * are then not applied.
     */
    private int maxEms = -1;
    private int lineHeight;
    public NativeText.VVLineHeightSpannableStringBuilder lineHeightText;
    private boolean html = false;
    private float lineSpacingMultiplier = 1.0f;
    private float lineSpacingExtra = 0;
    /**
     * NaN means no fixed line height; any other value makes setRealText wrap the text in
     * lineHeightText.
     */
    private float fixedLineHeight = Float.NaN;
    /**
     * MAX_VALUE marks unset; only values that were set are scaled and passed to the renderer.
     */
    private int maxWidth = Integer.MAX_VALUE;
    private int maxHeight = Integer.MAX_VALUE;
    /**
     * Third argument to both ReportSignatureUtil lookups in setAdData; setTextLines replaces it.
     */
    private int textOptions = 5;

    /**
     * Resolved once in the constructor and matched against keys in the setAttribute overloads;
     * titleAttrId fills bgImageUrl, bgColorAttrId fills bgColorAttr, and the four text ids fill
     * the text of the same rank.
     */
    private int titleAttrId;
    private int subtitleAttrId;
    private int bgColorAttrId;
    private int lineHeightAttrId;
    private int primaryTextAttrId;
    private int secondaryTextAttrId;
    private int tertiaryTextAttrId;
    private int quaternaryTextAttrId;

    /**
     * Shown for install state 1; secondaryText, tertiaryText and quaternaryText serve states 2, 3
     * and 4.
     */
    private String primaryText;

    private String secondaryText;

    private String tertiaryText;

    private String quaternaryText;

    /**
     * 0 counts as unset, and setAdData then parses a default color instead.
     */
    private int bgColorAttr;

    /**
     * When empty, setAdData applies only a solid color and starts no image load.
     */
    private String bgImageUrl;

    /**
     * The renderer becomes the native view before anything else, and the attribute ids are
     * resolved here because the setAttribute overloads compare keys against them during parsing.
     */
    public AdTextView(VafContext context, ViewCache cache) {
        super(context, cache);
        this.renderer = new TextRenderer(context.forViewConstruction());
        this.__mNative = this.renderer;
        this.renderer.setDynamicCondition(context.getDynamicCondition());
        this.renderer.setViewBase(this);
        StringLoader loader = context.getStringLoader();
        titleAttrId = loader.getStringId(StringDecryptorKt.decryptFromBase64(new byte[] {}, 192), false);
        subtitleAttrId = loader.getStringId(StringDecryptorKt.decryptFromBase64(new byte[] {}, 105), false);
        bgColorAttrId = loader.getStringId(XorDecoder.decode(new byte[] {}, 115), false);
        lineHeightAttrId = loader.getStringId(StringDecryptorKt.decryptFromBase64(new byte[] {}, 76), false);
        primaryTextAttrId = loader.getStringId(XorDecoder.decode(new byte[] {}, 38), false);
        secondaryTextAttrId = loader.getStringId(StringDecryptorKt.decryptFromBase64(new byte[] {}, 185), false);
        tertiaryTextAttrId = loader.getStringId(XorDecoder.decode(new byte[] {}, 186), false);
        quaternaryTextAttrId = loader.getStringId(XorDecoder.decode(new byte[] {}, 8), false);
    }

    /**
     * Takes effect only on the next setAdData call, where the value feeds both lookups.
     */
    public void setTextLines(int maxLines) {
        textOptions = maxLines;
    }

    /**
     * Static accessor the image callbacks in setAdData use to reach this view's renderer.
     */
    public static TextRenderer getRenderer(AdTextView view) {
        return view.renderer;
    }

    /**
     * Returns with nothing changed when the ad data, the VafContext or its Android context is
     * null.
     */
    public void setAdData(AdData adData) {
        if (adData == null){
            return;
        }
        VafContext context = mContext;
        if (context == null) return;
        Context androidContext = mContext.forViewConstruction();
        if (androidContext == null){
            return;
        }
        String textContent = "";
        // State 1 uses primaryText, 2 secondaryText, 3 the config's extra text when the feature
        // check passes and it is non-empty, else tertiaryText, and 4 quaternaryText; any other
        // state leaves the text empty.
        int type = AdDisplayHelper.getInstallState(androidContext, adData);
        if (type == 1) {
            textContent = primaryText;
        } else if (type == 2) {
            textContent = secondaryText;
        } else if (type == 3) {
            AdConfig adConfig = adData.getAdInfo();
            if (AdDisplayHelper.canUseVivoFeature(adConfig)) {
                if (adConfig != null) {
                    String nativeDown = adConfig.getExtraText();
                    if (!TextUtils.isEmpty(nativeDown)) {
                        textContent = nativeDown;
                    }
                }
            }

            // Falls back to tertiaryText when the feature check failed, the config was null or its
            // extra text was empty.
            if (com.vivo.advv.TextUtils.isEmpty(textContent)) {
                textContent = tertiaryText;
            }
        } else if (type == 4) {
            textContent = quaternaryText;

        }
        // Holds only the install-state text; the overrides below go to setRealText, whose
        // parameter shadows this field, so a later onParseValueFinished shows this text again.
        realText = textContent;

        String iconUrl = bgImageUrl;
        int iconColor = bgColorAttr;
        // A template color of 0 is treated as unset, so it too gets the default.
        if (iconColor == 0) {
            iconColor = ColorUtils2.parseColorSafe(StringDecryptorKt.decryptFromBase64(new byte[] {}, 74));
        }
        // Without a URL the color applies at once; with one, loading is asynchronous and the color
        // is used only if the load fails.
        if (com.vivo.advv.TextUtils.isEmpty(iconUrl)) {
            renderer.setTvBg(iconColor);
        } else {
            int finalIconColor = iconColor;
            ImageLoader2.getInstance().loadWithCallback(iconUrl, new ImageLoadCallback2() {
                @Override
                public void onLoadFailed(GalbeTecError adError) {
                    // Failure falls back to the same color the no-URL path would use.
                    getRenderer(AdTextView.this).setTvBg(finalIconColor);
                }

                @Override
                public void onBitmapLoaded(String s, Bitmap bitmap) {
                    super.onBitmapLoaded(s, bitmap);
                    // The solid color is reset to 0 before the image background is set; the file
                    // path below does the same.
                    getRenderer(AdTextView.this).setTvBg(0);
                    getRenderer(AdTextView.this).setPicBg(bitmap);
                }

                @Override
                public void onDataLoaded(String url, byte[] data, File file) {
                    super.onDataLoaded(url, data, file);
                    getRenderer(AdTextView.this).setTvBg(0);
                    getRenderer(AdTextView.this).setFileBg(data, file);
                }
            });
        }

        // 处理文案优先级
        LabeledRange range = ReportSignatureUtil.getAdTemplate(mContext.forViewConstruction(), adData, textOptions, -1);
        // Priority runs low to high: install-state text, then a non-empty item title, then a
        // non-empty range text, each replacing the one before, so range text wins when both
        // lookups return text.
        IntArrayItem iaItem = ReportSignatureUtil.fetchItem(mContext.forViewConstruction(), adData, textOptions, -1);

        // Applied first so some text is set even when neither lookup yields non-empty text; null
        // becomes an empty string.
        setRealText(TextUtils.isEmpty(textContent) ? "" : textContent);

        if (iaItem != null) {
            if (!com.vivo.advv.TextUtils.isEmpty(iaItem.getTitle())) {
                setRealText(iaItem.getTitle());
            }
        }
        if (range != null) {
            if (!com.vivo.advv.TextUtils.isEmpty(range.getText())) {
                setRealText(range.getText());
            }
        }
    }


    /**
     * Runs after parsing and pushes every stored attribute into the renderer, multiplying pixel
     * sizes by mScaleFactor; attributes changed later take effect only when it runs again.
     */
    @Override
    public void onParseValueFinished(float rate) {
        super.onParseValueFinished(rate);
        this.renderer.setClickArea(this.mClickArea);

        // Gravity is mirrored for right-to-left layouts before the bit conversion below reads it.
        if (isRtl()) {
            this.mGravity = RtlHelper.resolveRtlGravity(mGravity);
        }
        this.renderer.setScaleType(ImageBase.IMAGE_SCALE_TYPE.get(scaleTypeIndex));
        // Starts at 1 and is extended from maxLinesStyle bits; for example maxLinesStyle 13 sets
        // bits 1, 4 and 8 and gives 33 | 8 | 16 = 57.
        int flags = 1;

        if (maxEms != -1) {
            renderer.setMaxEms(maxEms);
        } else {
            if (maxWidth != Integer.MAX_VALUE) {
                renderer.setMaxWidth((int) (maxWidth * mScaleFactor));
            }

            if (maxHeight != Integer.MAX_VALUE) {
                renderer.setMaxHeight((int) (maxHeight * mScaleFactor));
            }
        }

        // lineHeight is already in px from dp2px or rp2px, so it is only scaled here.
        this.renderer.setTextLineHeight(0, lineHeight * mScaleFactor);
        this.renderer.setBorderTopLeftRadius((int) (this.mBorderTopLeftRadius * mScaleFactor));
        this.renderer.setBorderTopRightRadius((int) (this.mBorderTopRightRadius * mScaleFactor));
        this.renderer.setBorderBottomLeftRadius((int) (this.mBorderBottomLeftRadius * mScaleFactor));
        this.renderer.setBorderBottomRightRadius((int) (this.mBorderBottomRightRadius * mScaleFactor));
        this.renderer.setTextColor(textColor);
        if ((this.maxLinesStyle & 1) != 0) {
            flags = 33;
        }

        if ((this.maxLinesStyle & 8) != 0) {
            flags = flags | 16;
        }

        if ((this.maxLinesStyle & 4) != 0) {
            flags = flags | 8;
        }

        this.renderer.setPaintFlags(flags);
        if ((this.maxLinesStyle & 2) != 0) {
            this.renderer.setTypefaceStyle(null, 3);
        }
        if (this.maxLinesCount > 0) {
            this.renderer.setLines(this.maxLinesCount);
        }

        if (this.ellipsizeIndex >= 0) {
            this.renderer.setEllipsize(TextUtils.TruncateAt.values()[this.ellipsizeIndex]);
        }
        // Maps template bits to Android Gravity values: 1 to LEFT (3), 2 to RIGHT (5), 4 to
        // CENTER_HORIZONTAL (1), then 8 to TOP, 0x10 to BOTTOM, 0x20 to CENTER_VERTICAL. The first
        // set bit per axis wins, e.g. 0x22 gives 5 | 0x10 = 0x15.
        int gravityconv = 0;
        if ((this.mGravity & 1) != 0) {
            gravityconv = 3;
        } else if ((this.mGravity & 2) != 0) {
            gravityconv = 5;
        } else if ((this.mGravity & 4) != 0) {
            gravityconv = 1;
        }
        if ((this.mGravity & 8) != 0) {
            gravityconv = gravityconv | 0x30;
        } else if ((this.mGravity & 0x10) != 0) {
            gravityconv = gravityconv | 0x50;
        } else if ((this.mGravity & 0x20) != 0) {
            gravityconv = gravityconv | 0x10;
        }

        this.renderer.setGravity(gravityconv);
        this.renderer.applyLineSpacing(lineSpacingExtra, lineSpacingMultiplier);
        // Re-applies the stored text so the html flag and fixed line height set during parsing
        // take effect.
        setRealText(TextUtils.isEmpty(realText) ? "" : realText);
    }


    /**
     * Handles only keys the base class rejected: expression values go to the ViewCache with a type
     * code for later evaluation, plain values are stored in fields; recognised keys return true,
     * unknown ones return false.
     */
    @Override
    public boolean setAttribute(int key, String value) {
        boolean result = super.setAttribute(key, value);
        if (!result) {
            // A plain value becomes realText directly, to be shown by the next
            // onParseValueFinished.
            if (3556653 == key) {
                if (Utils.isEL(value)) {
                    this.mViewCache.put(this, 3556653, value, 2);
                } else {
                    this.realText = value;
                }
            } else if (-675792745 != key) {
                // These keys are queued whether or not the value is an expression; the int and
                // float overloads handle the same keys.
                if (-1003668786 == key) {
                    this.mViewCache.put(this, -1003668786, value, 1);
                } else if (-1063571914 == key) {
                    this.mViewCache.put(this, -1063571914, value, 3);
                } else if (-1048634236 == key) {
                    this.mViewCache.put(this, -1048634236, value, 8);
                } else if (-515807685 == key) {
                    this.mViewCache.put(this, -515807685, value, 1);
                } else if (titleAttrId == key) {
                    // 非EL表达式直接保存，否则交给ViewCache解析
                    if (!Utils.isEL(value)) {
                        bgImageUrl = value;
                    } else {
                        mViewCache.put(this, key, value, 2);
                    }
                } else if (subtitleAttrId == key) {
                    // Only expression values are queued here; a plain value is accepted without
                    // being stored.
                    if (Utils.isEL(value)) {
                        mViewCache.put(this, key, value, 2);
                    }
                } else if (bgColorAttrId == key) {
                    // Both ids are always queued with type code 3, the same code used for the text
                    // color key.
                    mViewCache.put(this, key, value, 3);
                } else if (lineHeightAttrId == key) {
                    mViewCache.put(this, key, value, 3);
                } else if (primaryTextAttrId == key) {
                    if (!Utils.isEL(value)) {
                        primaryText = value;
                    } else {
                        mViewCache.put(this, key, value, 2);
                    }
                } else if (secondaryTextAttrId == key) {
                    if (!Utils.isEL(value)) {
                        secondaryText = value;
                    } else {
                        mViewCache.put(this, key, value, 2);
                    }
                } else if (tertiaryTextAttrId == key) {
                    if (!Utils.isEL(value)) {
                        tertiaryText = value;
                    } else {
                        mViewCache.put(this, key, value, 2);
                    }
                } else if (quaternaryTextAttrId == key) {
                    if (!Utils.isEL(value)) {
                        quaternaryText = value;
                    } else {
                        mViewCache.put(this, key, value, 2);
                    }
                } else {
                    return result;
                }
            }

            result = true;
        }

        return result;
    }

    /**
     * Sizes are converted from dp to px here and scaled again by mScaleFactor in
     * onParseValueFinished.
     */
    @Override
    public boolean setAttribute(int key, int value) {
        boolean result = super.setAttribute(key, value);
        if (!result) {
            if (-1003668786 == key) {
                this.lineHeight = Utils.dp2px(value);
            } else if (-1063571914 == key) {
                this.textColor = value;
            } else if (-1048634236 == key) {
                this.maxLinesStyle = value;
            } else if (102977279 == key) {
                this.maxLinesCount = value;
            } else if (1554823821 == key) {
                this.ellipsizeIndex = value;
            } else if (506010071 == key) {
                // Any positive value turns HTML parsing on; zero or negative turns it off.
                this.html = value > 0;
            } else if (-667362093 == key) {
                this.lineSpacingMultiplier = value;
            } else if (-1118334530 == key) {
                this.lineSpacingExtra = value;
            } else if (390232059 == key) {
                // Goes to the renderer at once instead of waiting for onParseValueFinished.
                this.renderer.setMaxLines(value);
            } else if (-515807685 == key) {
                this.fixedLineHeight = Utils.dp2px(value);
            } else if (400381634 == key) {
                this.maxWidth = Utils.dp2px(value);
            } else if (-906066005 == key) {
                this.maxHeight = Utils.dp2px(value);
            } else if (-1081163577 == key) {
                this.maxEms = value;
            } else if (-1877911644 == key) {
                this.scaleTypeIndex = value;
            } else if (bgColorAttrId == key) {
                bgColorAttr = value;
            } else if (lineHeightAttrId == key) {
            } else {
                return result;
            }

            result = true;
        }

        return result;
    }

    /**
     * Float forms of the spacing and height keys; lineHeight is rounded before conversion, so 12.6
     * becomes 13 dp.
     */
    @Override
    public boolean setAttribute(int key, float value) {
        boolean result = super.setAttribute(key, value);
        if (!result) {
            if (-667362093 == key) {
                this.lineSpacingMultiplier = value;
            } else if (-1118334530 == key) {
                this.lineSpacingExtra = value;
            } else if (-515807685 == key) {
                this.fixedLineHeight = Utils.dp2px(value);
            } else if (-1003668786 == key) {
                this.lineHeight = Utils.dp2px(Math.round(value));
            } else if (506010071 == key) {
                this.html = value > 0;
            } else {
                return result;
            }

            result = true;
        }

        return result;
    }


    /**
     * rp-unit values are converted with rp2px instead of dp2px and are not scaled a second time
     * here.
     */
    @Override
    public boolean setRPAttribute(int hashCode, float value) {
        boolean result = super.setRPAttribute(hashCode, value);
        if (!result) {
            if (-1003668786 == hashCode) {
                this.lineHeight = rp2px(value);
            } else if (-515807685 == hashCode) {
                this.fixedLineHeight = rp2px(value);
            } else {
                return result;
            }

            result = true;
        }

        return result;
    }

    /**
     * Integer rp values also cover maxWidth and maxHeight, which the float rp overload does not.
     */
    @Override
    public boolean setRPAttribute(int hashCode, int value) {
        boolean result = super.setRPAttribute(hashCode, value);
        if (!result) {
            if (-1003668786 == hashCode) {
                this.lineHeight = rp2px(value);
            } else if (-906066005 == hashCode) {
                this.maxHeight = rp2px(value);
            } else if (400381634 == hashCode) {
                this.maxWidth = rp2px(value);
            } else if (-515807685 == hashCode) {
                this.fixedLineHeight = rp2px(value);
            } else {
                return result;
            }

            result = true;
        }

        return result;
    }

    /**
     * Final step for every text change; the parameter shadows the realText field and does not
     * update it.
     */
    public void setRealText(String realText) {
        CharSequence newText = realText;

        if (this.html) {
            newText = Html.fromHtml(realText);
        }

        // One builder is created on first use and reused, refilled each time with the text and the
        // scaled fixed height.
        if (!Float.isNaN(fixedLineHeight)) {
            if (this.lineHeightText == null) {
                this.lineHeightText = new NativeText.VVLineHeightSpannableStringBuilder();
            }

            this.lineHeightText.setContent(newText, fixedLineHeight * mScaleFactor);
            this.renderer.setText(lineHeightText);
        } else {
            this.renderer.setText(newText);
        }
    }

    /**
     * IBuilder factory that returns a new AdTextView on each call.
     */
    public static class AdTextViewBuilder implements IBuilder {
        @Override
        public ViewBase build(VafContext context, final ViewCache viewCache) {
            return new AdTextView(context, viewCache);
        }
    }
}
