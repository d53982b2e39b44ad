/*
 * Classifies a click on an ad view by measuring that view and its ancestors, then tags the click
 * with one matching rule item. fillClickInfo copies touch data, component JSON, close areas and
 * the view's on-screen visible rect into an AdClickInfo, then calls applyClickZones.
 * applyClickZones compares effective alpha, size and scale, overlapping sibling rects, configured
 * regions and close areas against thresholds from the ad's secondary config. Each passed check
 * adds its item to a TreeMap ordered by countdown, and the first key becomes the result. The
 * remaining helpers walk the parent chain to derive effective values or to build JSON and strings
 * describing a view's geometry.
 */
package com.vivo.mobilead.util.sec;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdContainer;
import com.vivo.ad.model.AdCountdownItem;
import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdItemGroup;
import com.vivo.ad.model.AdPlaybackConfig;
import com.vivo.ad.model.AdSlotConfig;
import com.vivo.ad.model.RectList;
import com.vivo.ad.model.TouchArea;
import com.vivo.mobilead.base.ClickExemptView;
import com.vivo.mobilead.base.TouchExemptView;
import com.vivo.mobilead.listener.ClickInfoProvider;
import com.vivo.mobilead.listener.MediaAdView;
import com.vivo.ad.endcard.AppCardApi;
import com.vivo.mobilead.model.ViewClickInfo;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.smallcard.SmallCardLayout;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.mobilead.util.ReportValueUtil;
import com.vivo.ad.widget.LottieShakeView;
import com.vivo.ad.endcard.EndCardView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stateless helper class; every method is static and derives its values from the live view
 * hierarchy each time it is called.
 */
public class ViewPropertyUtil {

