package com.vivo.mobilead.util;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.text.TextUtils;
import android.util.Base64;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.AdItem3;
import com.vivo.ad.model.AdSizeRule;
import com.vivo.ad.model.IntArrayItem;
import com.vivo.ad.model.LabeledRange;
import com.vivo.mobilead.manager.AdPolicyManager;
import com.vivo.mobilead.manager.AdStatsManager;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.smallcard.SmallCardAd;

import java.util.HashMap;
import java.util.Map;

// Builds ad report parameter maps from ad data and hands them to sendReport.
public class AdReportHelper3 {

    public static void reportFullEvent(AdData adData, AdItem2 adItem,
                                       int sourceData, String codeId,
                                       String slotUuid, String showTime,
                                       int realWinPrice, int materialMode, AdSizeRule adSizeRule,
                                       int clickPos, String errorMsg, int closeType, int mode,
                                       Map<String, String> extraParam) {
        if (adData == null) return;
        Map<String, String> paramMap = new HashMap<>();
        if (extraParam != null && !extraParam.isEmpty()) {
            paramMap.putAll(extraParam);
        }
        paramMap.put(StringDecryptorKt.decode(new byte[]{}, 100), StringDecryptorKt.decode(new byte[]{}, 214));
        paramMap.putAll(ReportValueUtil.getPluginInfoMap());
        paramMap.put(XorDecoder.decode(new byte[]{}, 61), slotUuid);
        String url = adData.getUrl();
        paramMap.put(StringDecryptorKt.decode(new byte[]{}, 215), url);
        String displayTitle = adData.getDisplayTitle();
        paramMap.put(StringDecryptorKt.decode(new byte[]{}, 104), displayTitle);
        if (adSizeRule != null) {
            paramMap.put(XorDecoder.decode(new byte[]{}, 1), XorDecoder.decode(new byte[]{}, 190));
        }
        String winPrice = String.valueOf(realWinPrice);
        paramMap.put(StringDecryptorKt.decode(new byte[]{}, 255), winPrice);
        // -999 means no material mode was given
        if (materialMode != -999) {
            String materialModeValue = String.valueOf(materialMode);
            paramMap.put(StringDecryptorKt.decode(new byte[]{}, 102), materialModeValue);
        }
        if (adData.getExposureConfig() != null) {
            String exposureInfo = adData.getExposureConfig().getInfo();
            paramMap.put(XorDecoder.decode(new byte[]{}, 200), exposureInfo);
            String exposureFlag = String.valueOf(1);
            paramMap.put(StringDecryptorKt.decode(new byte[]{}, 135), exposureFlag);
        } else if (adData.getTemplateConfig() != null) {
            String templateInfo = adData.getTemplateConfig().getInfo();
            paramMap.put(StringDecryptorKt.decode(new byte[]{}, 177), templateInfo);
        }
        if (adData.isInteractive()) {
            String showTimeValue = String.valueOf(showTime);
            paramMap.put(StringDecryptorKt.decode(new byte[]{}, 221), showTimeValue);
        } else {
            String showTimeValue = String.valueOf(showTime);
            paramMap.put(StringDecryptorKt.decode(new byte[]{}, 46), showTimeValue);
        }
        int sourceCode = -1;
        if (adData.getSourceConfig() != null) {
            sourceCode = adData.getSourceConfig().getCode();
        }
        String sourceCodeValue = String.valueOf(sourceCode);
        paramMap.put(StringDecryptorKt.decode(new byte[]{}, 143), sourceCodeValue);
        String clickCount = String.valueOf(adData.getClickCount());
        paramMap.put(XorDecoder.decode(new byte[]{}, 182), clickCount);
        String sourceDataValue = String.valueOf(sourceData);
        paramMap.put(StringDecryptorKt.decode(new byte[]{}, 182), sourceDataValue);

        if (adData.getSource() == 9) {
            String sceneType = String.valueOf(adData.getSceneType());
            paramMap.put(XorDecoder.decode(new byte[]{}, 188), sceneType);
            String policyLevel = String.valueOf(adData.getPolicyLevel());
            paramMap.put(XorDecoder.decode(new byte[]{}, 114), policyLevel);
        }
        int countdownSeconds = AdDurationUtil.getCountdownSeconds(adData);
        String countdown = String.valueOf(countdownSeconds);
        paramMap.put(XorDecoder.decode(new byte[]{}, 10), countdown);
        String titles = "";
        if (adItem != null && adItem.isValidAd()) {
            titles = adItem.getTitle();
        }
        AdItem2 feedAdItem = adData.getFeedItem();
        if (feedAdItem != null && feedAdItem.isValidAd()) {
            if (TextUtils.isEmpty(titles)) {
                titles = feedAdItem.getTitle();
            } else {
                titles = titles + XorDecoder.decode(new byte[]{}, 186) + feedAdItem.getTitle();
            }
        }
        if (!TextUtils.isEmpty(titles)) {
            String encodedTitles = Base64.encodeToString(titles.getBytes(), Base64.NO_WRAP);
            paramMap.put(XorDecoder.decode(new byte[]{}, 135), encodedTitles);
        }
        int rewardLevel = 1;
        if (adData.getAdInfo() != null && adData.getAdInfo().getRewardConfig() != null) {
            int rewardType = adData.getAdInfo().getRewardConfig().getType();
            if (rewardType == 1) {
                rewardLevel = 2;
            } else if (rewardType == 2) {
                rewardLevel = 3;
            }
        }
        String rewardLevelValue = String.valueOf(rewardLevel);
        paramMap.put(StringDecryptorKt.decode(new byte[]{}, 253), rewardLevelValue);
        if (adData.getSource() == 9) {
            AdInfo reportConfig = adData.getReportConfig();
            if (reportConfig != null && reportConfig.hasSwitch()) {
                String switchValue = reportConfig.isSwitchOn() ? String.valueOf(1) : String.valueOf(0);
                paramMap.put(StringDecryptorKt.decode(new byte[]{}, 14), switchValue);
            }
        }
        String sinceExpire = String.valueOf(System.currentTimeMillis() - adData.getExpireTime());
        paramMap.put(StringDecryptorKt.decode(new byte[]{}, 70), sinceExpire);
        String sinceSource = String.valueOf(System.currentTimeMillis() - parseLeadingLong(adData.getSourceId()));
        paramMap.put(StringDecryptorKt.decode(new byte[]{}, 235), sinceSource);
        AdConfig adSetting = adData.getAdInfo();
        AdItem3 appConfig = adData.getAppConfig();
        if (adSetting != null && appConfig != null) {
            String viewCount = String.valueOf(adSetting.getViewCount());
            paramMap.put(XorDecoder.decode(new byte[]{}, 149), viewCount);
            String cycle = String.valueOf(adSetting.getCycle());
            paramMap.put(StringDecryptorKt.decode(new byte[]{}, 229), cycle);
            String policy = String.valueOf(AdPolicyManager.getInstance().getPolicy(appConfig.getPackageName()));
            paramMap.put(XorDecoder.decode(new byte[]{}, 183), policy);
        }
        if (appConfig != null) {
            String stats = String.valueOf(AdStatsManager.getInstance().getStats(appConfig.getPackageName()));
            paramMap.put(StringDecryptorKt.decode(new byte[]{}, 193), stats);
        }
        if (adSetting != null) {
            String loadValue = String.valueOf(adData.isPreloadedFlag() ?
                    System.currentTimeMillis() - adData.getLastUpdateTime() :
                    adSetting.getLoadType());
            paramMap.put(StringDecryptorKt.decode(new byte[]{}, 90), loadValue);
            String bidTimeout = String.valueOf(adSetting.getBidTimeout());
            paramMap.put(XorDecoder.decode(new byte[]{}, 211), bidTimeout);
            String lockFlag = String.valueOf(adSetting.getLockFlag());
            paramMap.put(XorDecoder.decode(new byte[]{}, 80), lockFlag);
        }
        if (appConfig != null && adData.isVideoTemplate()) {
            String installedFlag = CommonHelper.isAppInstalled(GalbeTecHelper.from().getContext(), appConfig.getPackageName())
                    ? StringDecryptorKt.decode(new byte[]{}, 47) : XorDecoder.decode(new byte[]{}, 215);
            paramMap.put(XorDecoder.decode(new byte[]{}, 101), installedFlag);
        }
        AdModel.fillParams(adData, paramMap);
        AdDurationUtil.fillExtraParams(adData, paramMap);
        ReportParamFiller.fill(paramMap);
        SmallCardAd.putVideoInfo(adData, paramMap);
        if (clickPos != -1) {
            String clickPosValue = String.valueOf(clickPos);
            paramMap.put(XorDecoder.decode(new byte[]{}, 78), clickPosValue);
        }
        String videoFlags = "";
        if (!TextUtils.isEmpty(errorMsg)) {
            AdItem2 videoAdItem = adData.getSplashItem();
            if (videoAdItem != null && videoAdItem.isValidAd()) {
                videoFlags = StringDecryptorKt.decode(new byte[]{}, 132);
            }
            AdItem2 feedVideoAdItem = adData.getFeedItem();
            if (feedVideoAdItem != null && feedVideoAdItem.isValidAd()) {
                if (TextUtils.isEmpty(videoFlags)) {
                    videoFlags = XorDecoder.decode(new byte[]{}, 54);
                } else {
                    videoFlags = videoFlags + XorDecoder.decode(new byte[]{}, 75);
                }
            }
            paramMap.put(XorDecoder.decode(new byte[]{}, 68), videoFlags);
        }
        if (closeType != -1) {
            String closeTypeValue = String.valueOf(closeType);
            paramMap.put(XorDecoder.decode(new byte[]{}, 210), closeTypeValue);
        }
        String sceneCode = String.valueOf(ReportValueUtil.mapToSceneCode(mode));
        paramMap.put(StringDecryptorKt.decode(new byte[]{}, 130), sceneCode);
        paramMap.put(XorDecoder.decode(new byte[]{}, 150), adData.isInteractive2() ? XorDecoder.decode(new byte[]{}, 40) : XorDecoder.decode(new byte[]{}, 158));
        ReportSignatureUtil.fillReportData(XorDecoder.decode(new byte[]{}, 63), paramMap, adData);
        ReportExtraFiller.fill(adData, paramMap);
        sendReport(adData.getSourceId(), adData.getName(), codeId, null, paramMap);
    }

