/*
 * Loads one ad request by first asking a server requester for ads, then grouping the returned
 * entries into one worker per key and letting a collector pick one of them. loadAds checks the
 * main event record and merges parameters from up to three extra platform records into a map. It
 * then starts the request through configureRequest and posts the collector with a timeout.
 * innerListener turns the ad list into workers in adsById and hands each worker its group.
 * adCallback then reports the collector's result, delivers the chosen worker to the listener and
 * passes the remaining workers to destroyAllAds.
 */
package com.vivo.mobilead.base2;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.ad.model.AdData;
import com.vivo.ad.model.EventRecord;
import com.vivo.ad.model.AdError;
import com.vivo.mobilead.listener.ResponseListener;
import com.vivo.mobilead.model.AdResult;
import com.vivo.mobilead.parser.ResponseParser.AdConstants;
import com.vivo.mobilead.unified.base.AdLoadCallback;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdRequester;
import com.vivo.mobilead.unified.base.AdResultItem;
import com.vivo.mobilead.unified.base.AdWorker;
import com.vivo.mobilead.unified.base.BaseAdLoader;
import com.vivo.mobilead.unified.base.CachedAdCollector;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.BaseAdListener;
import com.vivo.mobilead.unified.base.factory.AdFactory;
import com.vivo.mobilead.unified.base.listener.AdsLoadListener;
import com.vivo.mobilead.util.AdDisplayHelper;
import com.vivo.mobilead.util.AdPlatformChecker;
import com.vivo.mobilead.util.AdReportHelper3;
import com.vivo.mobilead.util.AdSdkHelper;
import com.vivo.mobilead.util.AdStrategyUtil;
import com.vivo.mobilead.util.ReportValueUtil;
import com.vivo.mobilead.util.ExtraParamUtil;
import com.vivo.mobilead.util.ParamMapUtil;
import com.vivo.mobilead.util.ThreadUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdRequestLoader extends BaseAdLoader {

    /**
     * Workers keyed by AdDisplayHelper.getDurationOrDefault; filled in onAdsLoaded, and the
     * selected entry is removed in onSelected.
     */
    private HashMap<Integer, AdWorker> adsById;
    private AdWorker currentAd;
    /**
     * Created in the constructor, attached to each worker through setCachedCollector, posted with
     * a timeout in loadAds and removed from ThreadUtil on failure.
     */
    private CachedAdCollector coreLoader;
    /**
     * Set in loadAds and read later by the callbacks for the report mode name and by
     * AdFactory.createAd.
     */
    private int adType;

    public AdRequestLoader(Context context, AdParams adParams, BaseAdListener baseAdListener) {
        super(context, adParams, baseAdListener);

        // eventRecords and requestToken come from BaseAdLoader, so the collector shares the same
        // records and token as the workers built later.
        coreLoader = new CachedAdCollector(eventRecords, requestToken,
                adParams.getPositionId());
        // adCallback is a field initializer, and those run before the constructor body after
        // super(), so it is already non-null here.
        coreLoader.setCallback(adCallback);

        adsById = new HashMap<>();
    }

    private final AdLoadCallback adCallback = new AdLoadCallback() {

        @Override
        public void onResult(AdResult adModel) {
            // An empty token keeps the previous one, so onSelected hands the worker the last
            // non-empty token seen.
            if (!TextUtils.isEmpty(adModel.token)) {
                token = adModel.token;
            }
            // The last argument is true here, whereas MultiAdLoader passes false for the same
            // report.
            AdReportHelper3
                    .reportResponse(ReportValueUtil.getModeName(adType), adModel.requestId, adModel.winnerType + "", adModel.winnerId, adModel.winnerPrice,
                            adModel.token, adModel.reason, adModel.extra, adModel.costTime, true);
        }

        @Override
        public void onSelected(Integer adBitrate) {
            if (adsById == null) {
                return;
            }
            // Removing the chosen worker from the map keeps it out of the destroyAllAds call
            // below.
            currentAd = adsById.remove(adBitrate);
            if (currentAd != null) {
                currentAd.setToken(token);
                // The response listener is cleared before the public listener is attached, so
                // later events from this worker go to listener.
                currentAd.setResponseListener((ResponseListener) null);
                currentAd.setStartTime(System.currentTimeMillis());
                currentAd.setListener(listener);
                currentAd.deliver();

                ReportValueUtil.applyViewTag(currentAd, reportParams);
            }
            // Runs even when no worker matched the key, so every unchosen worker is handed over.
            ReportValueUtil.destroyAllAds(adsById);
        }

        @Override
        public void onFailed(int errorCode, String errorMessage) {
            if (listener != null) {
                listener.onAdFailed(new VivoAdError(errorCode, errorMessage));
            }
            // All workers still in the map are passed on; none was delivered.
            ReportValueUtil.destroyAllAds(adsById);
        }

    };
    private AdsLoadListener innerListener = new AdsLoadListener() {
        @Override
        public void onAdsLoaded(List<AdData> adsList, long bid) {

            // Groups ads by key; for example, keys 30, 30 and 15 give two lists and two workers,
            // one for 30 with two ads and one for 15 with one.
            HashMap<Integer, ArrayList<AdData>> listHashMap = new HashMap<>();
            for (AdData adData : adsList) {
                // Null entries are skipped and are not counted in any group.
                if (adData == null) {
                    continue;
                }
                int bitrate = AdDisplayHelper.getDurationOrDefault(adData);
                ArrayList<AdData> list = listHashMap.get(bitrate);
                if (list == null) {
                    // When createAd returns null no list is stored, so each later ad with the same
                    // key tries again and is dropped while no worker exists.
                    AdWorker ad = AdFactory
                            .createAd(context, adType, bitrate, eventRecords, params);
                    if (ad != null) {
                        list = new ArrayList<>();
                        listHashMap.put(bitrate, list);

                        ad.setCachedCollector(coreLoader);
                        ad.setPositionId(params.getPositionId());
                        ad.setRequestToken(requestToken);
                        // The worker's token comes from the first ad of its group.
                        ad.setToken(adData.getDisplayTitle());
                        adsById.put(bitrate, ad);
                    }
                }

                if (list != null) {
                    list.add(adData);
                }
            }

            // No worker could be built for any key, so the request fails with 40218 through
            // onAdFailed.
            if (adsById.isEmpty()) {
                onAdFailed(new AdError(40218, XorDecoder.decode(new byte[]{}, 108), requestToken, null, null));
                return;
            }

            // The expected count equals the number of workers and is set before any worker
            // receives its ads.
            coreLoader.setExpectedCount(adsById.size());

            // Each group goes to the worker of the same key, together with the bid value.
            for (int bitrate : listHashMap.keySet()) {
                ArrayList<AdData> list = listHashMap.get(bitrate);
                AdWorker ad = adsById.get(bitrate);
                if (ad != null) {
                    ad.handleAds(list, bid);
                }
            }
        }

        @Override
        public void onAdFailed(AdError adError) {
            // Removes the posted collector so its timeout does not run after the failure.
            ThreadUtil.removeCallbacks(coreLoader);
            if (listener != null) {
                listener.onAdFailed(new VivoAdError(adError.getErrorCode(), adError.getErrorMsg()));
            }
        }
    };

    @Override
    public void loadAds(AdResultItem adResultItem) {
        // Returns without notifying the listener.
        if (adResultItem == null || eventRecords == null || eventRecords.isEmpty()) {
            return;
        }

        // Stored first so the callbacks use the type of this request.
        adType = adResultItem.adType;

        // The main record is required; if it is missing or its message is empty, the load fails
        // with 40212.
        EventRecord eventRecord = eventRecords.get(AdConstants.PLATFORM_MAIN);
        if (eventRecord == null || TextUtils.isEmpty(eventRecord.message)) {
            if (listener != null) {
                listener.onAdFailed(new VivoAdError(40212, StringDecryptorKt.decryptFromBase64(new byte[]{}, 246)));
            }
            return;
        }

        // adCacheInfo starts with the main platform id and gains a separator and id for each extra
        // platform whose SDK check passes and whose record exists. Each platform's parsed
        // parameters go into one map, and a later putAll overwrites equal keys.
        HashMap<String, String> cacheParamsMap = new HashMap<>();
        StringBuilder adCacheInfo = new StringBuilder();
        adCacheInfo.append(AdConstants.PLATFORM_MAIN);

        EventRecord bdEventRecord = eventRecords.get(AdConstants.PLATFORM_BD);
        if (AdPlatformChecker.isTtSdkReady() && bdEventRecord != null) {
            adCacheInfo.append(StringDecryptorKt.decryptFromBase64(new byte[]{}, 143));
            adCacheInfo.append(AdConstants.PLATFORM_BD);
            cacheParamsMap.putAll(ExtraParamUtil.parseParams(bdEventRecord.message, 5));
        }

        EventRecord gdtEventRecord = eventRecords.get(AdConstants.PLATFORM_GDT);
        if (AdPlatformChecker.isGdtExtendedSdk() && gdtEventRecord != null) {
            adCacheInfo.append(StringDecryptorKt.decryptFromBase64(new byte[]{}, 241));
            adCacheInfo.append(AdConstants.PLATFORM_GDT);
            cacheParamsMap.putAll(AdSdkHelper.collectSdkParams(gdtEventRecord.message));
        }

        EventRecord ksEventRecord = eventRecords.get(AdConstants.PLATFORM_KS);
        if (AdPlatformChecker.isKsLiteAvailable() && ksEventRecord != null) {
            adCacheInfo.append(XorDecoder.decode(new byte[]{}, 245));
            adCacheInfo.append(AdConstants.PLATFORM_KS);
            cacheParamsMap.putAll(ParamMapUtil.parseMap(ksEventRecord.message));
        }

        // The network request starts before the collector's timeout is posted.
        configureRequest(adResultItem, cacheParamsMap);

        ThreadUtil
                .runOrPostDelayed(coreLoader, AdStrategyUtil.getTimeout(adResultItem.getTimeoutConfig()));

        AdReportHelper3.reportWithFlag(ReportValueUtil.getModeName(adResultItem.adType), adCacheInfo.toString(), requestToken, params.getPositionId(), 1, String.valueOf(source), true, ReportValueUtil.buildStatusMessage(adResultItem.adType, cacheParamsMap, bdEventRecord, gdtEventRecord, ksEventRecord));

    }

    /**
     * Maps adType to launch mode, server mode, bitrate and the mini flag, with defaults 1, 1, -1
     * and true. For example, 54 gives launch 1, server 4 and bitrate 43; 3 gives launch 2 only in
     * alternate mode; 51 turns the mini flag off; 52 sets server mode 3.
     */
    public void configureRequest(AdResultItem item, HashMap<String, String> cacheParamsMap) {
        AdRequester requestLoader = new AdRequester(context, params, item.adType);
        boolean miniEnabled = true;
        int launchMode = 1;
        int serverMode = 1;
        int bitrate = -1;
        switch (item.adType) {
            case 5:
                serverMode = 2;
                bitrate = -1;
                launchMode = 1;
                break;
            case 3:
                launchMode = item.isAlternateMode() ? 2 : 1;
                bitrate = -1;
                serverMode = 1;
                break;
            case 51:
                miniEnabled = false;
                bitrate = -1;
                serverMode = 1;
                launchMode = 1;
                break;
            case 54:
                launchMode = 1;
                serverMode = 4;
                bitrate = 43;
                break;
            case 52:
                bitrate = -1;
                serverMode = 3;
                break;
            default:
                bitrate = -1;
                break;
        }
        requestLoader.setRequestToken(requestToken);
        requestLoader.setParams(launchMode, serverMode, bitrate, miniEnabled, cacheParamsMap);

        // Results come back through innerListener.onAdsLoaded or onAdFailed.
        requestLoader.request(innerListener);
    }

}
