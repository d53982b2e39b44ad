package com.vivo.mobilead.util;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.text.TextUtils;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdItem3;
import com.vivo.mobilead.cache.CacheDatabase;
import com.vivo.mobilead.cache.ReportInfo;
import com.vivo.mobilead.manager.ConfigManager;
import com.vivo.mobilead.manager.ReportManager;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.parser.ResponseParser;
import com.vivo.mobilead.manager2.CacheManager;
import com.vivo.mobilead.cache4.CacheEntry;
import com.vivo.mobilead.smallcard.SmallCardAd;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.WorkerThreadPool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdReportHelper3 {

    public static void reportAdAsync(final AdData adData, final String errMsg, final int loadSequence) {
        if(adData == null){
            return;
        }
        WorkerThreadPool.getInstance().execute(new SafeRunnable() {
            @Override
            public void safelyRun() {
                Map<String, String> params = new HashMap<>(8);
                params.put(StringDecryptorKt.decrypt(new byte[]{}, 90), StringDecryptorKt.decrypt(new byte[]{}, 126));
                String adId = adData.getAdId();
                params.put(StringDecryptorKt.decrypt(new byte[]{}, 245), adId);
                String resourceUrl = adData.getResourceUrl();
                params.put(StringDecryptorKt.decrypt(new byte[]{}, 182), resourceUrl);
                String title = adData.getTitle();
                params.put(XorDecoder.decode(new byte[]{}, 90), title);
                String clickCount = String.valueOf(adData.getClickCount());
                params.put(XorDecoder.decode(new byte[]{}, 251), clickCount);
                if (adData.getVideo() != null) {
                    String adSource = adData.getVideo().getVideoId();
                    params.put(XorDecoder.decode(new byte[]{}, 143), adSource);
                } else if (adData.getMaterial() != null) {
                    String adSource = adData.getMaterial().getMaterialId();
                    params.put(XorDecoder.decode(new byte[]{}, 106), adSource);
                }

                String adWeight = String.valueOf(adData.getWeightInfo() == null ? -1 : adData.getWeightInfo().getWeight());
                params.put(XorDecoder.decode(new byte[]{}, 138), adWeight);

                String adType = String.valueOf(adData.getAdType());
                params.put(StringDecryptorKt.decrypt(new byte[]{}, 253), adType);

                String adVersion = String.valueOf(ResponseParser.AdConstants.version);
                params.put(XorDecoder.decode(new byte[]{}, 162), adVersion);
                String loadSeq = String.valueOf(loadSequence);
                params.put(XorDecoder.decode(new byte[]{}, 209), loadSeq);
                String posId = AdReportHelper.emptyToDefault(String.valueOf(adData.getPosId()));
                params.put(StringDecryptorKt.decrypt(new byte[]{}, 50), posId);

                long passTime = System.currentTimeMillis() - parseLeadingLong(adData.getRequestId());
                String elapsedMs = String.valueOf(passTime);
                params.put(StringDecryptorKt.decrypt(new byte[]{}, 106), elapsedMs);
                forwardReport(adData.getRequestId(), adData.getToken(), errMsg, null, params);
            }
        });
    }

    public static void reportAdStatus(AdData adData, String posId, int isClick, int deactivated) {
        if(adData == null){
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(StringDecryptorKt.decrypt(new byte[]{}, 1), StringDecryptorKt.decrypt(new byte[]{}, 148));
        String adId = adData.getAdId();
        params.put(StringDecryptorKt.decrypt(new byte[]{}, 140), adId);
        String title = adData.getTitle();
        params.put(XorDecoder.decode(new byte[]{}, 165), title);
        String resourceUrl = adData.getResourceUrl();
        params.put(StringDecryptorKt.decrypt(new byte[]{}, 121), resourceUrl);
        String clickCount = String.valueOf(adData.getClickCount());
        params.put(XorDecoder.decode(new byte[]{}, 21), clickCount);

        if (adData.getVideo() != null) {
            String adSource = adData.getVideo().getVideoId();
            params.put(StringDecryptorKt.decrypt(new byte[]{}, 168), adSource);
        } else if (adData.getMaterial() != null) {
            String adSource = adData.getMaterial().getMaterialId();
            params.put(XorDecoder.decode(new byte[]{}, 225), adSource);
        }

        String adWeight = String.valueOf(adData.getWeightInfo() == null ? -1 : adData.getWeightInfo().getWeight());
        params.put(XorDecoder.decode(new byte[]{}, 175), adWeight);

        if (isClick != -1) {
            String loadType = String.valueOf(isClick);
            params.put(StringDecryptorKt.decrypt(new byte[]{}, 181), loadType);
        }

        if (deactivated != -1) {
            String playType = String.valueOf(deactivated);
            params.put(XorDecoder.decode(new byte[]{}, 5), playType);
        }

        ReportInfo reportInfo = new ReportInfo(ReportInfo.applyParams(StringDecryptorKt.decrypt(new byte[]{}, 186), params), StringDecryptorKt.decrypt(new byte[]{}, 109));
        reportInfo.setRequestId(adData.getRequestId());
        reportInfo.setPosId(posId);
        reportInfo.setToken(adData.getToken());
        CacheDatabase.getInstance().insertPage(reportInfo);
        ReportManager.getInstance().report(reportInfo);
    }

    public static void reportAdPlayState(AdData adData, String posId, int state, boolean isPlay) {
        if(adData == null){
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(XorDecoder.decode(new byte[]{}, 132), XorDecoder.decode(new byte[]{}, 114));
        String source = String.valueOf(adData.getRewardTime());
        params.put(XorDecoder.decode(new byte[]{}, 103), source);
        String playTime = String.valueOf(state);
        params.put(StringDecryptorKt.decrypt(new byte[]{}, 76), playTime);

        if (isPlay && adData.getRewardTime() > 0) {
            String rewardTag = String.valueOf(AdDisplayHelper.getRewardStatus(adData));
            params.put(XorDecoder.decode(new byte[]{}, 12), rewardTag);
        } else {
            params.put(StringDecryptorKt.decrypt(new byte[]{}, 72), StringDecryptorKt.decrypt(new byte[]{}, 136));
        }

        sendReport(adData.getRequestId(), adData.getToken(), posId, null, params);
    }

    public static void reportAdWithExtra(AdData adData, String posId, String defaultValue) {
        if(adData == null || TextUtils.isEmpty(posId)){
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(StringDecryptorKt.decrypt(new byte[]{}, 149), StringDecryptorKt.decrypt(new byte[]{}, 3));
        String adId = adData.getAdId();
        params.put(StringDecryptorKt.decrypt(new byte[]{}, 178), adId);
        String title = adData.getTitle();
        params.put(StringDecryptorKt.decrypt(new byte[]{}, 226), title);
        String resourceUrl = adData.getResourceUrl();
        params.put(StringDecryptorKt.decrypt(new byte[]{}, 170), resourceUrl);
        String clickCount = String.valueOf(adData.getClickCount());
        params.put(XorDecoder.decode(new byte[]{}, 3), clickCount);
        params.put(XorDecoder.decode(new byte[]{}, 31), posId);

        String adWeight = String.valueOf(adData.getWeightInfo() == null ? -1 : adData.getWeightInfo().getWeight());
        params.put(XorDecoder.decode(new byte[]{}, 111), adWeight);

        if (adData.getVideo() != null) {
            String adSource = adData.getVideo().getVideoId();
            params.put(XorDecoder.decode(new byte[]{}, 136), adSource);
        } else if (adData.getMaterial() != null) {
            String adSource = adData.getMaterial().getMaterialId();
            params.put(XorDecoder.decode(new byte[]{}, 178), adSource);
        }
        sendReport(adData.getRequestId(), adData.getToken(), defaultValue, null, params);
    }

    public static void reportAdWithDefaults(AdData adData,String posId, String defaultValue, int reason, int stopAt, int viewStopAt) {
        sendTrackingEvent(adData, posId, defaultValue, reason, stopAt, viewStopAt, "", null);
    }

    public static void reportAdLoad(AdData adData, String posId, String defaultValue, int loadTime, int reason, int stopAt, int viewStopAt, long exposedAt, int failureCount) {
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put(XorDecoder.decode(new byte[]{}, 67), StringDecryptorKt.decrypt(new byte[]{}, 96));
        queryMap.putAll(ReportValueUtil.getPluginInfoMap());
        queryMap.put(XorDecoder.decode(new byte[]{}, 251), defaultValue);
        String action_code = String.valueOf(loadTime);
        queryMap.put(XorDecoder.decode(new byte[]{}, 240), action_code);
        String param1;
        if (adData.isRewardMode()) {
            param1 = String.valueOf(reason);
            queryMap.put(StringDecryptorKt.decrypt(new byte[]{}, 36), param1);
        } else {
            param1 = String.valueOf(reason);
            queryMap.put(StringDecryptorKt.decrypt(new byte[]{}, 116), param1);
        }

        String action1 = String.valueOf(stopAt);
        queryMap.put(XorDecoder.decode(new byte[]{}, 103), action1);

        String viewStop = String.valueOf(viewStopAt);
        queryMap.put(XorDecoder.decode(new byte[]{}, 231), viewStop);
        queryMap.put(XorDecoder.decode(new byte[]{}, 194), posId);

        param1 = String.valueOf(exposedAt);
        queryMap.put(StringDecryptorKt.decrypt(new byte[]{}, 36), param1);

        AdConfig adConfig = adData.getAdConfig();
        if(adConfig != null){
            if(adData.isPreloaded()){
                param1 = String.valueOf(System.currentTimeMillis() - adData.getLoadStartTime());
            }else{
                param1 = String.valueOf(adConfig.getLoadDuration());
            }
            queryMap.put(XorDecoder.decode(new byte[]{}, 255), param1);
        }

        AdItem3 miniProgramCard = adData.getMiniProgramCard();
        if (miniProgramCard != null && adData.isMiniProgram()) {
            param1 = CommonHelper.isAppInstalled(GalbeTecHelper.from().getContext(), miniProgramCard.getPackageName()) ? XorDecoder.decode(new byte[]{}, 179) : XorDecoder.decode(new byte[]{}, 156);
            queryMap.put(XorDecoder.decode(new byte[]{}, 1), param1);
        }
        DeviceIdentifiers.fillIdentifiers(queryMap);
        SmallCardAd.putVideoInfo(adData, queryMap);

        param1 = String.valueOf(ReportValueUtil.mapToSceneCode(failureCount));
        queryMap.put(StringDecryptorKt.decrypt(new byte[]{}, 210), param1);

        param1 = adData.isFullScreen() ? StringDecryptorKt.decrypt(new byte[]{}, 51) : StringDecryptorKt.decrypt(new byte[]{}, 175);
        queryMap.put(StringDecryptorKt.decrypt(new byte[]{}, 134), param1);

        VadAdHelper.fillReportData(StringDecryptorKt.decrypt(new byte[]{}, 16), queryMap, adData);
        ReportExtraFiller.fillExtraParams(adData,queryMap);

        ReportInfo reportInfo = new ReportInfo(ReportInfo.applyParams(XorDecoder.decode(new byte[]{}, 172), queryMap), XorDecoder.decode(new byte[]{}, 83));
        reportInfo.setTag(defaultValue);
        sendReport(reportInfo);
    }

    public static void reportAdPlayback(AdData adData, String posId, String defaultValue, int errorSource, int errorCode, int errorType, String extra, int invalidOperations, List<Long> clickTimes) {
        if(adData == null){
            return;
        }

        Map<String, String> queryMap = new HashMap<>();

        if (clickTimes != null && clickTimes.size() > 0) {
            long sum = 0;
            for (Long l : clickTimes) {
                sum += l;
            }
            String totalClickTime = String.valueOf(sum);
            queryMap.put(StringDecryptorKt.decrypt(new byte[]{}, 117), totalClickTime);
            String clickTime = String.valueOf(clickTimes.size());
            queryMap.put(StringDecryptorKt.decrypt(new byte[]{}, 107), clickTime);
        }
        queryMap.put(StringDecryptorKt.decrypt(new byte[]{}, 167), StringDecryptorKt.decrypt(new byte[]{}, 205));
        if (adData.getAdStyle() == 9 && adData.getVideo() != null && !TextUtils.isEmpty(adData.getVideo().getCacheKey())) {
            String jb_file_key = adData.getVideo().getCacheKey();
            CacheEntry entry = CacheManager.getInstance().getEntry(jb_file_key);
            if (entry != null) {
                boolean isHit = false;
                if (ConfigManager.getInstance().isVideoCacheEnabled()) {
                    String cachedContent = CacheManager.getInstance().getString(jb_file_key);
                    isHit = !TextUtils.isEmpty(cachedContent);
                }
                String jb_hit = String.valueOf((isHit ? 1 : 0));
                queryMap.put(XorDecoder.decode(new byte[]{}, 158), jb_hit);

                String schedule = String.valueOf(entry.progress);
                queryMap.put(StringDecryptorKt.decrypt(new byte[]{}, 89), schedule);

                String total = String.valueOf(entry.total);
                queryMap.put(StringDecryptorKt.decrypt(new byte[]{}, 104), total);

                String path = entry.path;
                queryMap.put(StringDecryptorKt.decrypt(new byte[]{}, 68), path);
            }
        }

        queryMap.put(XorDecoder.decode(new byte[]{}, 198), defaultValue);
        String adUrl = adData.getResourceUrl();
        queryMap.put(XorDecoder.decode(new byte[]{}, 237), adUrl);
        String adTitle = adData.getTitle();
        queryMap.put(StringDecryptorKt.decrypt(new byte[]{}, 120), adTitle);

        String adWeight = String.valueOf(adData.getWeightInfo() == null ? -1 : adData.getWeightInfo().getWeight());
        queryMap.put(StringDecryptorKt.decrypt(new byte[]{}, 163), adWeight);

        String operations = String.valueOf(invalidOperations);
        queryMap.put(XorDecoder.decode(new byte[]{}, 19), operations);

        String sceneCode = String.valueOf(adData.getScene());
        queryMap.put(XorDecoder.decode(new byte[]{}, 77), sceneCode);

        String adType = String.valueOf(adData.getAdType());
        queryMap.put(XorDecoder.decode(new byte[]{}, 103), adType);

        if (adData.getVideo() != null) {
            if (TextUtils.isEmpty(extra) ? errorSource == 1 : XorDecoder.decode(new byte[]{}, 41).equals(extra)) {
                String renderResult = String.valueOf(errorCode);
                queryMap.put(XorDecoder.decode(new byte[]{}, 83), renderResult);
                queryMap.put(StringDecryptorKt.decrypt(new byte[]{}, 245), XorDecoder.decode(new byte[]{}, 132));
            } else {
                queryMap.put(XorDecoder.decode(new byte[]{}, 218), StringDecryptorKt.decrypt(new byte[]{}, 100));
            }
            String fillResult = String.valueOf(errorSource);
            queryMap.put(XorDecoder.decode(new byte[]{}, 75), fillResult);

            String resourceUrl = adData.getVideo().getVideoId();
            queryMap.put(XorDecoder.decode(new byte[]{}, 209), resourceUrl);
        } else if (adData.getMaterial() != null) {
            String httpDetail = adData.getMaterial().getMaterialId();
            queryMap.put(StringDecryptorKt.decrypt(new byte[]{}, 88), httpDetail);
        }

        String clickCount = String.valueOf(adData.getClickCount());
        queryMap.put(XorDecoder.decode(new byte[]{}, 234), clickCount);

        String errorTypeValue = String.valueOf(errorType);
        queryMap.put(XorDecoder.decode(new byte[]{}, 84), errorTypeValue);

        String showTime = String.valueOf(System.currentTimeMillis() - adData.getShowTime());
        queryMap.put(XorDecoder.decode(new byte[]{}, 196), showTime);
        String clickTime = String.valueOf(System.currentTimeMillis() - parseLeadingLong(adData.getRequestId()));
        queryMap.put(StringDecryptorKt.decrypt(new byte[]{}, 57), clickTime);

        AdDisplayHelper.appendParams(adData, queryMap);
        sendReport(adData.getRequestId(), adData.getToken(), posId, null, queryMap);
    }
}
