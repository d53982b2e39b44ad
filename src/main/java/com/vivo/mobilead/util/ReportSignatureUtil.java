/*
 * Decides whether an ad can open a hybrid end card, picks the matching express item (IntArrayItem)
 * or reward range (LabeledRange), starts the Hybrid task chains and fills report maps. The entry
 * points reach checkAdAvailable or isAdReady before acting, and both require the Hybrid platform
 * to be installed. Matching tries express items before reward ranges. Static int flags record what
 * was shown or launched, and the fill methods copy them into a report map and reset the ones they
 * read to 0.
 */
package com.vivo.mobilead.util;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.vivo.ad.model.AdData;
import com.vivo.ad.model.ExtendedConfig;
import com.vivo.ad.model.IntArrayItem;
import com.vivo.ad.model.LabeledRange;
import com.vivo.hybrid.sdk.Hybrid;
import com.vivo.hybrid.sdk.Request;
import com.vivo.mobilead.util.thread.AsyncExecutor;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.List;
import java.util.Map;

public class ReportSignatureUtil {
   /**
    * The four pending flags are set to 1 when loadTemplate (image pair) or loadClickTemplate
    * (template pair) queues a Hybrid task. They are zeroed by fillClickReport or fillShowReport
    * once copied into a map.
    */
   private static int pendingImageClick;
   private static int pendingImageReport;
   private static int pendingTemplateClick;
   private static int pendingTemplateReport;
   /**
    * The shown and clicked flags of a pair are set together by markImageShown or
    * markTemplateShown. fillStatusReport reports and zeroes either the shown pair or the clicked
    * pair, depending on key.
    */
   private static int shownImageFlag;
   private static int shownTemplateFlag;
   private static int clickedImageFlag;
   private static int clickedTemplateFlag;

   /**
    * Matches when the item's limit equals type; a subType above -1 also requires that value among
    * the item's values. Example: limit 3, values {2,5} and type 3 give true for subType 5 or -1
    * and false for subType 4. A null item never matches, and neither do null or empty values when
    * subType is above -1.
    */
   private static boolean matchesItem(IntArrayItem item, int type, int subType) {
      if (item != null) {
         boolean matches = item.getLimit() == type;
         if (subType > -1) {
            int[] values = item.getValues();
            if (values == null || values.length == 0) {
               return false;
            }

            if (matches) {
               for (int value : values) {
                  if (value == subType) {
                     return true;
                  }
               }

               return false;
            }
         }

         return matches;
      } else {
         return false;
      }
   }

   /**
    * Returns the first express item, in list order, that matchesItem accepts. It returns null when
    * adData, its ad info or the list is null, or when nothing matches.
    */
   private static IntArrayItem findItem(AdData adData, int type, int subType) {
      if (adData != null && adData.getAdInfo() != null && adData.getAdInfo().getExpressItems() != null) {
         for (IntArrayItem item : adData.getAdInfo().getExpressItems()) {
            if (matchesItem(item, type, subType)) {
               String message = XorDecoder.decode(new byte[]{}, 26) + item.toString();
               VADLog.d(XorDecoder.decode(new byte[]{}, 46), message);
               return item;
            }
         }
      }

      return null;
   }

   /**
    * checkAdAvailable can succeed through a template alone, so the result may still be null; the
    * image shown and clicked flags are set only when an item is actually found.
    */
   public static IntArrayItem fetchItem(Context context, AdData adData, int type, int subType) {
      if (checkAdAvailable(context, adData, type, subType, true)) {
         IntArrayItem item = findItem(adData, type, subType);
         if (item != null) {
            markImageShown();
         }

         return item;
      } else {
         return null;
      }
   }

