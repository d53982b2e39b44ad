/*
 * Starts several ad workers at once and lets an AdCollector choose one, acting itself as that
 * collector's callback. loadAds builds workers through AdFactory.createAds, starts each one, sets
 * the collector's expected count and posts the collector with a timeout. onResult stores the token
 * and reports it. onSelected delivers the chosen worker and passes the others to destroyAllAds,
 * while onFailed notifies the listener and passes all of them on.
 */
package com.vivo.mobilead.base2;

import app.crypto.text.XorDecoder;

import android.content.Context;

import com.vivo.mobilead.listener.ResponseListener;
import com.vivo.mobilead.model.AdResult;
import com.vivo.mobilead.unified.base.AdCollector;
import com.vivo.mobilead.unified.base.AdLoadCallback;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdResultItem;
import com.vivo.mobilead.unified.base.AdWorker;
import com.vivo.mobilead.unified.base.BaseAdLoader;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.BaseAdListener;
import com.vivo.mobilead.unified.base.factory.AdFactory;
import com.vivo.mobilead.util.AdReportHelper3;
import com.vivo.mobilead.util.AdStrategyUtil;
import com.vivo.mobilead.util.ReportValueUtil;
import com.vivo.mobilead.util.ThreadUtil;
import com.vivo.mobilead.util.VOpenLog;

import java.util.HashMap;
import java.util.Map;

public class MultiAdLoader extends BaseAdLoader implements AdLoadCallback {
    private static final String LOG_TAG = XorDecoder.decode(new byte[]{}, 133);

    private AdWorker currentAd;
    private int adType;

    /**
     * Replaced in loadAds by the factory's map; the empty map from the constructor only serves
     * until then.
     */
    private HashMap<Integer, AdWorker> adsById;
    private AdCollector coreLoader;


    public MultiAdLoader(Context context, AdParams adParams, BaseAdListener baseAdListener) {
        super(context, adParams, baseAdListener);

        // The callback is set later in loadAds, after the workers have been started.
        coreLoader = new AdCollector(eventRecords, requestToken, adParams.getPositionId());

        adsById = new HashMap<>();
    }

    @Override
    public void onFailed(int errorCode, String errorMessage) {
        if (listener != null) {
            listener.onAdFailed(new VivoAdError(errorCode, errorMessage));
        }
        ReportValueUtil.destroyAllAds(adsById);
    }

    @Override
    public void onResult(AdResult adModel) {
        // Null results are ignored, but a non-null result overwrites the token even when it is
        // empty.
        if (adModel == null) {
            return;
        }
        token = adModel.token;
        AdReportHelper3.reportResponse(ReportValueUtil.getModeName(adType), adModel.requestId, adModel.winnerType + "", adModel.winnerId, adModel.winnerPrice, adModel.token, adModel.reason, adModel.extra, adModel.costTime, false);
    }

    @Override
    public void loadAds(AdResultItem adResultItem) {
        if (adResultItem == null || eventRecords == null || eventRecords.isEmpty()) {
            return;
        }
        try {
            adType = adResultItem.adType;
            final StringBuilder adsType = new StringBuilder();

            // The factory map replaces the constructor's map, so this is the map that onSelected
            // and onFailed later see.
            adsById = AdFactory.createAds(context, params, adResultItem.adType, eventRecords);

            int count = 0;
            // Null workers are skipped, are not counted and are not listed in the report string.
            for (Map.Entry<Integer, AdWorker> entry : adsById.entrySet()) {
                AdWorker ad = entry.getValue();
                if (ad != null) {
                    ad.setPositionId(params.getPositionId());
                    ad.setRequestToken(requestToken);
                    ad.setCollector(coreLoader);
                    ad.setUseCache(false);
                    ad.load();
                    // Builds, for example, "1,3,"; the trailing comma is cut off before reporting.
                    adsType.append(entry.getKey()).append(',');
                    count++;
                }
            }

            // The callback and the expected count are set after the load() calls; count is the
            // number of non-null workers.
            coreLoader.setCallback(this);
            coreLoader.setExpectedCount(count);

            if (!adsById.isEmpty()) {
                ThreadUtil.runOrPostDelayed(coreLoader,
                        AdStrategyUtil.getTimeout(adResultItem.getTimeoutConfig()));
                AdReportHelper3.reportRequest(ReportValueUtil.getModeName(adResultItem.adType), adsType.substring(0, adsType.length() - 1), requestToken, params.getPositionId(), source);

            } else {
                // An empty factory map fails at once with 40212.
                onFailed(40212, XorDecoder.decode(new byte[]{}, 135));
            }

        } catch (Throwable e) {
            // Any throwable is only logged, and the listener is not told.
            VOpenLog.e(LOG_TAG, e.getMessage() + "");
        }
    }

    @Override
    public void onSelected(Integer adBitrate) {
        if (adsById == null) {
            return;
        }
        // Removing the chosen worker keeps it out of destroyAllAds below.
        currentAd = adsById.remove(adBitrate);
        if (currentAd != null) {
            currentAd.setToken(token);
            currentAd.setResponseListener((ResponseListener) null);
            currentAd.setListener(listener);
            currentAd.setStartTime(System.currentTimeMillis());
            currentAd.deliver();
            ReportValueUtil.applyViewTag(currentAd, reportParams);
        }
        ReportValueUtil.destroyAllAds(adsById);
    }
}