    public static void reportExposureEvent(AdData adData, AdItem2 adItem, String slotUuid, int originResultSrc, int dataSize) {
        if (adData == null) return;
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put(XorDecoder.decode(new byte[]{}, 72), XorDecoder.decode(new byte[]{}, 81));
        String cacheKey = adData.getCacheKey();
        paramMap.put(StringDecryptorKt.decode(new byte[]{}, 230), cacheKey);
        String displayTitle = adData.getDisplayTitle();
        paramMap.put(StringDecryptorKt.decode(new byte[]{}, 138), displayTitle);
        String url = adData.getUrl();
        paramMap.put(XorDecoder.decode(new byte[]{}, 241), url);
        String originValue = String.valueOf(originResultSrc);
        paramMap.put(XorDecoder.decode(new byte[]{}, 18), originValue);
        String dataSizeValue = String.valueOf(dataSize);
        paramMap.put(StringDecryptorKt.decode(new byte[]{}, 62), dataSizeValue);
        AdInfo reportConfig = adData.getReportConfig();
        if (reportConfig != null) {
            String reportValue = reportConfig.getValue();
            paramMap.put(StringDecryptorKt.decode(new byte[]{}, 89), reportValue);
        } else if (adData.getDialogConfig() != null) {
            String dialogText = adData.getDialogConfig().getText();
            paramMap.put(XorDecoder.decode(new byte[]{}, 49), dialogText);
        }
        if (dataSize == 3 && adItem != null && !TextUtils.isEmpty(adItem.getTitle())) {
            String title =  adItem.getTitle();
            paramMap.put(StringDecryptorKt.decode(new byte[]{}, 180), title);
        }
        String clickCount = String.valueOf(adData.getClickCount());
        paramMap.put(XorDecoder.decode(new byte[]{}, 34), clickCount);
        int sourceCode = -1;
        if (adData.getSourceConfig() != null) {
            sourceCode = adData.getSourceConfig().getCode();
        }
        String sourceCodeValue = String.valueOf(sourceCode);
        paramMap.put(XorDecoder.decode(new byte[]{}, 14), sourceCodeValue);
        if (adData.getExposureConfig() != null) {
            String exposureInfo = adData.getExposureConfig().getInfo();
            paramMap.put(StringDecryptorKt.decode(new byte[]{}, 212), exposureInfo);
        } else if (adData.getTemplateConfig() != null) {
            String templateInfo = adData.getTemplateConfig().getInfo();
            paramMap.put(XorDecoder.decode(new byte[]{}, 145), templateInfo);
        }
        sendReport(adData.getSourceId(), adData.getName(), slotUuid, null, paramMap);
    }

