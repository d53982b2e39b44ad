/*
 * Picks an image URL from one of four tag tables by style type and size flags, then passes it to
 * the shared image manager along with a decoded placeholder bitmap. It also supplies cache sizes
 * through density conversion and checks ad data before reporting an event. The default and minimal
 * styles both call applyImageStyle with style 0 and full width off, so only the large flag chooses
 * their entry.
 */
package app.util;

import ad.sdk.core.impl.feed.model.AdData;
import app.core.AppComponent;
import app.crypto.text.XorDecoder;
import sdk.media.ads.core.lib.image.ImageManager;

import android.text.TextUtils;
import android.widget.ImageView;

/**
 * Handles image styling.
 */
public class ImageStyles {

    public static final String[] tagsLevel0 = {};
    public static final String[] tagsLevel1 = {};
    public static final String[] tagsLevel2 = {};
    public static final String[] tagsLevel3 = {};

    public static int getMemoryCacheSize() {
        return DensityUtils.dpToPx(AppComponent.getInstance().getContext(), 16);
    }

    public static int getDiskCacheSize() {
        return DensityUtils.dpToPx(AppComponent.getInstance().getContext(), 44);
    }

public static void applyDefaultStyle(ImageView imageView, boolean isLarge) {
        applyImageStyle(imageView, 0, false, isLarge);
    }


    /**
     * Null data or an empty slot id returns false without tracking. Only data that passes both
     * checks reports an event carrying the ad's package name, then returns true.
     */
    public static boolean isValidRequest(AdData adData) {
        if (adData == null || TextUtils.isEmpty(adData.getAdSlotId())) {
            return false;
        }
        
        AppComponent.getInstance().getTracker()
            .trackEvent(XorDecoder.decode(new byte[]{}, 0xFF), adData.getPackageName(), 0);
        
        return true;
    }
    public static void applyImageStyle(ImageView imageView, int styleType, boolean isFullWidth, boolean isLarge) {

        // A null view returns at once, so no image load starts.
        if (imageView == null) return;

        String url;
        int index;

        // Full width takes precedence over large
        if (isFullWidth) {
            index = 2;
        } else if (isLarge) {
            index = 1;
        } else {
            index = 0;
        }

        // Example: with isFullWidth false and isLarge true, entry 1 of the chosen table is read.
        switch (styleType) {
            case 0:
                url = tagsLevel0[index];
                break;
            case 1:
                url = tagsLevel1[index];
                break;
            case 2:
                url = tagsLevel2[index];
                break;
            case 3:
                url = tagsLevel3[index];
                break;
            // Style types outside 0 to 3 leave url null, and that null is still passed to the
            // loader.
            default:
                url = null;
                break;
        }

        ImageManager.getInstance()
                .loadImage(url, imageView, null,
                ResourceUtils.decodeBase64Bitmap(XorDecoder.decode(new byte[]{}, 0x91)));
    }

    /**
     * Same as the default style with isLarge false, so entry 0 of the level-0 table is used.
     */
    public static void applyMinimalStyle(ImageView imageView) {
        applyDefaultStyle(imageView, false);
    }
}
