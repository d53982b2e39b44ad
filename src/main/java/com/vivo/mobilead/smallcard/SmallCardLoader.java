/*
 * Validates the arguments at construction and builds a SmallCardAd only when the activity, params
 * and position ID are present and the helper reports it is initialized. Otherwise it logs or
 * reports a basic event and leaves smallCard null, which makes show and destroy no-ops. show
 * starts the load at most once, guarded by the volatile shown flag.
 */
package com.vivo.mobilead.smallcard;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.app.Activity;
import android.text.TextUtils;

import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.small.VivoNativeSmallCardListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.util.AdReportHelper;
import com.vivo.mobilead.util.DeviceInfo;
import com.vivo.mobilead.util.VOpenLog;

public class SmallCardLoader {

	private SmallCardAd smallCard;
	private String positionId;
	private String requestId;
	private volatile boolean shown = false;


	/**
	 * 通界面加载小卡片广告。
	 */
	public  SmallCardLoader(Activity activity, AdParams adParams, VivoNativeSmallCardListener pListener, SmallCardCallback pRenderCallback){
		// Falls back to an empty string so the failure reports below still get a position ID.
		positionId = adParams==null?"":adParams.getPositionId();
		requestId = DeviceInfo.getPackageName();
		if(activity==null
				|| adParams==null
				|| TextUtils.isEmpty(adParams.getPositionId())
		){
			VOpenLog.e(XorDecoder.decode(new byte[]{}, 45), XorDecoder.decode(new byte[]{}, 201));
			// An empty position ID with a non-null activity and params is only logged; no report
			// is sent.
			if(activity==null){
				AdReportHelper.reportBasicEvent(positionId,requestId, StringDecryptorKt.decode(new byte[]{}, 105),String.valueOf(1),String.valueOf(1),String.valueOf(5));
			}
			if(adParams==null){
				AdReportHelper.reportBasicEvent(positionId,requestId, StringDecryptorKt.decode(new byte[]{}, 82),String.valueOf(1),String.valueOf(1),String.valueOf(5));
			}
			return;
		}
		if(!GalbeTecHelper.from().isInitialized()){
			AdReportHelper.reportBasicEvent(positionId,requestId, XorDecoder.decode(new byte[]{}, 64),String.valueOf(1),String.valueOf(1),String.valueOf(5));
			return;
		}
		smallCard = new SmallCardAd(activity,adParams,pListener,pRenderCallback);
	}

	/**
	 * 销毁小卡片广告。
	 */
	public void destroy(){
		if(smallCard==null){
			return;
		}
		smallCard.destroy();
	}

	/**
	 * 展现小卡片广告。通过override VivoNativeSmallCardListener.onAdReady()接收广告结果。
	 */
	public void show(){
		// A repeated call sends a report and then skips loading.
		if(shown){
			AdReportHelper.reportBasicEvent(positionId,requestId,StringDecryptorKt.decode(new byte[]{}, 141),String.valueOf(1),String.valueOf(1),String.valueOf(5));
		}
		if(!shown){
			// The flag is set even when smallCard is null, so later calls never retry.
			shown = true;
			if(smallCard!=null) {
				// The request is recorded before loadAdDefault starts the load.
				GalbeTecHelper.from().recordRequest(2);
				smallCard.loadAdDefault();
			}
		}
	}

}
