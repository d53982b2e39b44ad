package com.vivo.mobilead.util;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.text.TextUtils;
import android.util.Base64;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdSizeRule;
import com.vivo.ad.model.AppConfig;
import com.vivo.mobilead.smallcard.SmallCardAd;
import com.vivo.mobilead.manager.AdPolicyManager;
import com.vivo.mobilead.manager.AdStrategyManager;
import com.vivo.mobilead.manager.GalbeTecHelper;

import java.util.HashMap;
import java.util.Map;

public class AdReportHelper3 {

	/**
	 * 兼容埋点组合信息
	 */
	public static void buildReportParams(AdData mADData, AdItem mainAd, int FAII_MSG, String errorMsg, String sdkVersion, String clickArea, int width, int height, AdSizeRule sizeRule, int sumExposureTime, String policyLevel, int clickCount) {
		if (mADData == null) {
			return;
		}
		Map<String, String> infoMap = new HashMap<String, String>();
		infoMap.put(XorDecoder.decode(new byte[]{}, 181), StringDecryptorKt.decryptFromBase64(new byte[]{}, 62));
		infoMap.putAll(AdUtils.getPluginInfoMap());
		infoMap.put(XorDecoder.decode(new byte[]{}, 249), sdkVersion);
		final String deepLink = mADData.getUrl();
		infoMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 1), deepLink);
		String appName = mADData.getDisplayTitle();
		infoMap.put(XorDecoder.decode(new byte[]{}, 158), appName);
		if(sizeRule != null) {
			infoMap.put(XorDecoder.decode(new byte[]{}, 202), XorDecoder.decode(new byte[]{}, 31));
		}
		String SYSTEM_ERROR = String.valueOf(width);
		infoMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 16), SYSTEM_ERROR);
		if (height != -999) {
			String REQUEST_WIDTH = String.valueOf(height);
			infoMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 140), REQUEST_WIDTH);
		}
		if (mADData.getExposureConfig() != null) {
			String PIO_STYLE = mADData.getExposureConfig().getCode();
			infoMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 64), PIO_STYLE);
			String JUMP_IN_APP = String.valueOf(1);
			String IS_REWARDED_VIDEO = XorDecoder.decode(new byte[]{}, 155);
			infoMap.put(IS_REWARDED_VIDEO, JUMP_IN_APP);
		} else if (mADData.getTemplateConfig() != null) {
			String PIO_STYLE = mADData.getTemplateConfig().getTemplateId();
			String JUMP_IN_APP = XorDecoder.decode(new byte[]{}, 226);
			infoMap.put(JUMP_IN_APP, PIO_STYLE);
		}
		String DOWNLOAD_POSITION;
		String WEBVIEW_MODE;
		if (mADData.isInteractive()) {
			DOWNLOAD_POSITION = String.valueOf(clickArea);
			WEBVIEW_MODE = StringDecryptorKt.decryptFromBase64(new byte[]{}, 139);
		} else {
			DOWNLOAD_POSITION = String.valueOf(clickArea);
			WEBVIEW_MODE = XorDecoder.decode(new byte[]{}, 157);
		}
		infoMap.put(WEBVIEW_MODE, DOWNLOAD_POSITION);

		int sourceType;
		if (mADData.getSourceConfig() == null) {
			sourceType = -1;
		}else{
			sourceType = mADData.getSourceConfig().getType();
		}

		String displayStyle = String.valueOf(sourceType);
		infoMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 28), displayStyle);
		String clickType = String.valueOf(mADData.getClickType());
		infoMap.put(XorDecoder.decode(new byte[]{}, 55), clickType);
		String openType = String.valueOf(FAII_MSG);
		infoMap.put(XorDecoder.decode(new byte[]{}, 145), openType);
		if (mADData.getAdType() == 9) {
			String section = String.valueOf(mADData.getSceneType());
			infoMap.put(XorDecoder.decode(new byte[]{}, 31), section);
			String isConfigCache = String.valueOf(mADData.getPolicyLevel());
			infoMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 115), isConfigCache);
		}
		String title = "";
		if (mainAd != null && mainAd.isValidAd()) {
			title = mainAd.getTitle();
		}
		AdInfo adData = mADData.getReportConfig();
		// Without report config the end card falls back to the passed-in item
		mainAd = (adData != null) ? adData.getEndCard() : mainAd;
		if (mainAd != null && mainAd.isValidAd()) {
			if (TextUtils.isEmpty(title)) {
				title = mainAd.getTitle();
			} else {
				title += StringDecryptorKt.decryptFromBase64(new byte[]{}, 8) + mainAd.getTitle();
			}
		}
		if (!TextUtils.isEmpty(title)) {
			String encodedBytes = Base64.encodeToString(title.getBytes(), Base64.NO_WRAP);
			infoMap.put(XorDecoder.decode(new byte[]{}, 250), encodedBytes);
		}

		AdConfig adConfig = mADData.getAdInfo();
		int ITEM_RANK;
		if (adConfig != null && adConfig.getRewardConfig() != null) {
			int rewardType = adConfig.getRewardConfig().getType();
			if (rewardType == 1 || rewardType == 2) {
				ITEM_RANK = rewardType + 1;
			} else {
				ITEM_RANK = 1;
			}
		} else {
			ITEM_RANK = 1;
		}
		String ITEM_MD5_EN = String.valueOf(ITEM_RANK);
		infoMap.put(XorDecoder.decode(new byte[]{}, 221), ITEM_MD5_EN);

		if (mADData.getAdType() == 9 && adData != null && adData.isInteractive()) {
			infoMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 113), adData.isEnabled() ? String.valueOf(1) : String.valueOf(0));
		}

		String adShowIntervalTime = String.valueOf(System.currentTimeMillis() - mADData.getExpireTime());
		infoMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 143), adShowIntervalTime);
		long s = parseLeadingLong(mADData.getSourceId());
		String adLoadIntervalTime = String.valueOf(System.currentTimeMillis() - s);
		infoMap.put(XorDecoder.decode(new byte[]{}, 167), adLoadIntervalTime);
		AppConfig adInfo = mADData.getAppConfig();
		if (adConfig != null && adInfo != null) {
			String showTimes = String.valueOf(adConfig.getViewCount());
			infoMap.put(XorDecoder.decode(new byte[]{}, 152), showTimes);
			String showPeriod = String.valueOf(adConfig.getCycle());
			infoMap.put(XorDecoder.decode(new byte[]{}, 55), showPeriod);
			String adInterval = String.valueOf(AdPolicyManager.getInstance().getScore(adInfo.getUrl()));
			infoMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 90), adInterval);
		}
		if (adInfo != null) {
			String adStrategy = String.valueOf(AdStrategyManager.getInstance().getStrategy(adInfo.getUrl()));
			infoMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 15), adStrategy);
		}
		if (adConfig != null) {
			String loadTypeString = String.valueOf(mADData.isPreloadedFlag()
					? System.currentTimeMillis() - mADData.getLastUpdateTime()
					: adConfig.getLoadType());
			infoMap.put(XorDecoder.decode(new byte[]{}, 140), loadTypeString);
			String bidId = String.valueOf(adConfig.getBidTimeout());
			infoMap.put(XorDecoder.decode(new byte[]{}, 50), bidId);
			String useCacheScene = String.valueOf(adConfig.getLockFlag());
			infoMap.put(XorDecoder.decode(new byte[]{}, 185), useCacheScene);
		}

		if (adInfo != null && mADData.isVideoTemplate()) {
			infoMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 100),
					(CommonHelper.matches(GalbeTecHelper.from().getHost(), adInfo.getUrl())) ? StringDecryptorKt.decryptFromBase64(new byte[]{}, 159) : XorDecoder.decode(new byte[]{}, 142));
		}

		AdImageHelper.fillAdInfoMap(mADData, infoMap);

		AdDisplayHelper.fillExtraParams(mADData, infoMap);

		ReportParamFiller.fillParams(infoMap);

		SmallCardAd.putVideoInfo(mADData, infoMap);

		if(sumExposureTime != -1){

			String exClickArea = String.valueOf(sumExposureTime);
			infoMap.put(XorDecoder.decode(new byte[]{}, 69), exClickArea);
		}
		if (!TextUtils.isEmpty(policyLevel) && adData != null) {
			String interactType = "";
			AdItem policyMainAd = adData.getMainAd();

			if (policyMainAd != null && policyMainAd.isValidAd()) {
				interactType = StringDecryptorKt.decryptFromBase64(new byte[]{}, 22);
			}
			policyMainAd = adData.getEndCard();
			if (policyMainAd != null && policyMainAd.isValidAd()) {
				if (TextUtils.isEmpty(interactType)) {
					interactType = StringDecryptorKt.decryptFromBase64(new byte[]{}, 135);
				} else {
					interactType += XorDecoder.decode(new byte[]{}, 159);
				}
			}

			infoMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 50), interactType);
		}
		String sceneResult = String.valueOf(AdUtils.mapToSceneCode(clickCount));
		infoMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 28), sceneResult);
		Boolean isPreload = mADData.isPreloadable();
		String isPreloadResult = isPreload ? XorDecoder.decode(new byte[]{}, 66) : StringDecryptorKt.decryptFromBase64(new byte[]{}, 84);
		infoMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 130), isPreloadResult);

		String key = StringDecryptorKt.decryptFromBase64(new byte[]{}, 55);
		VadAdHelper.fillReportData(key, infoMap, mADData);

		ReportExtraFiller.fillExtra(mADData, infoMap);

		reportWithInfo(mADData.getSourceId(), mADData.getName(), errorMsg, null, infoMap);

	}

	/**
	 * 兼容埋点组合信息，同时记录展示时间
	 */
	public static void buildReportParamsWithStart(AdData adData, AdItem mainAd, int FAII_MSG, String errorMsg, String sdkVersion, String clickArea, int width, int height, AdSizeRule sizeRule, int sumExposureTime, String policyLevel, int clickCount, int sectionNext) {
		if (adData == null) {
			return;
		}
		adData.setShowTime(System.currentTimeMillis());
		Map<String, String> infoMap = new HashMap<String, String>();
		infoMap.put(XorDecoder.decode(new byte[]{}, 222), XorDecoder.decode(new byte[]{}, 43));
		infoMap.putAll(AdUtils.getPluginInfoMap());
		infoMap.put(XorDecoder.decode(new byte[]{}, 188), sdkVersion);
		final String deepLink = adData.getUrl();
		infoMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 187), deepLink);
		String appName = adData.getDisplayTitle();
		infoMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 132), appName);
		if(sizeRule != null) {
			infoMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 47), StringDecryptorKt.decryptFromBase64(new byte[]{}, 45));
		}
		String SYSTEM_ERROR = String.valueOf(width);
		infoMap.put(XorDecoder.decode(new byte[]{}, 121), SYSTEM_ERROR);
		if (height != -999) {
			String REQUEST_WIDTH = String.valueOf(height);
			infoMap.put(XorDecoder.decode(new byte[]{}, 234), REQUEST_WIDTH);
		}
		if (adData.getExposureConfig() != null) {
			String PIO_STYLE = adData.getExposureConfig().getCode();
			infoMap.put(XorDecoder.decode(new byte[]{}, 145), PIO_STYLE);
			String JUMP_IN_APP = String.valueOf(1);
			String IS_REWARDED_VIDEO = XorDecoder.decode(new byte[]{}, 101);
			infoMap.put(IS_REWARDED_VIDEO, JUMP_IN_APP);
		} else if (adData.getTemplateConfig() != null) {
			String PIO_STYLE = adData.getTemplateConfig().getTemplateId();
			String JUMP_IN_APP = StringDecryptorKt.decryptFromBase64(new byte[]{}, 234);
			infoMap.put(JUMP_IN_APP, PIO_STYLE);
		}
		String DOWNLOAD_POSITION;
		String WEBVIEW_MODE;
		if (adData.isInteractive()) {
			DOWNLOAD_POSITION = String.valueOf(clickArea);
			WEBVIEW_MODE = XorDecoder.decode(new byte[]{}, 176);
		} else {
			DOWNLOAD_POSITION = String.valueOf(clickArea);
			WEBVIEW_MODE = XorDecoder.decode(new byte[]{}, 186);
		}
		infoMap.put(WEBVIEW_MODE, DOWNLOAD_POSITION);

		int sourceType;
		if (adData.getSourceConfig() == null) {
			sourceType = -1;
		}else{
			sourceType = adData.getSourceConfig().getType();
		}

		String displayStyle = String.valueOf(sourceType);
		infoMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 128), displayStyle);
		String clickType = String.valueOf(adData.getClickType());
		infoMap.put(XorDecoder.decode(new byte[]{}, 100), clickType);
		String openType = String.valueOf(FAII_MSG);
		infoMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 231), openType);
		if (adData.getAdType() == 9) {
			String section = String.valueOf(adData.getSceneType());
			infoMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 130), section);
			String isConfigCache = String.valueOf(adData.getPolicyLevel());
			infoMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 69), isConfigCache);
		}
		String title = "";
		if (mainAd != null && mainAd.isValidAd()) {
			title = mainAd.getTitle();
		}
		AdItem feedInfo = adData.getFeedItem();
		if (feedInfo != null && feedInfo.isValidAd()) {
			if (TextUtils.isEmpty(title)) {
				title = feedInfo.getTitle();
			} else {
				title += StringDecryptorKt.decryptFromBase64(new byte[]{}, 196) + feedInfo.getTitle();
			}
		}
		if (!TextUtils.isEmpty(title)) {
			String encodedBytes = Base64.encodeToString(title.getBytes(), Base64.NO_WRAP);
			infoMap.put(XorDecoder.decode(new byte[]{}, 220), encodedBytes);
		}
		AdConfig adConfig = adData.getAdInfo();
		AppConfig adInfo = adData.getAppConfig();

		if (adConfig != null && adInfo != null) {
			String showTimes = String.valueOf(adConfig.getViewCount());
			infoMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 100), showTimes);
			String showPeriod = String.valueOf(adConfig.getCycle());
			infoMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 47), showPeriod);
			String adInterval = String.valueOf(AdPolicyManager.getInstance().getScore(adInfo.getUrl()));
			infoMap.put(XorDecoder.decode(new byte[]{}, 160), adInterval);
		}
		int ITEM_RANK;
		if (adData.getAdInfo() != null && adData.getAdInfo().getRewardConfig() != null) {
			int rewardType = adData.getAdInfo().getRewardConfig().getType();
			if (rewardType == 1 || rewardType == 2) {
				ITEM_RANK = rewardType + 1;
			} else {
				ITEM_RANK = 1;
			}
		} else {
			ITEM_RANK = 1;
		}
		String ITEM_MD5_EN = String.valueOf(ITEM_RANK);
		infoMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 197), ITEM_MD5_EN);

		if (adData.getAdType() == 9) {
			AdInfo adInfoNew = adData.getReportConfig();
			if(adInfoNew != null && adInfoNew.isInteractive()){
				infoMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 204), adInfoNew.isEnabled() ? String.valueOf(1) : String.valueOf(0));
			}
		}

		String adShowIntervalTime = String.valueOf(System.currentTimeMillis() - adData.getExpireTime());
		infoMap.put(XorDecoder.decode(new byte[]{}, 77), adShowIntervalTime);
		long s = parseLeadingLong(adData.getSourceId());
		String adLoadIntervalTime = String.valueOf(System.currentTimeMillis() - s);
		infoMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 82), adLoadIntervalTime);

		AdImageHelper.fillAdInfoMap(adData, infoMap);


		if(sumExposureTime != -1){

			String exClickArea = String.valueOf(sumExposureTime);
			infoMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 88),exClickArea);
		}

		ReportParamFiller.fillParams(infoMap);

		if (!TextUtils.isEmpty(policyLevel)) {
			String interactType = "";

			AdItem policyMainAd = adData.getInteractInfo();
			if (policyMainAd != null && policyMainAd.isValidAd()) {
				interactType = XorDecoder.decode(new byte[]{}, 138);
			}
			policyMainAd = adData.getFeedItem();
			if (policyMainAd != null && policyMainAd.isValidAd()) {
				if (TextUtils.isEmpty(interactType)) {
					interactType = StringDecryptorKt.decryptFromBase64(new byte[]{}, 96);
				} else {
					interactType += XorDecoder.decode(new byte[]{}, 221);
				}
			}

			infoMap.put(XorDecoder.decode(new byte[]{}, 128), interactType);
		}

		if(clickCount != -1){

			String exClickAreaPolicy = String.valueOf(clickCount);
			infoMap.put(XorDecoder.decode(new byte[]{}, 15), exClickAreaPolicy);
		}
		String sceneResult = String.valueOf(AdUtils.mapToSceneCode(sectionNext));
		infoMap.put(XorDecoder.decode(new byte[]{}, 98), sceneResult);


		String key = XorDecoder.decode(new byte[]{}, 208);
		VadAdHelper.fillReportData(key, infoMap, adData);

		ReportExtraFiller.fillExtra(adData, infoMap);

		reportWithInfo(adData.getSourceId(), adData.getName(), errorMsg, null, infoMap);

	}

}