    public static void reportMaterialEvent(AdData adData, IntArrayItem materialInfo, int type) {
        if (adData == null || materialInfo == null) return;
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put(StringDecryptorKt.decode(new byte[]{}, 236), StringDecryptorKt.decode(new byte[]{}, 93));
        String cacheKey = adData.getCacheKey();
        paramMap.put(StringDecryptorKt.decode(new byte[]{}, 134), cacheKey);
        String url = adData.getUrl();
        paramMap.put(XorDecoder.decode(new byte[]{}, 242), url);
        String displayTitle = adData.getDisplayTitle();
        paramMap.put(StringDecryptorKt.decode(new byte[]{}, 206), displayTitle);
        String sourceCode = String.valueOf(adData.getSourceConfig() == null ? -1 : adData.getSourceConfig().getCode());
        paramMap.put(XorDecoder.decode(new byte[]{}, 202), sourceCode);
        if (adData.getExposureConfig() != null) {
            String exposureInfo = adData.getExposureConfig().getInfo();
            paramMap.put(XorDecoder.decode(new byte[]{}, 252), exposureInfo);
        } else if (adData.getTemplateConfig() != null) {
            String templateInfo = adData.getTemplateConfig().getInfo();
            paramMap.put(StringDecryptorKt.decode(new byte[]{}, 75), templateInfo);
        }
        String clickCount = String.valueOf(adData.getClickCount());
        paramMap.put(XorDecoder.decode(new byte[]{}, 151), clickCount);
        if (materialInfo.getType() == 1 || materialInfo.getType() == 2) {
            paramMap.put(StringDecryptorKt.decode(new byte[]{}, 200), XorDecoder.decode(new byte[]{}, 235));
        } else if (materialInfo.getType() == 3 || materialInfo.getType() == 4) {
            paramMap.put(XorDecoder.decode(new byte[]{}, 146), StringDecryptorKt.decode(new byte[]{}, 13));
        } else if (materialInfo.getType() == 5 || materialInfo.getType() == 6) {
            paramMap.put(XorDecoder.decode(new byte[]{}, 197), XorDecoder.decode(new byte[]{}, 206));
        }
        String value = materialInfo.getValue();
        paramMap.put(StringDecryptorKt.decode(new byte[]{}, 213), value);
        String typeValue = String.valueOf(type);
        paramMap.put(StringDecryptorKt.decode(new byte[]{}, 171), typeValue);
        paramMap.put(StringDecryptorKt.decode(new byte[]{}, 178), XorDecoder.decode(new byte[]{}, 198));
        String count = String.valueOf(materialInfo.getCount());
        paramMap.put(XorDecoder.decode(new byte[]{}, 220), count);
        sendReport(adData.getSourceId(), adData.getName(), "", null, paramMap);
    }

