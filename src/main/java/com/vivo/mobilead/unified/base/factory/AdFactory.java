package com.vivo.mobilead.unified.base.factory;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.ad.model.EventRecord;
import com.vivo.mobilead.config.source.AdConstants;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdWorker;
import com.vivo.mobilead.unified.vnative.Ecpm2AdWrapper;
import com.vivo.mobilead.unified.vnative.JadAdWrapper;
import com.vivo.mobilead.unified.vnative.Native2AdWrapper;
import com.vivo.mobilead.unified.vnative.TopOnAdWrapper;
import com.vivo.mobilead.util.AdPlatformChecker;
import com.vivo.mobilead.util.ReportValueUtil;

import java.util.HashMap;

public class AdFactory {

    public static AdWorker createAd(Context context, int sceneType, int showType, HashMap<Integer, EventRecord> records, AdParams adParams) {
        EventRecord eventRecord = records.get(showType);
        if (eventRecord == null){
            return null;
        }
        if (TextUtils.isEmpty(eventRecord.positionId)){
            return null;
        }
        AdParams copiedAdParams = ReportValueUtil.copyAdParams(adParams, eventRecord.positionId);
        if (sceneType == 5){
            if (showType == AdConstants.NATIVE2.intValue()){
                return new Native2AdWrapper(context, copiedAdParams);
            }
            if (showType == AdConstants.ECPM2.intValue() && AdPlatformChecker.isEcpm2Available()){
                return new Ecpm2AdWrapper(context, copiedAdParams);
            }
            if (showType == AdConstants.TOP_ON.intValue() && AdPlatformChecker.isTopOnAvailable()){
                return new TopOnAdWrapper(context, copiedAdParams);
            }
            if (showType == AdConstants.JAD.intValue() && AdPlatformChecker.isJadAvailable()){
                return new JadAdWrapper(context, copiedAdParams);
            }
        }
        return null;
    }

    public static HashMap<Integer, AdWorker> createAds(Context context, AdParams adParams, int sceneType, HashMap<Integer,EventRecord> records){
        HashMap<Integer,AdWorker> adMap = new HashMap<>();
        EventRecord native2EventRecord = records.get(AdConstants.NATIVE2);
        EventRecord ecpm2EventRecord = records.get(AdConstants.ECPM2);
        EventRecord topOnEventRecord = records.get(AdConstants.TOP_ON);
        EventRecord jadEventRecord = records.get(AdConstants.JAD);
        if (sceneType == 5){
            if (native2EventRecord != null){
                if (!TextUtils.isEmpty(native2EventRecord.positionId)){
                    adMap.put(AdConstants.NATIVE2, new Native2AdWrapper(context,ReportValueUtil.copyAdParams(adParams,native2EventRecord.positionId)));
                }
            }
            if (ecpm2EventRecord != null){
                if (AdPlatformChecker.isEcpm2Available() && !TextUtils.isEmpty(ecpm2EventRecord.positionId)){
                    adMap.put(AdConstants.ECPM2,new Ecpm2AdWrapper(context,ReportValueUtil.copyAdParams(adParams,ecpm2EventRecord.positionId)));
                }
            }
            if (topOnEventRecord != null){
                if (AdPlatformChecker.isTopOnAvailable() && !TextUtils.isEmpty(topOnEventRecord.positionId)){
                    adMap.put(AdConstants.TOP_ON,new TopOnAdWrapper(context,ReportValueUtil.copyAdParams(adParams,topOnEventRecord.positionId)));
                }
            }
            if (jadEventRecord != null){
                if (AdPlatformChecker.isJadAvailable() && !TextUtils.isEmpty(jadEventRecord.positionId)){
                    adMap.put(AdConstants.JAD,new JadAdWrapper(context,ReportValueUtil.copyAdParams(adParams,jadEventRecord.positionId)));
                }
            }
        }
        return adMap;
    }
}