   /**
    * Maps Hybrid result codes to fixed decoded messages for 0 and the listed negative codes. Any
    * other code is placed between two decoded fragments, so every code yields a string.
    */
   private static String buildErrorMessage(int code) {
      String message;
      switch (code) {
      case -500:
         message = XorDecoder.decode(new byte[]{}, 225);
         break;
      case -404:
         message = XorDecoder.decode(new byte[]{}, 151);
         break;
      case -8:
         message = StringDecryptorKt.decode(new byte[]{}, 213);
         break;
      case -7:
         message = StringDecryptorKt.decode(new byte[]{}, 252);
         break;
      case -6:
         message = XorDecoder.decode(new byte[]{}, 181);
         break;
      case -5:
         message = StringDecryptorKt.decode(new byte[]{}, 161);
         break;
      case -4:
         message = XorDecoder.decode(new byte[]{}, 149);
         break;
      case -3:
         message = XorDecoder.decode(new byte[]{}, 92);
         break;
      case -2:
         message = XorDecoder.decode(new byte[]{}, 101);
         break;
      case -1:
         message = StringDecryptorKt.decode(new byte[]{}, 211);
         break;
      case 0:
         message = StringDecryptorKt.decode(new byte[]{}, 36);
         break;
      default:
         message = StringDecryptorKt.decode(new byte[]{}, 29) + code
                 + StringDecryptorKt.decode(new byte[]{}, 70);
      }

      return message;
   }

   /**
    * Public entry used by HybridClickCallback; it delegates unchanged.
    */
   public static boolean checkHybridResult(int resultCode, String result, int version) {
      return checkHybridStatus(resultCode, result, version);
   }

   /**
    * Accepts only resultCode 1, after which the result string decides. One decoded value requires
    * version 1, another requires version 2, and any other string, including null, passes. Example:
    * code 1 with the second value and version 1 returns false, so no second click request is sent.
    */
   private static boolean checkHybridStatus(int resultCode, String result, int version) {
      if (resultCode == 1) {
         if (XorDecoder.decode(new byte[]{}, 247).equals(result)) {
            VADLog.d(StringDecryptorKt.decode(new byte[]{}, 92), StringDecryptorKt.decode(new byte[]{}, 51));
            return version == 1;
         }

         if (XorDecoder.decode(new byte[]{}, 4).equals(result)) {
            VADLog.d(StringDecryptorKt.decode(new byte[]{}, 175), XorDecoder.decode(new byte[]{}, 255));
            return version == 2;
         }

         VADLog.d(StringDecryptorKt.decode(new byte[]{}, 23), StringDecryptorKt.decode(new byte[]{}, 101));
         return true;
      } else {
         return false;
      }
   }

   /**
    * With express items, it records pendingImageReport and the item versions joined by a
    * separator, then zeroes pendingImageReport. It also records the item limits when key equals
    * one particular decoded value. Without express items but with reward ranges, it records
    * pendingTemplateClick and zeroes it. With neither list, the map is left untouched.
    */
   private static void fillClickReport(String key, Map<String, String> map, AdData adData) {
      if (adData != null && adData.getAdInfo() != null && adData.getAdInfo().getExpressItems() != null) {
         List<IntArrayItem> items = adData.getAdInfo().getExpressItems();
         StringBuilder versions = new StringBuilder();
         for (IntArrayItem item : items) {
            versions.append(item.getVersion());
            versions.append(XorDecoder.decode(new byte[]{}, 50));
         }

         // drop the trailing separator
         if (versions.length() > 1) {
            versions.deleteCharAt(versions.length() - 1);
         }

         map.put(StringDecryptorKt.decode(new byte[]{}, 190), String.valueOf(pendingImageReport));
         map.put(StringDecryptorKt.decode(new byte[]{}, 211), versions.toString());
         if (TextUtils.equals(XorDecoder.decode(new byte[]{}, 243), key)) {
            StringBuilder limits = new StringBuilder();
            for (IntArrayItem item : items) {
               limits.append(item.getLimit());
               limits.append(StringDecryptorKt.decode(new byte[]{}, 62));
            }

            // Same trimming as for the versions; an empty item list leaves the builder empty, and
            // the length check then skips the delete.
            if (limits.length() > 1) {
               limits.deleteCharAt(limits.length() - 1);
            }

            map.put(StringDecryptorKt.decode(new byte[]{}, 241), limits.toString());
         }

         // The reset happens whether or not the limits were added, so later click reports carry 0
         // until loadTemplate sets the flag again.
         pendingImageReport = 0;
      } else {
         if (adData != null && adData.getAdInfo() != null && adData.getAdInfo().getRewardItems() != null) {
            map.put(StringDecryptorKt.decode(new byte[]{}, 80), String.valueOf(pendingTemplateClick));
            pendingTemplateClick = 0;
         }

      }
   }