    /**
     * Fills adClickInfo, or a new one when it is null, and returns it. The close-area fields it
     * sets are read by applyClickZones, so that call comes last.
     */
    public static AdClickInfo fillClickInfo(AdData adData, AdClickInfo adClickInfo, View clickView, View native_banner) {
        if (adClickInfo == null) {
            adClickInfo = new AdClickInfo();
        }
        // When clickView does not implement ClickInfoProvider, native_banner is cast without a
        // check, so it must be null or a ClickInfoProvider.
        ClickInfoProvider clickInfoProvider = clickView instanceof ClickInfoProvider ? (ClickInfoProvider) clickView : (ClickInfoProvider) native_banner;
        if (clickInfoProvider != null) {
            ViewClickInfo clickInfo = clickInfoProvider.getClickInfo();
            if (clickInfo != null) {
                adClickInfo.downX = (int) clickInfo.getDownX();
                adClickInfo.downY = (int) clickInfo.getDownY();
                adClickInfo.downTime = clickInfo.getDownTime();
                adClickInfo.upX = (int) clickInfo.getUpX();
                adClickInfo.upY = (int) clickInfo.getUpY();
                adClickInfo.upTime = clickInfo.getUpTime();
                adClickInfo.info = clickInfo.getInfo();
                // Booleans are stored as 1 or 0 so they can be reported as numbers.
                adClickInfo.touchEnded = clickInfo.isTouchEnded() ? 1 : 0;
                adClickInfo.hasStackTrace = clickInfo.hasStackTrace() ? 1 : 0;
                adClickInfo.duration = clickInfo.getDuration();
                adClickInfo.distance = clickInfo.getDistance();
            }
        }
        if (native_banner instanceof MediaAdView) {
            MediaAdView mediaAdView = (MediaAdView) native_banner;
            JSONObject adCompntInfo = mediaAdView.getAdCompntInfo();
            if (adCompntInfo != null) {
                // The single component object is wrapped in a one-element array so it matches the
                // array form used for close components.
                adClickInfo.adCompntInfos = new JSONArray().put(adCompntInfo);
            }
            JSONObject closeCompntInfo = mediaAdView.getCloseCompntInfo();
            if (closeCompntInfo != null) {
                try {
                    // The close area string is read under a decoded key. Any lookup failure is
                    // swallowed and leaves closeArea as it was, while the close component is still
                    // recorded below.
                    adClickInfo.closeArea = closeCompntInfo.getString(StringDecryptorKt.decryptFromBase64(new byte[]{}, 55));
                } catch (Throwable th) {
                }
                adClickInfo.closeCompntInfos = new JSONArray().put(closeCompntInfo);
            }
            // App card views can expose several close components. Each one's area string goes into
            // closeAreaList and the object is appended after any single close component already
            // stored.
            if (native_banner instanceof AppCardApi) {
                try {
                    JSONArray closeCompntInfos = ((AppCardApi) native_banner).getCloseCompntInfos();
                    if (closeCompntInfos != null && closeCompntInfos.length() > 0) {
                        for (int i = 0; i < closeCompntInfos.length(); i++) {
                            JSONObject jSONObject = closeCompntInfos.getJSONObject(i);
                            if (jSONObject != null) {
                                String string = jSONObject.getString(StringDecryptorKt.decryptFromBase64(new byte[]{}, 83));
                                adClickInfo.closeAreaList.add(string);
                                // The array is created here only when the single close component
                                // was absent, so entries from both sources share one array.
                                if (adClickInfo.closeCompntInfos == null) {
                                    adClickInfo.closeCompntInfos = new JSONArray();
                                }
                                adClickInfo.closeCompntInfos.put(jSONObject);
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
            adClickInfo.btnCompntInfos = mediaAdView.getBtnCompntInfos();
        }
        if (native_banner != null) {
            Rect rect = new Rect();
            // The visible rect is kept even when getGlobalVisibleRect reports nothing visible.
            // applyClickZones passes it to addHitRegion to look up configured regions.
            native_banner.getGlobalVisibleRect(rect);
            adClickInfo.visibleRect = rect;
        }
        applyClickZones(adData, clickView, adClickInfo);
        return adClickInfo;
    }

    /**
     * Picks at most one hit item for the click and writes it to hitType and hitItem. It returns
     * without change when any input or config level is null, when the view is exempt, or when no
     * rule matches.
     */
    public static void applyClickZones(AdData adData, View view, AdClickInfo adClickInfo) {
        List<Rect> list;
        if (adData == null || view == null || adClickInfo == null) {
            return;
        }
        // Views marked as click- or touch-exempt are never classified.
        if (!(view instanceof ClickExemptView) && !(view instanceof TouchExemptView)) {
            int effectiveAlphaPercent = getEffectiveAlphaPercent(view);
            int effectiveWidth = getEffectiveWidth(view);
            int effectiveHeight = getEffectiveHeight(view);
            double effectiveScaleX = getEffectiveScaleX(view);
            double effectiveScaleY = getEffectiveScaleY(view);
            AdConfig adInfo = adData.getAdInfo();
            if (adInfo == null) {
                return;
            }
            AdContainer appInfo = adInfo.getAppInfo();
            if (appInfo == null) {
                return;
            }
            AdItemGroup primaryAd = appInfo.getPrimaryAd();
            if (primaryAd == null) {
                return;
            }
            AdCountdownItem mainItem = primaryAd.getMainItem();
            // A configured main item overrides every other rule: hitType becomes -1 and no
            // measurement is compared.
            if (mainItem != null) {
                adClickInfo.hitType = -1;
                adClickInfo.hitItem = mainItem;
                return;
            }
            AdPlaybackConfig secondaryAd = appInfo.getSecondaryAd();
            List<AdCountdownItem> items = primaryAd.getItems();
            if (items == null || items.isEmpty() || secondaryAd == null) {
                return;
            }
            // Items are indexed by getSkipSeconds, which later serves as the rule code. If two
            // items share a code, the later one wins.
            HashMap hashMap = new HashMap();
            for (AdCountdownItem item : items) {
                hashMap.put(item.getSkipSeconds(), item);
            }
            // Hits ordered by countdown, highest first
            TreeMap treeMap = new TreeMap(new Comparator<AdCountdownItem>() {
                @Override
                public int compare(AdCountdownItem adCountdownItem, AdCountdownItem adCountdownItem2) {
                    // Null items compare as equal rather than throwing.
                    if (adCountdownItem == null || adCountdownItem2 == null) {
                        return 0;
                    }
                    // Descending countdown, so firstKey is the item with the highest countdown.
                    // Items with equal countdown are one key, and a later put keeps the first key
                    // object.
                    return Integer.valueOf(adCountdownItem2.getCountdown()).compareTo(adCountdownItem.getCountdown());
                }
            });
            // Rule code 4 fires when exposureCount is at or below the config's start time.
            if (adClickInfo.exposureCount <= secondaryAd.getStartTime()) {
                AdCountdownItem item2 = (AdCountdownItem) hashMap.get(4);
                if (item2 != null) {
                    treeMap.put(item2, 4);
                }
            }
            // Rule code 8 fires on low effective alpha. A detached or failing view yields -1,
            // which passes any threshold of -1 or above.
            if (effectiveAlphaPercent <= secondaryAd.getEndTime()) {
                AdCountdownItem item3 = (AdCountdownItem) hashMap.get(8);
                if (item3 != null) {
                    treeMap.put(item3, 8);
                }
            }
            // Rule code 7 fires when the effective width is outside the open band between expire
            // time and duration. For example, with 10 and 2000, widths 10 and 2000 both fire.
            if (effectiveWidth <= secondaryAd.getExpireTime() || effectiveWidth >= secondaryAd.getDuration()) {
                AdCountdownItem item4 = (AdCountdownItem) hashMap.get(7);
                if (item4 != null) {
                    treeMap.put(item4, 7);
                }
            }
            // Height uses the same code 7 as width, so either or both put the same entry.
            if (effectiveHeight <= secondaryAd.getInterval() || effectiveHeight >= secondaryAd.getDelay()) {
                AdCountdownItem item5 = (AdCountdownItem) hashMap.get(7);
                if (item5 != null) {
                    treeMap.put(item5, 7);
                }
            }
            // Scales fire code 6 when outside the band between the two thresholds. X and Y share
            // the code as width and height do.
            if (effectiveScaleX <= secondaryAd.getAspect() || effectiveScaleX >= secondaryAd.getRatio()) {
                AdCountdownItem item6 = (AdCountdownItem) hashMap.get(6);
                if (item6 != null) {
                    treeMap.put(item6, 6);
                }
            }
            if (effectiveScaleY <= secondaryAd.getAlpha() || effectiveScaleY >= secondaryAd.getScale()) {
                AdCountdownItem item7 = (AdCountdownItem) hashMap.get(6);
                if (item7 != null) {
                    treeMap.put(item7, 6);
                }
            }
            // Overlap rules run only when checkHitRects is set and at least one later sibling
            // overlaps the view.
            if (adClickInfo.checkHitRects && (list = getOverlappingRects(view)) != null && !list.isEmpty()) {
                AdCountdownItem item8 = (AdCountdownItem) hashMap.get(9);
                if (item8 != null) {
                    Iterator<Rect> it = list.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            Rect next = it.next();
                            // Rect.contains is half-open, so a release point on the right or
                            // bottom edge does not count as inside.
                            if (next != null && next.contains((int) adClickInfo.upX, (int) adClickInfo.upY)) {
                                treeMap.put(item8, 9);
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
                // Code 11 depends only on the retry count equal to 1, but it is reached only
                // inside the overlap block.
                AdCountdownItem item9 = (AdCountdownItem) hashMap.get(11);
                if (secondaryAd.getRetryCount() == 1 && item9 != null) {
                    treeMap.put(item9, 11);
                }
                AdCountdownItem item10 = (AdCountdownItem) hashMap.get(10);
                // Code 10 tests a square of half-side priority around the release point. For
                // example, priority 5 with a release at (100,200) gives (95,195)-(105,205), and
                // any overlapping rect intersecting it fires.
                if (item10 != null && secondaryAd.getPriority() > 0) {
                    Rect rect = new Rect();
                    rect.left = ((int) adClickInfo.upX) - secondaryAd.getPriority();
                    rect.top = ((int) adClickInfo.upY) - secondaryAd.getPriority();
                    rect.right = ((int) adClickInfo.upX) + secondaryAd.getPriority();
                    rect.bottom = ((int) adClickInfo.upY) + secondaryAd.getPriority();
                    for (Rect rect2 : list) {
                        if (rect2 != null && Rect.intersects(rect2, rect)) {
                            treeMap.put(item10, 10);
                        }
                    }
                }
            }
            // Code 12 is added when the release point falls in a touch area of a region configured
            // for the visible rect.
            addHitRegion(secondaryAd.getExtra(), adClickInfo.visibleRect, treeMap, (int) adClickInfo.upX, (int) adClickInfo.upY, (AdCountdownItem) hashMap.get(12));
            Rect rect3 = null;
            // The close area string must split into four integers (left, top, right, bottom). A
            // short or non-numeric string drops rect3, and close checks for it are skipped.
            if (adClickInfo.closeArea != null) {
                rect3 = new Rect();
                try {
                    String[] split = adClickInfo.closeArea.split(XorDecoder.decode(new byte[]{}, 168));
                    rect3.left = Integer.parseInt(split[0]);
                    rect3.top = Integer.parseInt(split[1]);
                    rect3.right = Integer.parseInt(split[2]);
                    rect3.bottom = Integer.parseInt(split[3]);
                } catch (Throwable th) {
                    rect3 = null;
                }
                if (rect3 != null) {
                    // Code 1 fires when the release point is inside the close area.
                    AdCountdownItem item11 = (AdCountdownItem) hashMap.get(1);
                    if (item11 != null && rect3.contains((int) adClickInfo.upX, (int) adClickInfo.upY)) {
                        treeMap.put(item11, 1);
                    }
                    AdCountdownItem item12 = (AdCountdownItem) hashMap.get(13);
                    int mode = secondaryAd.getMode();
                    // Code 13 fires in the ring around the close area widened by mode. For
                    // example, area (0,0)-(50,50) with mode 10 fires for a release at (55,20) but
                    // not at (20,20) or (65,20).
                    if (item12 != null && mode > 0) {
                        Rect rect4 = new Rect();
                        rect4.left = rect3.left - mode;
                        rect4.top = rect3.top - mode;
                        rect4.right = rect3.right + mode;
                        rect4.bottom = rect3.bottom + mode;
                        if (!rect3.contains((int) adClickInfo.upX, (int) adClickInfo.upY) && rect4.contains((int) adClickInfo.upX, (int) adClickInfo.upY)) {
                            treeMap.put(item12, 13);
                        }
                    }
                }
            }
            // Same close-area rules for each listed area. A parse failure ends parsing, and the
            // rects already parsed are still checked.
            List<String> list2 = adClickInfo.closeAreaList;
            if (list2 != null && !list2.isEmpty()) {
                ArrayList<Rect> arrayList = new ArrayList<>();
                try {
                    for (int i = 0; i < adClickInfo.closeAreaList.size(); i++) {
                        String str = adClickInfo.closeAreaList.get(i);
                        if (!TextUtils.isEmpty(str)) {
                            String[] split2 = str.split(XorDecoder.decode(new byte[]{}, 122));
                            Rect rect5 = new Rect();
                            rect5.left = Integer.parseInt(split2[0]);
                            rect5.top = Integer.parseInt(split2[1]);
                            rect5.right = Integer.parseInt(split2[2]);
                            rect5.bottom = Integer.parseInt(split2[3]);
                            arrayList.add(rect5);
                        }
                    }
                } catch (Throwable th2) {
                }
                if (!arrayList.isEmpty()) {
                    AdCountdownItem item13 = (AdCountdownItem) hashMap.get(1);
                    AdCountdownItem item14 = (AdCountdownItem) hashMap.get(13);
                    int mode2 = secondaryAd.getMode();
                    for (Rect rect6 : arrayList) {
                        if (item13 != null && rect6.contains((int) adClickInfo.upX, (int) adClickInfo.upY)) {
                            treeMap.put(item13, 1);
                        }
                        if (item14 != null && mode2 > 0) {
                            Rect rect7 = new Rect();
                            rect7.left = rect6.left - mode2;
                            rect7.top = rect6.top - mode2;
                            rect7.right = rect6.right + mode2;
                            rect7.bottom = rect6.bottom + mode2;
                            if (!rect6.contains((int) adClickInfo.upX, (int) adClickInfo.upY) && rect7.contains((int) adClickInfo.upX, (int) adClickInfo.upY)) {
                                treeMap.put(item14, 13);
                            }
                        }
                    }
                }
            }
            // With no matched rule, hitType and hitItem keep their prior values.
            if (treeMap.isEmpty()) {
                return;
            }
            AdCountdownItem adCountdownItem = (AdCountdownItem) treeMap.firstKey();
            if (adCountdownItem != null) {
                adClickInfo.hitType = adCountdownItem.getSkipSeconds();
                adClickInfo.hitItem = adCountdownItem;
            }
        }
    }

    /**
     * Adds the code 12 item once any touch area of any region returned for the visible rect
     * contains (i, i2), then stops searching.
     */
    private static void addHitRegion(AdSlotConfig adSlotConfig, Rect rect, TreeMap<AdCountdownItem, Integer> treeMap, int i, int i2, AdCountdownItem adCountdownItem) {
        if (adSlotConfig == null || rect == null || treeMap == null || adCountdownItem == null) {
            return;
        }
        List<RectList> findAds = adSlotConfig.findAds(rect.left, rect.top, rect.right, rect.bottom);
        if (findAds == null || findAds.isEmpty()) {
            return;
        }
        Iterator<RectList> it = findAds.iterator();
        while (it.hasNext()) {
            RectList next = it.next();
            if (next != null) {
                List<TouchArea> rects = next.getConfig();
                if (rects != null && !rects.isEmpty()) {
                    Iterator<TouchArea> it2 = rects.iterator();
                    while (it2.hasNext()) {
                        TouchArea next2 = it2.next();
                        if (next2 != null && next2.contains(i, i2)) {
                            treeMap.put(adCountdownItem, 12);
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true when no data, no info or no poll mode (-1) is available. Otherwise it is true
     * if preload is set or the config poll mode is below the click's. For example, 3 against 5
     * gives true, and 5 against 5 gives false.
     */
    public static boolean isWithinShowLimit(AdData adData, AdClickInfo adClickInfo) {
        AdConfig adInfo;
        if (adData == null || adClickInfo == null || adClickInfo.pollMode == -1 || (adInfo = adData.getAdInfo()) == null) {
            return true;
        }
        return adInfo.hasPreload() || adInfo.getPollMode() < adClickInfo.pollMode;
    }

    /**
     * Maps zero or negative to 0, caps values to [0.0001, 10000] and passes others through. NaN
     * fails every comparison and is returned unchanged.
     */
    public static double clampRatio(double d) {
        if (d <= 0.0d) {
            return 0.0d;
        }
        if (d <= 1.0E-4d) {
            return 1.0E-4d;
        }
        if (d >= 10000.0d) {
            return 10000.0d;
        }
        return d;
    }

    /**
     * Takes the minimum alpha along the parent chain, not the product, truncated to a whole
     * percent. For example, a view at 1.0 under a parent at 0.4 gives 40, and 0.333 gives 33.
     * Returns -1 for null or on failure.
     */
    public static int getEffectiveAlphaPercent(View view) {
        if (view == null) {
            return -1;
        }
        try {
            float alpha = view.getAlpha();
            while (view.getParent() instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view.getParent();
                if (viewGroup.getAlpha() < alpha) {
                    alpha = viewGroup.getAlpha();
                }
                view = (View) viewGroup;
            }
            return (int) (alpha * 100.0f);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Returns the child count when view is not a child, so callers that start at the next index
     * then scan nothing at that level.
     */
    private static int indexOfChild(View view, ViewGroup viewGroup) {
        int i = 0;
        while (i < viewGroup.getChildCount() && viewGroup.getChildAt(i) != view) {
            i++;
        }
        return i;
    }

    /**
     * Multiplies clamped scaleX up the chain and clamps the product. For example, 0.5 under 2.0
     * under 1.0 gives 1.0. Returns -1 for null or on failure.
     */
    public static double getEffectiveScaleX(View view) {
        if (view == null) {
            return -1.0d;
        }
        try {
            double clampRatio = clampRatio((double) view.getScaleX());
            while (view.getParent() instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view.getParent();
                clampRatio *= clampRatio((double) viewGroup.getScaleX());
                view = (View) viewGroup;
            }
            return clampRatio(clampRatio);
        } catch (Throwable th) {
            VOpenLog.e(XorDecoder.decode(new byte[]{}, 42), StringDecryptorKt.decryptFromBase64(new byte[]{}, 137) + th.getMessage());
            return -1.0d;
        }
    }

    /**
     * Same as the X version for scaleY, and it also returns -1 on null or failure.
     */
    public static double getEffectiveScaleY(View view) {
        if (view == null) {
            return -1.0d;
        }
        try {
            double clampRatio = clampRatio((double) view.getScaleY());
            while (view.getParent() instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view.getParent();
                clampRatio *= clampRatio((double) viewGroup.getScaleY());
                view = (View) viewGroup;
            }
            return clampRatio(clampRatio);
        } catch (Throwable th) {
            VOpenLog.e(XorDecoder.decode(new byte[]{}, 74), XorDecoder.decode(new byte[]{}, 54) + th.getMessage());
            return -1.0d;
        }
    }

    /**
     * Uses only the view's own alpha, ignoring ancestors. Returns -1 unless the view itself is
     * visible (0).
     */
    public static int getVisibleAlphaPercent(View view) {
        if (view == null || view.getVisibility() != 0) {
            return -1;
        }
        return (int) (view.getAlpha() * 100.0f);
    }

    /**
     * Collects the rect string, mapped visibility code, effective alpha, overlapping views and
     * parent scale chain under decoded keys. Returns null for a null view or a JSON failure.
     */
    public static JSONObject buildViewInfoJson(View view) {
        if (view == null) {
            return null;
        }
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(XorDecoder.decode(new byte[]{}, 50), getRectString(view));
            jSONObject.put(XorDecoder.decode(new byte[]{}, 95), ReportValueUtil.mapToSceneCode(getEffectiveVisibility(view)));
            jSONObject.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 227), getEffectiveAlphaPercent(view));
            jSONObject.put(XorDecoder.decode(new byte[]{}, 30), getOverlappingViewsInfo(view));
            jSONObject.put(XorDecoder.decode(new byte[]{}, 164), getParentChainString(view));
            return jSONObject;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Copies only the component JSON of a MediaAdView, without close-area parsing. Returns null
     * for any other view.
     */
    public static AdClickInfo buildAdCompntInfo(View view) {
        if (view instanceof MediaAdView) {
            AdClickInfo adClickInfo = new AdClickInfo();
            MediaAdView mediaAdView = (MediaAdView) view;
            JSONObject adCompntInfo = mediaAdView.getAdCompntInfo();
            if (adCompntInfo != null) {
                adClickInfo.adCompntInfos = new JSONArray().put(adCompntInfo);
            }
            JSONObject closeCompntInfo = mediaAdView.getCloseCompntInfo();
            if (closeCompntInfo != null) {
                adClickInfo.closeCompntInfos = new JSONArray().put(closeCompntInfo);
            }
            adClickInfo.btnCompntInfos = mediaAdView.getBtnCompntInfos();
            return adClickInfo;
        }
        return null;
    }

    /**
     * Lists JSON for views that intersect this view's visible rect and come after it or after one
     * of its ancestors in child order. Returns null if the view or any ancestor is not visible or
     * the view has no visible area.
     */
    public static JSONArray getOverlappingViewsInfo(View view) {
        if (view == null || view.getVisibility() != 0) {
            return null;
        }
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) {
            return null;
        }
        Rect rect2 = new Rect();
        view.getGlobalVisibleRect(rect2);
        JSONArray jSONArray = new JSONArray();
        View view2 = view;
        while (view2.getParent() instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view2.getParent();
            if (viewGroup.getVisibility() != 0) {
                return null;
            }
            // Only later siblings are scanned, since in default drawing order they are drawn above
            // the current view.
            for (int indexOfChild = indexOfChild(view2, viewGroup) + 1; indexOfChild < viewGroup.getChildCount(); indexOfChild++) {
                View childAt = viewGroup.getChildAt(indexOfChild);
                Rect rect3 = new Rect();
                childAt.getGlobalVisibleRect(rect3);
                if (Rect.intersects(rect2, rect3)) {
                    JSONObject buildViewRectJson = buildViewRectJson(childAt);
                    if (buildViewRectJson != null) {
                        jSONArray.put(buildViewRectJson);
                    }
                }
            }
            view2 = (View) viewGroup;
        }
        return jSONArray;
    }

    /**
     * Keys the JSON by the view's simple class name. The value is its screen left, top, right and
     * bottom joined by decoded separators, so a view at (10,20) sized 100x50 gives 10, 20, 110,
     * 70.
     */
    private static JSONObject buildViewRectJson(View view) {
        if (view == null || view.getVisibility() != 0) {
            return null;
        }
        int[] iArr = new int[2];
        view.getLocationOnScreen(iArr);
        int i = iArr[0];
        int i2 = iArr[1];
        int width = view.getWidth();
        int height = view.getHeight();
        StringBuilder sb = new StringBuilder();
        sb.append(i);
        sb.append(XorDecoder.decode(new byte[]{}, 130));
        sb.append(i2);
        sb.append(StringDecryptorKt.decryptFromBase64(new byte[]{}, 176));
        sb.append(width + i);
        sb.append(XorDecoder.decode(new byte[]{}, 149));
        sb.append(height + i2);
        String sb2 = sb.toString();
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(view.getClass().getSimpleName(), sb2);
            return jSONObject;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Collects the global visible rects of later siblings at every level that intersect this
     * view's visible rect, for use in applyClickZones. It has the same null cases as
     * getOverlappingViewsInfo.
     */
    public static List<Rect> getOverlappingRects(View view) {
        if (view == null || view.getVisibility() != 0) {
            return null;
        }
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        View view2 = view;
        while (view2.getParent() instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view2.getParent();
            if (viewGroup.getVisibility() != 0) {
                return null;
            }
            for (int indexOfChild = indexOfChild(view2, viewGroup) + 1; indexOfChild < viewGroup.getChildCount(); indexOfChild++) {
                View childAt = viewGroup.getChildAt(indexOfChild);
                // These four view types are never counted as overlapping.
                if (!(childAt instanceof NativeVideoView) && !(childAt instanceof LottieShakeView) && !(childAt instanceof EndCardView) && !(childAt instanceof SmallCardLayout)) {
                    Rect rect2 = new Rect();
                    childAt.getGlobalVisibleRect(rect2);
                    if (Rect.intersects(rect, rect2)) {
                        arrayList.add(rect2);
                    }
                }
            }
            view2 = (View) viewGroup;
        }
        return arrayList;
    }

    /**
     * Formats the clamped own scaleX and scaleY between decoded delimiters. A null view yields an
     * empty string.
     */
    public static String getScaleString(View view) {
        if (view == null) {
            return "";
        }
        return new StringBuilder().append(XorDecoder.decode(new byte[]{}, 218)).append(clampRatio((double) view.getScaleX())).append(StringDecryptorKt.decryptFromBase64(new byte[]{}, 236)).append(clampRatio((double) view.getScaleY())).append(StringDecryptorKt.decryptFromBase64(new byte[]{}, 169)).toString();
    }

    /**
     * Screen rect as left, top, right and bottom joined by decoded separators. A null or
     * non-visible view yields an empty string.
     */
    public static String getRectString(View view) {
        if (view == null || view.getVisibility() != 0) {
            return "";
        }
        int[] iArr = new int[2];
        view.getLocationOnScreen(iArr);
        int i = iArr[0];
        int i2 = iArr[1];
        int width = view.getWidth();
        int height = view.getHeight();
        return new StringBuilder().append(i).append(XorDecoder.decode(new byte[]{}, 242)).append(i2).append(StringDecryptorKt.decryptFromBase64(new byte[]{}, 135)).append(width + i).append(StringDecryptorKt.decryptFromBase64(new byte[]{}, 128)).append(height + i2).toString();
    }

    /**
     * Smallest height along the parent chain. For example, 300 inside a parent of 200 gives 200.
     * Returns -1 if the view itself is not visible or on failure, while ancestors' visibility is
     * not checked.
     */
    public static int getEffectiveHeight(View view) {
        if (view == null || view.getVisibility() != 0) {
            return -1;
        }
        try {
            int height = view.getHeight();
            while (view.getParent() instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view.getParent();
                height = Math.min(height, viewGroup.getHeight());
                view = (View) viewGroup;
            }
            return height;
        } catch (Throwable th) {
            VOpenLog.e(XorDecoder.decode(new byte[]{}, 250), StringDecryptorKt.decryptFromBase64(new byte[]{}, 20) + th.getMessage());
            return -1;
        }
    }

    /**
     * Joins scale strings from the view upward with a decoded separator.
     */
    public static String getParentChainString(View view) {
        if (view == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int i = 1;
        while (true) {
            sb.append(getScaleString(view));
            ViewParent parent = view.getParent();
            // The counter caps output at eight scale strings, the view plus seven ancestors.
            if (!(parent instanceof ViewGroup) || i >= 8) {
                return sb.toString();
            }
            view = (ViewGroup) parent;
            i++;
            sb.append(XorDecoder.decode(new byte[]{}, 249));
        }
    }

    /**
     * Smallest width along the parent chain. Returns -1 if the view itself is not visible or on
     * failure.
     */
    public static int getEffectiveWidth(View view) {
        if (view == null || view.getVisibility() != 0) {
            return -1;
        }
        try {
            int width = view.getWidth();
            while (view.getParent() instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view.getParent();
                width = Math.min(width, viewGroup.getWidth());
                view = (View) viewGroup;
            }
            return width;
        } catch (Throwable th) {
            VOpenLog.e(StringDecryptorKt.decryptFromBase64(new byte[]{}, 96), XorDecoder.decode(new byte[]{}, 72) + th.getMessage());
            return -1;
        }
    }

    /**
     * Returns the first non-visible value found from the view upward, 0 when all are visible, and
     * 8 for a null view.
     */
    public static int getEffectiveVisibility(View view) {
        if (view == null) {
            return 8;
        }
        if (view.getVisibility() != 0) {
            return view.getVisibility();
        }
        while (view.getParent() instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view.getParent();
            if (viewGroup.getVisibility() != 0) {
                return viewGroup.getVisibility();
            }
            view = (View) viewGroup;
        }
        return 0;
    }
}
