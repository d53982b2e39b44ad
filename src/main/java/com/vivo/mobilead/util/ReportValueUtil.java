/*
 * Static helpers used around ad loading and display. They cover touch and gesture math (slide
 * direction, radius checks), mapping numeric ad source, mode and scene codes to names or other
 * codes, building status strings from event records, copying AdParams for another slot, and
 * rebuilding an AdData result list. It also tears down maps of ad controllers, generates view ids,
 * reads orientation and process name, and gathers host and plugin info. The only shared state is a
 * counter for view ids and a lazily created host interface object; everything else works on its
 * arguments or on other singletons such as ResourceCache, AntiFraudManager and GalbeTecHelper.
 */
package com.vivo.mobilead.util;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import com.vivo.ad.model.ActionInfo;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdMaterialInfo;
import com.vivo.ad.model.EventRecord;
import com.vivo.mobilead.ad.AdController;
import com.vivo.mobilead.bridge.AppModule;
import com.vivo.mobilead.bridge.HostInterface;
import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.parser.ResponseParser.AdConstants;
import com.vivo.mobilead.listener.ResponseListener;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.unified.banner.BannerAdWrap;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdWorker;
import com.vivo.mobilead.unified.interstitial.InterstitialAdWrap;
import com.vivo.mobilead.unified.reward.RewardVideoAdWrap;
import com.vivo.mobilead.unified.splash.SplashAdWrap;
import com.vivo.mobilead.unified.vnative.GdtNativeAdWrap;
import com.vivo.mobilead.unified.vnative.KsNativeAdWrap;
import com.vivo.mobilead.unified.vnative.TtNativeAdWrap;
import com.vivo.mobilead.unified.vnative.VivoNativeAdWrap;
import com.vivo.mobilead.utils.ReflectUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class ReportValueUtil {

    /**
     * Cached result of the reflective creation in getHostInterface; it stays null until a creation
     * succeeds, so failed attempts are retried on the next call.
     */
    private static Object hostInterface = null;
    /**
     * Starts at 1 so the first id handed out by nextId is 1, never 0.
     */
    private static final AtomicInteger viewIdCounter = new AtomicInteger(1);

    /**
     * Lock-free: reads the counter, computes the successor and retries if another thread changed
     * it in between, so each caller gets a distinct value. It returns the old value and wraps
     * after 0xFFFFFF, so when the counter holds 0xFFFFFF that value is returned and 1 is stored,
     * which keeps results in 1 to 16777215.
     */
    private static int nextId() {
        for (; ; ) {
            int current = viewIdCounter.get();
            int next = current + 1;
            if (next > 0xFFFFFF) {
                next = 0x0001;
            }
            if (viewIdCounter.compareAndSet(current, next)) {
                return current;
            }
        }
    }

    /**
     * Classifies a move from (x1,y1) to (x2,y2) by its dominant axis. 2 means a positive
     * horizontal delta dominates, 5 a negative horizontal delta, 4 a positive vertical delta and 1
     * a negative vertical delta. Ties go to the horizontal code. For example, (0,0) to (3,-5)
     * gives deltaX 3 and deltaY -5; 3 >= 5 is false, so the result is 1. A move of (2,2) gives 2.
     */
    public static int getSlideDirection(float x1, float y1, float x2, float y2) {
        int direction;
        float deltaX = x2 - x1;
        float deltaY = y2 - y1;
        if (deltaX >= 0) {
            if (deltaY >= 0) {
                direction = (deltaX >= deltaY) ? 2 : 4;
            } else {
                direction = (deltaX >= -deltaY) ? 2 : 1;
            }
        } else { //deltaX < 0
            if (deltaY >= 0) {
                direction = (-deltaX >= deltaY) ? 5 : 4;
            } else {
                direction = (-deltaX >= -deltaY) ? 5 : 1;
            }
        }
        return direction;
    }

    /**
     * Returns Configuration.orientation as is, or 0 when the context is null or reading the
     * configuration throws.
     */
    public static int getOrientation(Context context) {
        int orientation = 0;
        if (null != context) {
            try {
                Configuration mConfiguration = context.getResources().getConfiguration();
                orientation = mConfiguration.orientation;
            }
            catch (Exception e) {
            }
        }
        return orientation;
    }

    /**
     * 获取指定包名的版本号
     */
    public static int getVersionCode(Context ctx, String pkgName) {
        // pkgName is looked up with flags 0; a package that is not installed is logged and the
        // method returns 0.
        PackageManager pm = ctx.getPackageManager();
        PackageInfo pi = null;
        int version = 0;
        try {
            pi = pm.getPackageInfo(pkgName, 0);
            version = pi.versionCode;
        } catch (PackageManager.NameNotFoundException pe) {
            VADLog.e(StringDecryptorKt.decode(new byte[]{}, 120), "", pe);
        }
        return version;
    }

    /**
     * Returns the item's ad type only when the item is non-null, reports itself valid and
     * ResourceCache already holds material under its title; otherwise it returns -1.
     */
    public static int getAdPriority(AdMaterialInfo adItemBase) {
        int resultAdType = -1;
        if (adItemBase != null && adItemBase.isValidAd()
                && ResourceCache.getInstance().
                hasMaterial(adItemBase.getTitle())){
            resultAdType = adItemBase.getAdType();
        }
        return resultAdType;
    }

    /**
     * Builds a fresh AdParams for another slot id by copying the listed settings from the source
     * through the Builder; it returns null if the source is null or the slot id is null or empty.
     */
    public static AdParams copyAdParams(AdParams adParams, String slotId) {
        if (adParams == null || TextUtils.isEmpty(slotId)) {
            return null;
        }
        AdParams.Builder builder = new AdParams.Builder(slotId);
        builder.setWxAppid(adParams.getWxAppId())
                .setBackUrlInfo(adParams.getBackUrlInfo())
                .setGameId(adParams.getSourceAppend())
                .setFetchTimeout(adParams.getFetchTimeout())
                .setSplashOrientation(adParams.getSplashOrientation())
                .setRefreshIntervalSeconds(adParams.getRefreshIntervalSeconds())
                .setVideoPolicy(adParams.getVideoPolicy())
                .setNativeExpressWidth(adParams.getNativeExpressWidth())
                .setNativeExpressHegiht(adParams.getNativeExpressHegiht())
                .setFloorPrice(adParams.getFloorPrice())
                .setWxAppid(adParams.getWxAppId())
                .setVideoPlayMute(adParams.getVideoPlayMute())
                .setAudioFocus(adParams.getAudioFocus())
                .setAdCount(adParams.getAdCount());
        // The auto-height flag has no setter that takes a boolean, so it is copied by calling the
        // builder method only when it is set on the source.
        if (adParams.getAutoNativeExpressHegiht()) {
            builder.autoNativeExpressHegiht();
        }
        AdParams copyParams = builder.build();
        return copyParams;
    }

    /**
     * Only source types 2, 3, 4, 5 and 9 have names; any other value, including 0 or a negative,
     * yields the empty string.
     */
    public static String getAdTypeName(int adSourceType) {
        String adTypeStr = "";
        if (adSourceType == 3) {
            adTypeStr = StringDecryptorKt.decode(new byte[]{}, 155);
        } else if (adSourceType == 4) {
            adTypeStr = StringDecryptorKt.decode(new byte[]{}, 73);
        } else if (adSourceType == 5) {
            adTypeStr = StringDecryptorKt.decode(new byte[]{}, 68);
        } else if (adSourceType == 9) {
            adTypeStr = XorDecoder.decode(new byte[]{}, 93);
        } else if (adSourceType == 2) {
            adTypeStr = XorDecoder.decode(new byte[]{}, 60);
        }
        return adTypeStr;
    }

    /**
     * Three checks run in order, and the first that matches decides the result. A non-empty value
     * under a decoded key in loadParams wins. Otherwise a record with a message is judged by
     * platform type (AdPlatformChecker.isGdtAdType) and then by AdSdkHelper.isSdkStarted. A null
     * or message-less record falls through to the last default.
     */
    private static String checkAdStatus(int adType, EventRecord adRecord, Map<String, String> loadParams) {
        if (loadParams != null && !TextUtils.isEmpty(loadParams.get(StringDecryptorKt.decode(new byte[]{}, 114)))) {
            return XorDecoder.decode(new byte[]{}, 162);
        }

        if (adRecord != null && !TextUtils.isEmpty(adRecord.message)) {
            if (!AdPlatformChecker.isGdtAdType(adType)) {
                return StringDecryptorKt.decode(new byte[]{}, 254);
            }

            if (!AdSdkHelper.isSdkStarted()) {
                return XorDecoder.decode(new byte[]{}, 128);
            }
            return StringDecryptorKt.decode(new byte[]{}, 214);
        }

        return XorDecoder.decode(new byte[]{}, 78);
    }

    /**
     * Same three-step order as checkAdStatus, but it uses its own loadParams key, accepts two
     * platform types through isGdtOrKsAdType, and checks readiness through SdkReadyChecker.
     */
    private static String checkExtraStatus(int adType, EventRecord extraRecord, Map<String, String> loadParams) {
        if (loadParams != null && !TextUtils.isEmpty(loadParams.get(XorDecoder.decode(new byte[]{}, 33)))) {
            return StringDecryptorKt.decode(new byte[]{}, 101);
        }

        if (extraRecord != null && !TextUtils.isEmpty(extraRecord.message)) {
            if (!AdPlatformChecker.isGdtOrKsAdType(adType)) {
                return XorDecoder.decode(new byte[]{}, 202);
            }

            if (!SdkReadyChecker.isReady()) {
                return XorDecoder.decode(new byte[]{}, 120);
            }
            return XorDecoder.decode(new byte[]{}, 216);
        }

        return XorDecoder.decode(new byte[]{}, 12);
    }

    /**
     * Same three-step order again, keyed on a third loadParams entry, with the platform test from
     * isTtAdType and readiness from SdkLoadChecker.isLoaded.
     */
    private static String checkBaseStatus(int adType, EventRecord baseRecord, Map<String, String> loadParams) {
        if (loadParams != null && !TextUtils.isEmpty(loadParams.get(XorDecoder.decode(new byte[]{}, 85)))) {
            return StringDecryptorKt.decode(new byte[]{}, 182);
        }

        if (baseRecord != null && !TextUtils.isEmpty(baseRecord.message)) {
            if (!AdPlatformChecker.isTtAdType(adType)) {
                return StringDecryptorKt.decode(new byte[]{}, 226);
            }

            if (!SdkLoadChecker.isLoaded()) {
                return XorDecoder.decode(new byte[]{}, 135);
            }
            return XorDecoder.decode(new byte[]{}, 2);
        }

        return XorDecoder.decode(new byte[]{}, 35);
    }

    /**
     * All three checks always run, even when one of them has already found a matching loadParams
     * entry, and the result is always base, ad and extra statuses joined by two decoded separators
     * in that fixed order.
     */
    public static String buildStatusMessage(int adType, Map<String, String> loadParams,
                                             EventRecord baseRecord, EventRecord adRecord, EventRecord extraRecord) {
        String baseStatus = checkBaseStatus(adType, baseRecord, loadParams);
        String separator = StringDecryptorKt.decode(new byte[]{}, 102);
        String adStatus = checkAdStatus(adType, adRecord, loadParams);
        String extraStatus = checkExtraStatus(adType, extraRecord, loadParams);

        return baseStatus + separator + adStatus + StringDecryptorKt.decode(new byte[]{}, 223) + extraStatus;
    }



    /**
     * Skips the separator whenever either side is null or empty; for example, ("a", "") gives "a",
     * (null, "b") gives "b", and ("a", "b") gives a, separator, b.
     */
    public static String joinStrings(String str1, String str2) {
        // 检查两个字符串是否为空
        if (TextUtils.isEmpty(str1) && TextUtils.isEmpty(str2)) {
            return ""; // 如果两个都为空，返回空字符串
        } else if (!TextUtils.isEmpty(str1) && TextUtils.isEmpty(str2)) {
            return str1; // 如果只有第一个不为空，返回第一个
        } else if (TextUtils.isEmpty(str1) && !TextUtils.isEmpty(str2)) {
            return str2; // 如果只有第二个不为空，返回第二个
        } else {
            // 两个都不为空，用指定分隔符连接
            String separator = StringDecryptorKt.decode(new byte[]{}, 137);
            return str1 + separator + str2;
        }
    }

    /**
     * Only sources 3, 4 and 9 are rebuilt; other sources and a null AdData leave everything
     * unchanged. One AdItem is made per non-null ActionInfo, and the item at index 1 is dropped
     * when AdValidUtil.isAdValid reports the data invalid. The resulting list then replaces the
     * contents of the AdData result list.
     */
    public static void refreshAdItems(AdData adData) {
        if (adData == null) {
            return;
        }
        switch(adData.getSource()){
            case 3:
            case 9:
            case 4:
                AdConfig adConfig = adData.getAdInfo();
                if(adConfig != null){
                    List<ActionInfo> baseInfos = adConfig.getAdItems();
                    List<AdItem> list = null;
                    if(baseInfos != null && baseInfos.size() > 0){
                        list = new ArrayList<>();
                        for(int i = 0;i < baseInfos.size(); i++){
                            ActionInfo baseInfo = baseInfos.get(i);
                            if(baseInfo!=null){
                                if(!AdValidUtil.isAdValid(adData)){
                                    if(i == 1){
                                        continue;
                                    }
                                }
                                AdItem adItem = new AdItem();
                                adItem.setTitle(baseInfo.getTitle());
                                adItem.setDescription(baseInfo.getIconUrl());
                                adItem.setIconUrl(baseInfo.getBody());
                                adItem.setLink(baseInfo.getLabel());
                                // Only the last built item keeps children; they are a new
                                // ArrayList copy of the current result list, made before the list
                                // is cleared further down, so the clear does not empty them.
                                if(i == baseInfos.size() - 1){
                                    if(adData.getResultList() != null){
                                        adItem.setChildren(new ArrayList<AdItem>(adData.getResultList()));
                                    }
                                }else{
                                    adItem.setChildren((ArrayList<AdItem>) null);
                                }
                                list.add(adItem);
                            }
                        }
                    }
                    // Clears and refills the existing result list object instead of setting a new
                    // one, so anyone holding a reference to that list sees the new contents.
                    if(list != null && list.size() > 0){
                        if(adData.getResultList() == null){
                            adData.setResultList(new ArrayList<AdItem>());
                            list.remove(list.size() -1);
                        }
                        adData.getResultList().clear();
                        adData.getResultList().addAll(list);
                    }else {
                        adData.getResultList().clear();
                    }
                }
                break;
        }
    }

    /**
     * Picks the AdConstants key matching the concrete native wrapper class and applies the tag
     * string stored under it. A controller of any other type, or a null map, applies nothing,
     * while a map without that key passes null to ViewTagApplier.apply.
     */
    public static void applyViewTag(AdWorker adController,HashMap<Integer,String> viewTagMap){
        if (viewTagMap == null) {
            return;
        }
        Integer adItemPosition = null;
        if (adController instanceof VivoNativeAdWrap) {
            adItemPosition = AdConstants.VIVO;
        } else if (adController instanceof GdtNativeAdWrap) {
            adItemPosition = AdConstants.GDT;
        } else if (adController instanceof KsNativeAdWrap) {
            adItemPosition = AdConstants.KS;
        } else if (adController instanceof TtNativeAdWrap) {
            adItemPosition = AdConstants.TT;
        }else {
            return;
        }
        ViewTagApplier.apply(viewTagMap.get(adItemPosition));
    }

    /**
     * Destroys every controller except the one under keyAdItem, and clears the response listener
     * on the interstitial, reward video, banner and splash wrappers. A null keyAdItem destroys all
     * of them. The final clear() also removes the kept entry from the map, so the caller must hold
     * its own reference to that controller.
     */
    public static <T extends AdController> void destroyOtherAds(Integer keyAdItem, SparseArray<T> mAdControllerMap) {
        if (mAdControllerMap == null || mAdControllerMap.size() == 0) {
            return;
        }
        for (int i = 0; i < mAdControllerMap.size(); i++) {
            int adItem = mAdControllerMap.keyAt(i);
            if (keyAdItem != null) {
                // int compared with Integer unboxes keyAdItem, so this is a value comparison, and
                // the null check above prevents an unboxing NullPointerException.
                if (adItem == keyAdItem) {
                    continue;
                }
            }
            // Null values are skipped, but their keys are still removed by the clear at the end.
            AdController adController = mAdControllerMap.valueAt(i);
            if (adController != null) {
                adController.destroy();
                if (adController instanceof InterstitialAdWrap) {
                    ((InterstitialAdWrap) adController).setResponseListener((ResponseListener) null);
                }
                if (adController instanceof RewardVideoAdWrap) {
                    ((RewardVideoAdWrap) adController).setResponseListener((ResponseListener) null);
                }

                if (adController instanceof BannerAdWrap) {
                    ((BannerAdWrap) adController).setResponseListener((ResponseListener) null);
                }

                if (adController instanceof SplashAdWrap) {
                    ((SplashAdWrap) adController).setResponseListener((ResponseListener) null);
                }

            }
        }
        mAdControllerMap.clear();
    }


    /**
     * Destroys each non-null worker and clears its listener, then empties the map; a null or empty
     * map is left untouched.
     */
    public static <T extends AdWorker> void destroyAllAds(HashMap<Integer, T> mAdControllerMap) {
        if (mAdControllerMap == null || mAdControllerMap.isEmpty()) {
            return;
        }
        for (AdWorker adController : mAdControllerMap.values()) {
            if (adController != null) {
                adController.destroy();
                adController.setResponseListener((ResponseListener) null);
            }
        }
        mAdControllerMap.clear();
    }

    /**
     * Encodes the char with the platform default charset, UTF-8 on Android, so ASCII characters
     * give 1 byte and return true, while a character outside ASCII takes 2 or 3 bytes and returns
     * false.
     */
    public static boolean isSingleByte(char c) {
        if ((""+c).getBytes().length == 1) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isSupported() {
        boolean result = false;

        return result;
    }

    /**
     * Straight-line distance between the two points compared inclusively with value; for example,
     * (0,0) and (3,4) give a distance of 5.0, which returns true for a value of 5. Every call also
     * writes a debug log line with the coordinates, the distance and the limit.
     */
    public static boolean isWithinRadius(float event1X, float event1Y, float event2X, float event2Y, float value) {
        double distance = Math.sqrt(Math.pow(event1X - event2X, 2) + Math.pow(event1Y - event2Y, 2));

        String debug = XorDecoder.decode(new byte[]{}, 102) + event1X
                + StringDecryptorKt.decode(new byte[]{}, 85) + event1Y
                + StringDecryptorKt.decode(new byte[]{}, 152) + distance
                + XorDecoder.decode(new byte[]{}, 99) + value
                + StringDecryptorKt.decode(new byte[]{}, 168) + event2X
                + StringDecryptorKt.decode(new byte[]{}, 245) + event2Y;
        VADLog.d(StringDecryptorKt.decode(new byte[]{}, 192), debug);

        return distance <= value;
    }

    /**
     * Returns true at the first character that does not encode to a single byte; a null or empty
     * string returns false.
     */
    public static boolean containsMultiByte(String content) {
        if (!TextUtils.isEmpty(content)) {
            for (int i = 0; i < content.length(); i++) {
                if (!isSingleByte(content.charAt(i))) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Needs more than 16 bytes, so an array of exactly 16 returns false. The first 16 bytes are
     * decoded with the default charset and uppercased before the prefix test, so the check ignores
     * letter case.
     */
    public static boolean hasExpectedHeader(byte[] dataBytes) {
        if (dataBytes != null && dataBytes.length > 0x10) {
            String header = new String(dataBytes, 0, 0x10).toUpperCase();
            return header.startsWith(StringDecryptorKt.decode(new byte[]{}, 10));
        }
        return false;
    }

    /**
     * A stored time of 0 means no value has ever been saved, so an update is due. Otherwise
     * integer division counts whole days since then; 23 hours gives 0 and returns false, while 25
     * hours gives 1 and returns true. A stored time later than the current clock gives a negative
     * count and also returns false.
     */
    public static boolean isNeedUpdate() {
        long lastTime = AntiFraudManager.getInstance().getServerSmidTime();
        if (lastTime == 0) {
            return true;
        }

        long diff = (System.currentTimeMillis() - lastTime) / (24 * 60 * 60 * 1000);
        return diff >= 1;
    }

    /**
     * Starts from a decoded default. A server id with the first prefix is returned as is, one with
     * the second prefix maps to a fixed decoded value, and an empty id or any other prefix keeps
     * the default.
     */
    public static String getNetworkType() {
        String networkType = XorDecoder.decode(new byte[]{}, 49);
        String serverSmid = AntiFraudManager.getInstance().getServerSmid();
        if (TextUtils.isEmpty(serverSmid)){
            serverSmid = AntiFraudManager.getInstance().getServerSmid();
        }

        if (!TextUtils.isEmpty(serverSmid)) {
            if (serverSmid.startsWith(XorDecoder.decode(new byte[]{}, 96))){
                networkType = serverSmid;
            } else if (serverSmid.startsWith(XorDecoder.decode(new byte[]{}, 7))){
                networkType = StringDecryptorKt.decode(new byte[]{}, 61);
            }
        }

        return networkType;
    }

    /**
     * Finds the current PID in ActivityManager's list of running processes and returns that
     * entry's name. A null context, a null list, no matching entry or any exception gives an empty
     * string.
     */
    public static String getProcessName(Context context) {
        if (context == null){
            return "";
        }
        try {
            // 获取当前进程的PID
            int currentPid = android.os.Process.myPid();
            
            // 获取ActivityManager
            ActivityManager activityManager = (ActivityManager) 
                context.getSystemService(StringDecryptorKt.decode(new byte[]{}, 173));
            
            // 获取运行中的进程列表
            List<ActivityManager.RunningAppProcessInfo> processes = 
                activityManager.getRunningAppProcesses();
            
            if (processes == null){
                return "";
            }
            
            // 遍历查找当前进程
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == currentPid) {
                    // 找到当前进程，返回进程名
                    return process.processName;
                }
            }
        } catch (Exception e) {
            // 忽略异常
        }
        
        // 如果无法获取，返回空字符串
        return "";
    }

    /**
     * Same as destroyOtherAds but for AdWorker values, where every worker has setResponseListener,
     * so the listener is cleared for each one without type checks; the map is cleared afterwards,
     * kept entry included.
     */
    public static <T extends AdWorker> void destroyOtherBaseAds(Integer keyAdItem, SparseArray<T> mAdControllerMap) {
        if (mAdControllerMap == null || mAdControllerMap.size() == 0) {
            return;
        }
        for (int i = 0; i < mAdControllerMap.size(); i++) {
            int adItem = mAdControllerMap.keyAt(i);
            if (keyAdItem != null) {
                if (adItem == keyAdItem) {
                    continue;
                }
            }
            AdWorker adController = mAdControllerMap.valueAt(i);
            if (adController != null) {
                adController.destroy();
                adController.setResponseListener((ResponseListener) null);
            }
        }
        mAdControllerMap.clear();
    }

    /**
     * Only modes 1, 2, 3 and 9 have their own names; any other value returns the decoded default.
     */
    public static String getModeName(int from){
        String result = StringDecryptorKt.decode(new byte[]{}, 15);
        if(from == 1){
            result = XorDecoder.decode(new byte[]{}, 236);
        }else if(from == 2){
            result = XorDecoder.decode(new byte[]{}, 237);
        }else if(from == 3){
            result = XorDecoder.decode(new byte[]{}, 136);
        }else if(from == 9){
            result = StringDecryptorKt.decode(new byte[]{}, 39);
        }
        return result;
    }

    /**
     * 生成兼容API 17以下的ViewId
     * 当 API < 17 时，View.generateViewId() 方法不存在，
     * 需要使用其他方式生成唯一的ViewId
     *
     * @return 生成的ViewId，范围在1-16777215之间
     */
    public static int generateViewId() {
        // SDK_INT is fixed for a device, so one device only ever uses one of the two generators.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // API 17以下版本使用自定义方式生成ViewId
            return nextId();
        } else {
            // API 17及以上版本使用系统方法
            return View.generateViewId();
        }
    }

    /**
     * Scene 8 maps to 3 and scene 4 maps to 2; every other value, including 0 and negatives, maps
     * to 1.
     */
    public static int mapToSceneCode(int scene) {
        if (scene == 8) {
            return 3;
        } else if (scene == 4) {
            return 2;
        }
        return 1;
    }

    // 提供获取hostInterface的方法
    public static HostInterface getHostInterface() {
        // Creates the object by reflection from a decoded class name on first use and caches it.
        // Any Throwable, including a failed cast to HostInterface, is logged and gives null, and
        // because the field is only set on success the next call tries again.
        try {
            if (hostInterface == null) {
                hostInterface = ReflectUtils.newInstance(XorDecoder.decode(new byte[]{}, 171));
            }
            return (HostInterface) hostInterface;
        } catch (Throwable e) {
            VADLog.print(e);
        }
        return null;
    }

    // 获取插件信息
    public static Map<String, String> getPluginInfoMap() {

        // Always returns a map, which is empty if the plugin info is null or empty or the outer
        // call throws.
        Map<String, String> map = new HashMap<>();
        try {
            ContentValues contentValues = AppModule.creeteHostInterface().getPluginInfo();
            // Each of the three entries is copied in its own try, and a failure returns the
            // entries added so far, so the map can hold zero to three keys. String.valueOf on a
            // missing ContentValues key stores the text "null" rather than skipping the key.
            if (contentValues != null && contentValues.size() > 0) {
                String firstKey = StringDecryptorKt.decode(new byte[]{}, 225);
                try {
                    map.put(firstKey, String.valueOf(contentValues.get(StringDecryptorKt.decode(new byte[]{}, 99))));
                } catch (Exception e) {
                    VADLog.print(e);
                    return map;
                }
                String secondKey = XorDecoder.decode(new byte[]{}, 15);
                try {
                    map.put(secondKey, String.valueOf(contentValues.get(XorDecoder.decode(new byte[]{}, 195))));
                } catch (Exception e) {
                    VADLog.print(e);
                    return map;
                }
                String thirdKey = StringDecryptorKt.decode(new byte[]{}, 213);
                try {
                    map.put(thirdKey, String.valueOf(contentValues.get(XorDecoder.decode(new byte[]{}, 219))));
                } catch (Exception e) {
                    VADLog.print(e);
                    return map;
                }
            }
        } catch (Exception exception) {
            VADLog.print(exception);
        }

        return map;
    }

    /**
     * Maps the current activity's orientation to 2 for landscape and 1 for anything else. It also
     * returns 1 when there is no activity or the lookup throws, so callers never see 0.
     */
    public static int getCurrentOrientation() {
        try {
            if (GalbeTecHelper.from().getActivity() == null){
                return 1;
            }
            int orientation = GalbeTecHelper.from().getActivity().getResources().getConfiguration().orientation;
            return (orientation == Configuration.ORIENTATION_LANDSCAPE) ?
                    2 : 1;
        } catch (Exception e) {
            VADLog.e(StringDecryptorKt.decode(new byte[]{}, 143), e.getMessage(), e);
            return 1;
        }
    }
}