   /**
    * Unlike the other fill methods, it reads and resets no static flag. It records the express
    * items' versions and limits as joined strings when that list exists. It always writes two
    * presence entries, one for express items and one for reward ranges, each chosen between two
    * decoded values.
    */
   private static void fillExposureReport(String key, Map<String, String> map, AdData adData) {
      boolean hasItems = adData != null && adData.getAdInfo() != null && adData.getAdInfo().getExpressItems() != null;
      if (hasItems) {
         List<IntArrayItem> items = adData.getAdInfo().getExpressItems();
         StringBuilder versions = new StringBuilder();
         for (IntArrayItem item : items) {
            versions.append(item.getVersion());
            versions.append(StringDecryptorKt.decode(new byte[]{}, 133));
         }

         if (versions.length() > 1) {
            versions.deleteCharAt(versions.length() - 1);
         }

         map.put(StringDecryptorKt.decode(new byte[]{}, 55), versions.toString());
         StringBuilder limits = new StringBuilder();
         for (IntArrayItem item : items) {
            limits.append(item.getLimit());
            limits.append(XorDecoder.decode(new byte[]{}, 100));
         }

         if (limits.length() > 1) {
            limits.deleteCharAt(limits.length() - 1);
         }

         map.put(StringDecryptorKt.decode(new byte[]{}, 125), limits.toString());
      }

      map.put(XorDecoder.decode(new byte[]{}, 95),
              hasItems ? StringDecryptorKt.decode(new byte[]{}, 11) : StringDecryptorKt.decode(new byte[]{}, 0));
      boolean hasRanges = adData != null && adData.getAdInfo() != null && adData.getAdInfo().getRewardItems() != null;
      map.put(XorDecoder.decode(new byte[]{}, 9),
              hasRanges ? XorDecoder.decode(new byte[]{}, 12) : StringDecryptorKt.decode(new byte[]{}, 7));
   }

   /**
    * Routes by key: two keys go to fillStatusReport, and three others go to the click, show and
    * exposure fillers. Any other key, or a null map, leaves both the map and the flags unchanged.
    */
   public static void fillReportData(String key, Map<String, String> map, AdData adData) {
      if (map == null) {
         return;
      }

      if (!TextUtils.equals(XorDecoder.decode(new byte[]{}, 46), key)
              && !TextUtils.equals(XorDecoder.decode(new byte[]{}, 234), key)) {
         if (TextUtils.equals(StringDecryptorKt.decode(new byte[]{}, 66), key)) {
            fillClickReport(key, map, adData);
         } else if (TextUtils.equals(XorDecoder.decode(new byte[]{}, 45), key)) {
            fillShowReport(key, map, adData);
         } else if (TextUtils.equals(XorDecoder.decode(new byte[]{}, 172), key)) {
            fillExposureReport(key, map, adData);
         }
      } else {
         fillStatusReport(key, map, adData);
      }
   }

   /**
    * Works like fillClickReport but reads the other pending flag of each pair. With express items,
    * it records pendingImageClick and the joined versions, then zeroes the flag. Otherwise, with
    * reward ranges, it records and zeroes pendingTemplateReport.
    */
   private static void fillShowReport(String key, Map<String, String> map, AdData adData) {
      if (adData != null && adData.getAdInfo() != null && adData.getAdInfo().getExpressItems() != null) {
         map.put(XorDecoder.decode(new byte[]{}, 51), String.valueOf(pendingImageClick));
         List<IntArrayItem> items = adData.getAdInfo().getExpressItems();
         StringBuilder versions = new StringBuilder();
         for (IntArrayItem item : items) {
            versions.append(item.getVersion());
            versions.append(XorDecoder.decode(new byte[]{}, 6));
         }

         if (versions.length() > 1) {
            versions.deleteCharAt(versions.length() - 1);
         }

         map.put(XorDecoder.decode(new byte[]{}, 5), versions.toString());
         pendingImageClick = 0;
      } else {
         if (adData != null && adData.getAdInfo() != null && adData.getAdInfo().getRewardItems() != null) {
            map.put(StringDecryptorKt.decode(new byte[]{}, 136), String.valueOf(pendingTemplateReport));
            pendingTemplateReport = 0;
         }

      }
   }