    public static void reportPlayEvent(AdData adData, LabeledRange labeled, int mVastVersion) {
        if (adData == null || labeled == null) return;
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put(XorDecoder.decode(new byte[]{}, 78), XorDecoder.decode(new byte[]{}, 71));
        String cacheKey = adData.getCacheKey();
        paramMap.put(StringDecryptorKt.decode(new byte[]{}, 13), cacheKey);
        String url = adData.getUrl();
        paramMap.put(StringDecryptorKt.decode(new byte[]{}, 180), url);
        String displayTitle = adData.getDisplayTitle();
        paramMap.put(StringDecryptorKt.decode(new byte[]{}, 57), displayTitle);
        String sourceCode = String.valueOf(adData.getSourceConfig() == null ? -1 : adData.getSourceConfig().getCode());
        paramMap.put(XorDecoder.decode(new byte[]{}, 95), sourceCode);
        if (adData.getExposureConfig() != null) {
            String exposureInfo = adData.getExposureConfig().getInfo();
            paramMap.put(StringDecryptorKt.decode(new byte[]{}, 4), exposureInfo);
        } else if (adData.getTemplateConfig() != null) {
            String templateInfo = adData.getTemplateConfig().getInfo();
            paramMap.put(StringDecryptorKt.decode(new byte[]{}, 255), templateInfo);
        }
        String clickCount = String.valueOf(adData.getClickCount());
        paramMap.put(XorDecoder.decode(new byte[]{}, 191), clickCount);
        if (labeled.getType() == 1 || labeled.getType() == 2) {
            paramMap.put(StringDecryptorKt.decode(new byte[]{}, 101), XorDecoder.decode(new byte[]{}, 170));
        } else if (labeled.getType() == 3 || labeled.getType() == 4) {
            paramMap.put(XorDecoder.decode(new byte[]{}, 88), StringDecryptorKt.decode(new byte[]{}, 124));
        } else if (labeled.getType() == 5 || labeled.getType() == 6) {
            paramMap.put(XorDecoder.decode(new byte[]{}, 187), StringDecryptorKt.decode(new byte[]{}, 158));
        }
        paramMap.put(StringDecryptorKt.decode(new byte[]{}, 78), StringDecryptorKt.decode(new byte[]{}, 64));
        String label = labeled.getLabel();
        paramMap.put(XorDecoder.decode(new byte[]{}, 185), label);
        String versionValue = String.valueOf(mVastVersion);
        paramMap.put(XorDecoder.decode(new byte[]{}, 2), versionValue);
        sendReport(adData.getSourceId(), adData.getName(), "", null, paramMap);
    }
}
