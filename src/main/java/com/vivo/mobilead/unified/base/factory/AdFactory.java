/*
 * Turns per-platform event records into native ad workers for scene type 5, giving each worker its
 * own copy of the shared AdParams built with that record's message. createAd builds the single
 * worker that matches showType or returns null, while createAds builds one worker for every usable
 * record and returns them keyed by the same platform constants. A record is usable only when it is
 * present and its message is non-empty. For the GDT, KS and TT constants the matching
 * AdPlatformChecker test must also pass, while the VIVO constant has no such check. Any other
 * sceneType yields null or an empty map.
 */
package com.vivo.mobilead.unified.base.factory;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.ad.model.EventRecord;
import com.vivo.mobilead.parser.ResponseParser.AdConstants;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdWorker;
import com.vivo.mobilead.unified.vnative.GdtNativeAdWrap;
import com.vivo.mobilead.unified.vnative.KsNativeAdWrap;
import com.vivo.mobilead.unified.vnative.TtNativeAdWrap;
import com.vivo.mobilead.unified.vnative.VivoNativeAdWrap;
import com.vivo.mobilead.util.AdPlatformChecker;
import com.vivo.mobilead.util.ReportValueUtil;

import java.util.HashMap;

public class AdFactory {

    /**
     * Returns null when showType has no record, when the record's message is null or empty, when
     * sceneType is not 5, or when showType matches no constant whose checker passes. For example,
     * showType equal to AdConstants.KS with a record whose message is "abc" returns a
     * KsNativeAdWrap only while isKsSdkAvailable() returns true.
     */
    public static AdWorker createAd(Context context, int sceneType, int showType, HashMap<Integer, EventRecord> records, AdParams adParams) {
        EventRecord eventRecord = records.get(showType);
        if (eventRecord == null){
            return null;
        }
        if (TextUtils.isEmpty(eventRecord.message)){
            return null;
        }
        // The copy is made before the scene check, so it is built even on the paths that return
        // null below.
        AdParams copiedAdParams = ReportValueUtil.copyAdParams(adParams, eventRecord.message);
        if (sceneType == 5){
            if (showType == AdConstants.VIVO.intValue()){
                return new VivoNativeAdWrap(context, copiedAdParams);
            }
            if (showType == AdConstants.GDT && AdPlatformChecker.isGdtAvailable()){
                return new GdtNativeAdWrap(context, copiedAdParams);
            }
            if (showType == AdConstants.KS.intValue() && AdPlatformChecker.isKsSdkAvailable()){
                return new KsNativeAdWrap(context, copiedAdParams);
            }
            if (showType == AdConstants.TT.intValue() && AdPlatformChecker.isTtAvailable()){
                return new TtNativeAdWrap(context, copiedAdParams);
            }
        }
        return null;
    }

    /**
     * The returned map is never null, and each entry holds a new worker with its own copied
     * params. For example, records for VIVO and TT, with the TT platform unavailable, give a map
     * whose only entry is the VIVO one.
     */
    public static HashMap<Integer, AdWorker> createAds(Context context, AdParams adParams, int sceneType, HashMap<Integer,EventRecord> records){
        HashMap<Integer,AdWorker> adMap = new HashMap<>();
        EventRecord native2EventRecord = records.get(AdConstants.VIVO);
        EventRecord ecpm2EventRecord = records.get(AdConstants.GDT);
        EventRecord topOnEventRecord = records.get(AdConstants.KS);
        EventRecord jadEventRecord = records.get(AdConstants.TT);
        if (sceneType == 5){
            if (native2EventRecord != null){
                if (!TextUtils.isEmpty(native2EventRecord.message)){
                    adMap.put(AdConstants.VIVO, new VivoNativeAdWrap(context,ReportValueUtil.copyAdParams(adParams,native2EventRecord.message)));
                }
            }
            if (ecpm2EventRecord != null){
                if (AdPlatformChecker.isGdtAvailable() && !TextUtils.isEmpty(ecpm2EventRecord.message)){
                    adMap.put(AdConstants.GDT,new GdtNativeAdWrap(context,ReportValueUtil.copyAdParams(adParams,ecpm2EventRecord.message)));
                }
            }
            if (topOnEventRecord != null){
                if (AdPlatformChecker.isKsSdkAvailable() && !TextUtils.isEmpty(topOnEventRecord.message)){
                    adMap.put(AdConstants.KS,new KsNativeAdWrap(context,ReportValueUtil.copyAdParams(adParams,topOnEventRecord.message)));
                }
            }
            if (jadEventRecord != null){
                if (AdPlatformChecker.isTtAvailable() && !TextUtils.isEmpty(jadEventRecord.message)){
                    adMap.put(AdConstants.TT,new TtNativeAdWrap(context,ReportValueUtil.copyAdParams(adParams,jadEventRecord.message)));
                }
            }
        }
        return adMap;
    }
}