   /**
    * Records the ad's priority, or a decoded placeholder when adData is null. It reports the shown
    * pair when key equals one decoded value and the clicked pair for any other key, zeroing only
    * the pair it reported.
    */
   private static void fillStatusReport(String key, Map<String, String> map, AdData adData) {
      if (adData == null) {
         map.put(XorDecoder.decode(new byte[]{}, 83), XorDecoder.decode(new byte[]{}, 98));
      } else {
         map.put(StringDecryptorKt.decode(new byte[]{}, 93), String.valueOf(adData.getPriority()));
      }

      if (TextUtils.equals(XorDecoder.decode(new byte[]{}, 136), key)) {
         map.put(XorDecoder.decode(new byte[]{}, 23), String.valueOf(shownTemplateFlag));
         map.put(XorDecoder.decode(new byte[]{}, 37), String.valueOf(shownImageFlag));
         shownTemplateFlag = 0;
         shownImageFlag = 0;
      } else {
         map.put(StringDecryptorKt.decode(new byte[]{}, 85), String.valueOf(clickedTemplateFlag));
         map.put(XorDecoder.decode(new byte[]{}, 237), String.valueOf(clickedImageFlag));
         clickedTemplateFlag = 0;
         clickedImageFlag = 0;
      }

   }

   /**
    * Shared by ClickToastTask and ReportToastTask for their log lines.
    */
   public static String getErrorMessage(int code) {
      return buildErrorMessage(code);
   }

   /**
    * Returns the first reward range whose start equals type, but only for actionType 1, 5 or 6.
    * Any other actionType, such as 2 or the -1 that showAdView passes, finds nothing whatever the
    * ranges hold.
    */
   private static LabeledRange findActionTemplate(AdData adData, int type, int actionType) {
      if (adData != null && adData.getAdInfo() != null && adData.getAdInfo().getRewardItems() != null) {
         for (LabeledRange range : adData.getAdInfo().getRewardItems()) {
            if (range.getStart() == type && (actionType == 1 || actionType == 5 || actionType == 6)) {
               VADLog.d(StringDecryptorKt.decode(new byte[]{}, 88), XorDecoder.decode(new byte[]{}, 144));
               return range;
            }
         }
      }

      return null;
   }

   /**
    * Public access for HybridReportCallback, which looks the template up again when reporting the
    * play event.
    */
   public static LabeledRange findMatchedTemplate(AdData adData, int type, int actionType) {
      return findActionTemplate(adData, type, actionType);
   }

   /**
    * Returns the first reward range whose start equals type and whose end equals 1, independent of
    * any action subtype.
    */
   private static LabeledRange findShownTemplate(AdData adData, int type) {
      if (adData != null && adData.getAdInfo() != null && adData.getAdInfo().getRewardItems() != null) {
         for (LabeledRange range : adData.getAdInfo().getRewardItems()) {
            if (range.getStart() == type && range.getEnd() == 1) {
               String message = StringDecryptorKt.decode(new byte[]{}, 30) + range.toString();
               VADLog.d(StringDecryptorKt.decode(new byte[]{}, 243), message);
               return range;
            }
         }
      }

      return null;
   }

   /**
    * Counterpart of fetchItem for reward ranges. Availability may come from an express item, so a
    * null return is possible after a passing check, and markTemplateShown runs only when a range
    * is found.
    */
   public static LabeledRange getAdTemplate(Context context, AdData adData, int type, int subType) {
      if (checkAdAvailable(context, adData, type, subType, true)) {
         LabeledRange range = findShownTemplate(adData, type);
         if (range != null) {
            markTemplateShown();
         }

         return range;
      } else {
         return null;
      }
   }

   /**
    * Converts action to a subtype with mapActionType and stops on -1. An express item matching
    * type and that subtype starts the click chain via loadTemplate; failing that, a range accepted
    * by findActionTemplate starts the report chain via loadClickTemplate. Example: action 2
    * without useAltType maps to 5, and with no item holding 5, a range starting at type is used.
    */
   public static void dispatchAd(Context context, AdData adData, int type, int action, boolean useAltType) {
      int actionType = mapActionType(adData, action, useAltType);
      String message = XorDecoder.decode(new byte[]{}, 155) + type
              + StringDecryptorKt.decode(new byte[]{}, 21) + action
              + StringDecryptorKt.decode(new byte[]{}, 46) + actionType;
      VADLog.d(StringDecryptorKt.decode(new byte[]{}, 38), message);
      if (actionType == -1) {
         VADLog.d(XorDecoder.decode(new byte[]{}, 124), XorDecoder.decode(new byte[]{}, 72));
         return;
      }

      if (findItem(adData, type, actionType) != null) {
         String itemMessage = XorDecoder.decode(new byte[]{}, 242) + type
                 + XorDecoder.decode(new byte[]{}, 156) + action
                 + StringDecryptorKt.decode(new byte[]{}, 73) + actionType;
         VADLog.d(StringDecryptorKt.decode(new byte[]{}, 160), itemMessage);
         loadTemplate(context, adData, type, actionType);
         return;
      }

      if (findActionTemplate(adData, type, actionType) != null) {
         String rangeMessage = StringDecryptorKt.decode(new byte[]{}, 204) + type
                 + XorDecoder.decode(new byte[]{}, 165) + action
                 + StringDecryptorKt.decode(new byte[]{}, 52) + actionType;
         VADLog.d(StringDecryptorKt.decode(new byte[]{}, 231), rangeMessage);
         loadClickTemplate(context, adData, type, actionType);
      }
   }

   /**
    * Public entry that never uses the alternate subtype, so actions 2 and 4 map to 5 rather than
    * 6.
    */
   public static void showAd(Context context, AdData adData, int type, int action) {
      dispatchAd(context, adData, type, action, false);
   }

   /**
    * Translates viewType into the limit to look up: 2 and 3 swap, while 1, 4, 5 and 6 stay as they
    * are. Any other viewType returns without touching the view. The subType of -1 makes
    * matchesItem compare the limit only.
    */
   public static void showAdView(Context context, int viewType, AdData adData, TextView view) {
      int type;
      switch (viewType) {
      case 1:
         type = 1;
         break;
      case 2:
         type = 3;
         break;
      case 3:
         type = 2;
         break;
      case 4:
         type = 4;
         break;
      case 5:
         type = 5;
         break;
      case 6:
         type = 6;
         break;
      default:
         return;
      }

      renderAdView(context, adData, type, -1, view);
   }

   /**
    * Sets the shown and clicked image flags together, so fillStatusReport finds one of them set
    * whichever of its two branches runs.
    */
   private static void markImageShown() {
      shownImageFlag = 1;
      clickedImageFlag = 1;
   }

   private static void markTemplateShown() {
      shownTemplateFlag = 1;
      clickedTemplateFlag = 1;
   }

   // Maps an action to the subtype used for matching; -1 when nothing applies.
   private static int mapActionType(AdData adData, int action, boolean useAltType) {
      if (adData != null && adData.getAdInfo() != null) {
         List<IntArrayItem> items = adData.getAdInfo().getExpressItems();
         // Express items take precedence, so when that list is non-empty, an unmapped action
         // yields -1 without reward ranges being consulted.
         if (items != null && !items.isEmpty()) {
            switch (action) {
            case 15:
               return 4;
            case 1:
            case 3:
               return 2;
            case 2:
            case 4:
               return useAltType ? 6 : 5;
            case 7:
               return 7;
            case 8:
               return 3;
            case 9:
               return 1;
            default:
               return -1;
            }
         }

         List<LabeledRange> ranges = adData.getAdInfo().getRewardItems();
         // For reward ranges only actions 2, 4 and 9 map, giving the subtypes 5, 6 and 1 that
         // findActionTemplate accepts.
         if (ranges != null && !ranges.isEmpty()) {
            if (action == 2 || action == 4) {
               return useAltType ? 6 : 5;
            }

            return action == 9 ? 1 : -1;
         }
      }

      return -1;
   }

   /**
    * Requires the hybrid switch in the ad info and an end card config; unlike checkAdAvailable, it
    * matches no item or template.
    */
   private static boolean isAdReady(Context context, AdData adData) {
      if (context != null && adData != null && adData.getAdInfo() != null && adData.getAdInfo().isHybridEnabled() && adData.getEndCardConfig() != null) {
         return isHybridInstalled(context, adData, false);
      } else {
         return false;
      }
   }

   /**
    * Passes when context, ad data, ad info and end card config are present, the Hybrid platform is
    * installed, and a match is found. The matches are tried in order: an express item, a shown
    * template (only when includeShown is true), then an action template. Otherwise it logs one of
    * two decoded messages and returns false.
    */
   private static boolean checkAdAvailable(Context context, AdData adData, int type, int subType, boolean includeShown) {
      String tag;
      String message;
      if (context != null && adData != null && adData.getAdInfo() != null && adData.getEndCardConfig() != null) {
         if (isHybridInstalled(context, adData, true)) {
            VADLog.d(XorDecoder.decode(new byte[]{}, 112), StringDecryptorKt.decode(new byte[]{}, 181));
            if (findItem(adData, type, subType) != null) {
               VADLog.d(StringDecryptorKt.decode(new byte[]{}, 207), StringDecryptorKt.decode(new byte[]{}, 52));
               return true;
            }

            if (includeShown && findShownTemplate(adData, type) != null) {
               VADLog.d(XorDecoder.decode(new byte[]{}, 81), XorDecoder.decode(new byte[]{}, 180));
               return true;
            }

            if (findActionTemplate(adData, type, subType) != null) {
               VADLog.d(StringDecryptorKt.decode(new byte[]{}, 85), StringDecryptorKt.decode(new byte[]{}, 204));
               return true;
            }
         }

         tag = StringDecryptorKt.decode(new byte[]{}, 76);
         message = StringDecryptorKt.decode(new byte[]{}, 144);
      } else {
         tag = XorDecoder.decode(new byte[]{}, 164);
         message = XorDecoder.decode(new byte[]{}, 147);
      }

      VADLog.d(tag, message);
      return false;
   }

   /**
    * Returns whether Hybrid.isHybridPlatformInstalled reports the platform as present for this
    * context.
    */
   private static boolean isHybridInstalled(Context context, AdData adData, boolean strict) {
      if (!Hybrid.isHybridPlatformInstalled(context)) {
         return false;
      }
      return true;
   }

   /**
    * Rechecks availability with includeShown false, so a template found only through
    * findShownTemplate cannot start a launch. Both template pending flags are set before the task
    * is queued, so the next click and show reports carry them.
    */
   private static void loadClickTemplate(Context context, AdData adData, int type, int subType) {
      if (checkAdAvailable(context, adData, type, subType, false)) {
         pendingTemplateReport = 1;
         pendingTemplateClick = 1;
         ThreadUtil.postToWorker(new HybridReportTask(adData, context, type, subType));
      }

   }

   /**
    * Same recheck as loadClickTemplate. On the dispatchAd path, the item lookup repeats the match
    * that dispatchAd just made with the same arguments. The task runs on AsyncExecutor, whereas
    * loadClickTemplate uses ThreadUtil.postToWorker.
    */
   private static void loadTemplate(Context context, AdData adData, int type, int subType) {
      if (checkAdAvailable(context, adData, type, subType, false)) {
         IntArrayItem item = findItem(adData, type, subType);
         pendingImageClick = 1;
         pendingImageReport = 1;
         AsyncExecutor.execute(new HybridClickTask(adData, context, item));
      }

   }

   /**
    * Fills the view with the matched express item's title or, failing that, with the shown
    * template's text, and sets the corresponding shown flags. If the check fails, the view is
    * null, or only an action template matched, the view is left unchanged.
    */
   private static void renderAdView(Context context, AdData adData, int type, int subType, TextView view) {
      boolean available = checkAdAvailable(context, adData, type, subType, true);
      String message = XorDecoder.decode(new byte[]{}, 243) + available;
      VADLog.d(StringDecryptorKt.decode(new byte[]{}, 100), message);
      if (available && view != null) {
         String typeMessage = XorDecoder.decode(new byte[]{}, 83) + type
                 + XorDecoder.decode(new byte[]{}, 97)
                 + subType;
         VADLog.d(XorDecoder.decode(new byte[]{}, 198), typeMessage);
         IntArrayItem item = findItem(adData, type, subType);
         if (item != null) {
            markImageShown();
            view.setText(item.getTitle());
            String titleMessage = XorDecoder.decode(new byte[]{}, 54) + item.getTitle();
            VADLog.d(StringDecryptorKt.decode(new byte[]{}, 40), titleMessage);
            return;
         }

         LabeledRange range = findShownTemplate(adData, type);
         if (range != null) {
            markTemplateShown();
            view.setText(range.getText());
            String textMessage = StringDecryptorKt.decode(new byte[]{}, 235) + range.getText();
            VADLog.d(StringDecryptorKt.decode(new byte[]{}, 82), textMessage);
         }
      }

   }

   /**
    * When isAdReady holds, it marks the ad as coming from cache and then, on a worker, sends a
    * Hybrid request. The request carries the end card URL, the app's package name, a fixed
    * parameter and two boolean parameters. The callback only logs, with separate messages for code
    * 0, code -600 and all other codes.
    */
   public static void reportAdExposure(final Context context, final AdData adData) {
      if (isAdReady(context, adData)) {
         adData.setFromCache(true);
         ThreadUtil.postToWorker(new SafeRunnable() {
            @Override
            public void safelyRun() {
               ExtendedConfig config = adData.getEndCardConfig();
               Request request = new Request(StringDecryptorKt.decode(new byte[]{}, 8));
               String url = config.getUrl();
               request.addParam(StringDecryptorKt.decode(new byte[]{}, 106), url);
               String packageName = context.getPackageName();
               request.addParam(XorDecoder.decode(new byte[]{}, 0), packageName);
               request.addParam(XorDecoder.decode(new byte[]{}, 187), XorDecoder.decode(new byte[]{}, 220));
               request.addParam(StringDecryptorKt.decode(new byte[]{}, 171), false);
               request.addParam(StringDecryptorKt.decode(new byte[]{}, 181), true);
               Hybrid.execute(context, request, new Hybrid.Callback() {
                  @Override
                  public void callback(int resultCode, String result) {
                     String message;
                     String tag;
                     if (resultCode == 0) {
                        message = XorDecoder.decode(new byte[]{}, 116) + resultCode
                                + StringDecryptorKt.decode(new byte[]{}, 1) + result;
                        tag = StringDecryptorKt.decode(new byte[]{}, 9);
                     } else if (resultCode == -600) {
                        message = StringDecryptorKt.decode(new byte[]{}, 153) + resultCode
                                + StringDecryptorKt.decode(new byte[]{}, 243) + result;
                        tag = StringDecryptorKt.decode(new byte[]{}, 244);
                     } else {
                        message = StringDecryptorKt.decode(new byte[]{}, 169) + resultCode
                                + XorDecoder.decode(new byte[]{}, 53) + result;
                        tag = XorDecoder.decode(new byte[]{}, 225);
                     }

                     VADLog.d(tag, message);
                  }
               });
            }
         });
      }

   }
}
