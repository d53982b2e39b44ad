/*
 * Loads, renders and reports one small-card ad for an activity. handleAdList checks the ad data
 * for usable content, collects material URLs and passes them to MaterialLoader with this object as
 * listener; onAdLoaded then builds a SmallCardView, wires its render, close, click and exposure
 * listeners, and binds the ad. On exposure, reportShow either reports right away or, when the ad
 * config's load type is non-zero, records a show time in exposeTime and hands the report to
 * DelayedTaskManager. The close and destroy paths call cancel with exposeTime, and the click path
 * calls runNow with it. The static accessors give the anonymous listeners access to instance
 * state.
 */
package com.vivo.mobilead.smallcard;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdItem3;
import com.vivo.ad.model.AdMeta;
import com.vivo.ad.model.ReportExtraFiller;
import com.vivo.ad.model.TimingConfig;
import com.vivo.ad.model.AdError;
import com.vivo.mobilead.base2.BaseAd;
import com.vivo.mobilead.constants.report.ReportValues;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.click.AdClickType;
import com.vivo.mobilead.nnative.ExposureReporter;
import com.vivo.mobilead.small.VivoNativeSmallCardListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdRequestBuilder;
import com.vivo.mobilead.unified.base.listener.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.listener.ExposureListener;
import com.vivo.mobilead.util.AdMaterialUtil;
import com.vivo.mobilead.util.AdReportHelper3;
import com.vivo.mobilead.util.AdVisibilityUtil;
import com.vivo.mobilead.util.DelayedTaskManager;
import com.vivo.mobilead.util.DeviceInfo;
import com.vivo.mobilead.util.JumpUtil;
import com.vivo.mobilead.util.MaterialLoader;
import com.vivo.mobilead.util.NativeAdUtil;
import com.vivo.mobilead.util.ReportSignatureUtil;
import com.vivo.mobilead.util.ads.AdDispatcher;
import com.vivo.mobilead.util.ads.AdListener;
import com.vivo.mobilead.util.ads.AdStatusMessage;
import com.vivo.mobilead.util.sec.ViewPropertyUtil;
import com.vivo.mobilead.util.thread.AsyncExecutor;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SmallCardAd extends BaseAd {

	private VivoNativeSmallCardListener listener;
	/**
	 * The constructor's context, kept apart from the base-class context field; it builds the
	 * SmallCardView and is what getContext returns for ReportSignatureUtil.
	 */
	private Context context4;
	private AdParams adParams;
	private SmallCardCallback callback;

	/**
	 * Null until onAdLoaded runs; reportShow and the exposure listener dereference it.
	 */
	public SmallCardView smallCardView;

	public SmallCardAd(Context context, AdParams adParams, VivoNativeSmallCardListener listener, SmallCardCallback callback) {
		super(context, adParams);
		this.context4 = context;
		this.adParams = adParams;
		this.listener = listener;
		this.callback = callback;
	}

	/**
	 * Callers must pass a non-null adData and map, because nothing here checks for null; exactly
	 * one entry is written, and its value depends on whether subType is 54.
	 */
	public static void putAdFlag(AdData adData, Map<String,String> map){
		boolean isGame = adData.getSubType() == 54;
		map.put(StringDecryptorKt.decode(new byte[]{}, 140), isGame?StringDecryptorKt.decode(new byte[]{}, 78):XorDecoder.decode(new byte[]{}, 212));
	}

	/**
	 * Stays 0 until reportShow takes the deferred branch; close, click and destroy pass it to
	 * DelayedTaskManager.
	 */
	private long exposeTime;

	/**
	 * reportAdEvent2 always runs first and reportAdWithType always runs last. Between them, a null
	 * ad config or load type 0 sends reportAdEvent and reportAdEventDetailed at once; any other
	 * load type defers those two reports until scheduleForView runs its task.
	 */
	private void reportShow(AdClickInfo adClickInfo, AdData adData, int coordinate_x, int coordinate_y, int ad_width, int ad_height){
		AdConfig adConfig = adData.getAdInfo();
		AdReportHelper3.reportAdEvent2(adClickInfo, adData, coordinate_x, coordinate_y, ad_width, ad_height, getPositionTag(), adParams.getSourceAppend(), 1);
		if(adConfig ==null|| adConfig.getLoadType() ==0){
			AdReportHelper3.reportAdEvent(adClickInfo, adData, coordinate_x, coordinate_y, ad_width, ad_height, getPositionTag(), adParams.getSourceAppend(), 1);
			AdReportHelper3.reportAdEventDetailed(adData, AdClickType.SHOW, -999, -999, -999, -999, coordinate_x, coordinate_y, ad_width, ad_height, adParams.getSourceAppend(), null, adClickInfo==null?null:adClickInfo.getExtra());
		}else {
			// One timestamp is written to the view tag, to this.adData's update and show times,
			// and to the passed adData's show time, so all of them hold the same value.
			exposeTime = System.currentTimeMillis();
			smallCardView.setTag(538120228, Long.valueOf(exposeTime));
			this.adData.setLastUpdateTime(exposeTime);
			this.adData.setShowTime(exposeTime);
			adData.setShowTime(exposeTime);
			final AdData ad = adData;
			// 延迟到视图满足曝光条件后再上报
			DelayedTaskManager.getInstance().scheduleForView(smallCardView, this.adData.getAdInfo(), new SafeRunnable(){
				@Override
				public void safelyRun() {
					// adParams is read through the accessors when the deferred task runs, not when
					// it is scheduled.
					AdReportHelper3.reportAdEvent(adClickInfo, ad, coordinate_x, coordinate_y, ad_width, ad_height, getPositionTag(), getReportParams(SmallCardAd.this).getSourceAppend(), 1);
					AdReportHelper3.reportAdEventDetailed(ad, AdClickType.SHOW, -999, -999, -999, -999, coordinate_x, coordinate_y, ad_width, ad_height, getSourceParams(SmallCardAd.this).getSourceAppend(), null, adClickInfo==null?null:adClickInfo.getExtra());
				}
			}, ad);
		}
		// This runs at once in both branches, even when the other show reports are still pending.
		AdReportHelper3.reportAdWithType(adData, adClickInfo, ReportValues.SHOW_TYPE.intValue());
	}

	/**
	 * Forwards status messages to AdDispatcher only when the base-class context is an Activity;
	 * any other context drops the message. The listener is registered both on exposure and on
	 * click.
	 */
	private final AdListener viewCallback = new AdListener() {
		@Override
		public void onMessage(AdStatusMessage per) {
			if(getShowContext(SmallCardAd.this) instanceof Activity){
				AdDispatcher.onStatusChanged(per, getAdForClick(SmallCardAd.this), (Activity) getClickContext(SmallCardAd.this));
			}
		}

	};

	@Override
	public void onAdLoaded(final AdData ad) {
		super.onAdLoaded(ad);
		smallCardView = new SmallCardView(context4);
		smallCardView.setVivoNativeSmallCardListener(listener);
		smallCardView.setExposureListener(exposureListener);

		smallCardView.setSmallCardRenderCallback(new SmallCardRenderCallback() {
			@Override
			public void onRender(boolean showImage) {
				if (callback != null) {
					if(showImage){
						callback.onReady(smallCardView, ad);
					}else{
						callback.onFailed();
					}
				}
			}
		});
		smallCardView.setCloseClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The close-reported flag on the ad state keeps the close report to one per ad
				// state, even after repeated taps.
				if(ad!=null&&ad.getAdState()!=null&& !ad.getAdState().isCloseReported()) {
					ad.getAdState().setCloseReported(true);
					//点击关闭按钮逻辑
					AdReportHelper3.reportAdWithDefaults(ad, getCloseParams(SmallCardAd.this).getSourceAppend(), getPositionTag(), -1, -1, 13);
				}
				// The pending show task is cancelled on every close tap, whether or not the close
				// report was sent just now.
				DelayedTaskManager.getInstance().cancel(getExposeTime(SmallCardAd.this));
			}
		});
		smallCardView.setOnADWidgetItemClickListener(new AdWidgetClickListener() {
			@Override
			public void onClick(View view, AdClickInfo adClickInfo) {
				if (ad == null) {
					return;
				}
				// If either visibility check returns true, the click is dropped before any
				// reporting or jump happens.
				if (AdVisibilityUtil.isAllowedForType(adClickInfo, ad)
						|| AdVisibilityUtil.isAllowedForView(view, ad)) {
					return;
				}
				// Called with the same exposeTime that close and destroy cancel, and before any
				// click report is sent.
				DelayedTaskManager.getInstance().runNow(getExposeTime(SmallCardAd.this));
				AdDispatcher.requestAdWithListener(ad, getViewCallback(SmallCardAd.this));
				// fillClickInfo's return value replaces adClickInfo, and everything after this
				// line uses the returned object.
				adClickInfo = ViewPropertyUtil.fillClickInfo(ad, adClickInfo, view, smallCardView);//点击信息补充
				ad.refreshNetStatus();
				adClickInfo.setSourceAppend(getItemClickParams(SmallCardAd.this).getSourceAppend())
						.setPositionTag(getPositionTag())
						.setBackUrlInfo(getClickParams(SmallCardAd.this).getBackUrlInfo())
						.setReportFlag(1).setAdIndex(getAdIndex(SmallCardAd.this));
				// Stays 0 when isWithinShowLimit is false; that value is then written into the
				// click info and reported.
				int jumpType = 0;
				if(ViewPropertyUtil.isWithinShowLimit(ad, adClickInfo)) {
					jumpType = JumpUtil.jump(getJumpContext(SmallCardAd.this), ad, adClickInfo);
				}
				ReportSignatureUtil.showAd(getContext(SmallCardAd.this), ad, 5, adClickInfo.clickSource);
				// Carries the visible width and height from the click info into
				// reportAdEventWithSpec below.
				ReportExtraFiller adViewState = new ReportExtraFiller(ad.getSplashItem());
				adViewState.setVisibleWidth(adClickInfo.visibleWidth);//可视区域数据补充
				adViewState.setVisibleHeight(adClickInfo.visibleHeight);//可视区域数据补充

				adClickInfo.setJumpType(jumpType);

				AdReportHelper3.reportAd(ad, adClickInfo);
				AdReportHelper3.reportAdClickDefault(ad, adClickInfo);
				AdReportHelper3.reportAdEventWithSpec(ad, AdClickType.CLICK, adClickInfo.downX, adClickInfo.downY, adClickInfo.upX, adClickInfo.upY, adViewState, -999, -999, -999, -999, getExposeParams(SmallCardAd.this).getSourceAppend(), adClickInfo.clickConfig, adClickInfo.getExtra());

				// onAdClick comes last, after the jump and all three click reports.
				if (getListener(SmallCardAd.this) != null) {
					getListener(SmallCardAd.this).onAdClick();
				}
			}
		});
		smallCardView.bindAd(ad, adParams);
		if(listener!=null){
			listener.onAdReady();
		}
	}

	@Override
	public void onAdFailed(AdError obj) {
		super.onAdFailed(obj);
		if(callback!=null){
			callback.onFailed();
		}
	}

	@Override
	public boolean handleAdList(long timeout) {
		if(adData==null){
			return false;
		}
		// This runs before the content check, so ads that are later rejected are still passed to
		// it.
		NativeAdUtil.report(adData, null);
		if(!hasAdContent(adData)){
			onAdFailed(new AdError(40219, StringDecryptorKt.decode(new byte[]{}, 85), requestId, adData.getDisplayTitle(), adData.getTypeArray()));
			return false;
		}else {
			List<String> list = new ArrayList<String>();
			if(adData.getExposureConfig() !=null&&!TextUtils.isEmpty(adData.getExposureConfig().getMediaUrl())){
				// The preview URL is added without an empty check, unlike the tags, images and
				// landing page below.
				String tag = adData.getExposureConfig().getPreviewUrl();
				list.add(tag);
			}else {
				AdMeta adMeta =adData.getCoverConfig();
				if (adMeta != null) {
					List<String> tagList = adMeta.getTagList();
					if (tagList != null && !tagList.isEmpty()) {
						for (String tag : adMeta.getTagList()) {
							if (!TextUtils.isEmpty(tag)) {
								list.add(tag);
							}
						}
					}
					List<String> imageList = adMeta.getImageList();
					if (imageList != null && !imageList.isEmpty()) {
						for (String image : adMeta.getImageList()) {
							if (!TextUtils.isEmpty(image)) {
								list.add(image);
							}
						}
					}
				}
				String landingPage = AdMaterialUtil.getLandingPage(adData);
				if (!TextUtils.isEmpty(landingPage)) {
					list.add(landingPage);
				}
			}
			AdRequestBuilder request;
			// When nothing was collected, only the landing page is retried, with a fixed 10000 ms
			// timeout and without setNeedReport. If the landing page is also empty, the request is
			// built with an empty list.
			if(list.isEmpty()){
				list = new ArrayList<String>();
				String landingPage = AdMaterialUtil.getLandingPage(adData);
				if (!TextUtils.isEmpty(landingPage)) {
					list.add(landingPage);
				}
				request = AdRequestBuilder.create().setTimeout(10000L).setAdData(adData).setUrls(list).setListener(this);
			}else {
				// Need-report is set only when the ad has no replay config.
				request = AdRequestBuilder.create().setAdData(adData).setTimeout(timeout).setUrls(list)
						.setNeedReport(adData.getReplayConfig() == null)
						.setListener(this);
			}
			MaterialLoader.load(request);
		}
		return true;
	}

	/**
	 * Checks run in order, and the first match returns true: exposure media URL, then a non-empty
	 * template image list, then a check chosen by material type. Types 2, 5, 6 and 12 or a splash
	 * template need an app-config URL; type 8 needs an end-card URL; every other type needs a bid
	 * token. Example: type 8 with an empty end-card URL returns false even when a bid token is
	 * present.
	 */
	private boolean hasAdContent(AdData adData) {
		if (adData == null) {
			return false;
		}

		if (adData.getExposureConfig() !=null && !TextUtils.isEmpty(adData.getExposureConfig().getMediaUrl())) {
			return true;
		}

		if (adData.getTemplateConfig() != null) {
			if (adData.getTemplateConfig().getImageList() != null && !adData.getTemplateConfig().getImageList().isEmpty()) {
				return true;
			}
		}
		if (adData.getMaterialType() == 2 || adData.getMaterialType() == 5
				|| adData.getMaterialType() == 6 || adData.getMaterialType() == 12
				|| adData.isSplashTemplate()) {
			AdItem3 appConfig = adData.getAppConfig();
			if (appConfig != null && !TextUtils.isEmpty(appConfig.getUrl())) {
				return true;
			}
		}else if (adData.getMaterialType() == 8) {
			AdItem3 calendarConfig = adData.getEndCardConfig();
			if (calendarConfig != null && !TextUtils.isEmpty(calendarConfig.getUrl())) {
				return true;
			}
		}else{
			if(!TextUtils.isEmpty(adData.getBidToken())){
				return true;
			}
		}
		return false;
	}

	@Override
	public void onAdShow2() {
	}

	@Override
	public void onAdFailed2(AdError error) {
		super.onAdFailed2(error);
	}

	@Override
	public void destroy() {
		super.destroy();
		AsyncExecutor.execute(new SafeRunnable() {
			@Override
			public void safelyRun() {
				AdDispatcher.releaseAd(getAdForDestroy(SmallCardAd.this));
				DelayedTaskManager.getInstance().cancel(getExposeTime(SmallCardAd.this));
			}
		});
	}

	@Override
	public int getAdType() {
		return 5;//小卡片
	}

	@Override
	public String getPositionTag() {
		// Used as the position tag in the show, close and click reports and in the click info.
		return StringDecryptorKt.decode(new byte[]{}, 113);
	}

	//region Accessors
	public static AdData getAd(SmallCardAd mSmallCardAd) {
		return mSmallCardAd.adData;
	}

	public static AdListener getViewCallback(SmallCardAd mSmallCardAd) {
		return mSmallCardAd.viewCallback;
	}

	public static SmallCardCallback getCallback(SmallCardAd mSmallCardAd) {
		return mSmallCardAd.callback;
	}

	/**
	 * This accessor and the other AdParams accessors in this region all return the same adParams
	 * field.
	 */
	public static AdParams getCloseParams(SmallCardAd mSmallCardAd) {
		return mSmallCardAd.adParams;
	}

	public static long getExposeTime(SmallCardAd mSmallCardAd) {
		return mSmallCardAd.exposeTime;
	}

	public static int getAdIndex(SmallCardAd mSmallCardAd) {
		return mSmallCardAd.adIndex;
	}

	public static AdParams getClickParams(SmallCardAd mSmallCardAd) {
		return mSmallCardAd.adParams;
	}

	public static AdParams getItemClickParams(SmallCardAd mSmallCardAd) {
		return mSmallCardAd.adParams;
	}

	/**
	 * Returns the base-class context, as do getShowContext and getClickContext; getContext returns
	 * context4 instead.
	 */
	public static Context getJumpContext(SmallCardAd mSmallCardAd) {
		return mSmallCardAd.context;
	}

	public static Context getContext(SmallCardAd mSmallCardAd) {
		return mSmallCardAd.context4;
	}

	public static AdParams getExposeParams(SmallCardAd mSmallCardAd) {
		return mSmallCardAd.adParams;
	}

	public static AdData getAdForDestroy(SmallCardAd mSmallCardAd) {
		return mSmallCardAd.adData;
	}

	public static AdData getAdForShow(SmallCardAd mSmallCardAd) {
		return mSmallCardAd.adData;
	}

	public static VivoNativeSmallCardListener getListener(SmallCardAd mSmallCardAd) {
		return mSmallCardAd.listener;
	}

	public static Context getShowContext(SmallCardAd mSmallCardAd) {
		return mSmallCardAd.context;
	}

	public static AdData getAdForClick(SmallCardAd mSmallCardAd) {
		return mSmallCardAd.adData;
	}

	public static Context getClickContext(SmallCardAd mSmallCardAd) {
		return mSmallCardAd.context;
	}

	public static AdParams getReportParams(SmallCardAd mSmallCardAd) {
		return mSmallCardAd.adParams;
	}

	public static AdParams getSourceParams(SmallCardAd mSmallCardAd) {
		return mSmallCardAd.adParams;
	}
	//endregion

	//region Methods: puts
	public static void putVideoInfo(AdData data, Map<String, String> map) {
		// Writes nothing when map, data or its ad config is null, so even the type entry is
		// skipped in those cases.
		if (map == null || data == null || data.getAdInfo() == null) {
			return;
		}

		boolean isGame = data.getSubType() == 54;
		map.put(XorDecoder.decode(new byte[]{}, 235),
				isGame ? XorDecoder.decode(new byte[]{}, 23) : StringDecryptorKt.decode(new byte[]{}, 59));

		// The timing entries are added only for subType 54 with a non-null detail config. Each
		// value is String.valueOf of the duration or the delay.
		TimingConfig tc = data.getAdInfo().getDetailConfig();
		if (isGame) {
			if (tc != null) {
				String playDuration = String.valueOf(tc.getPlayDuration());
				map.put(StringDecryptorKt.decode(new byte[]{}, 9), playDuration);
				String playDelay = String.valueOf(tc.getPlayDelay());
				map.put(StringDecryptorKt.decode(new byte[]{}, 27), playDelay);
			}
		}
	}

	/**
	 * Same flow as putVideoInfo, but the keys and values come from different encoded constants.
	 */
	public static void putVideoDetail(AdData data, Map<String, String> map) {
		if (map == null || data == null || data.getAdInfo() == null) {
			return;
		}

		boolean isGame = data.getSubType() == 54;
		map.put(XorDecoder.decode(new byte[]{}, 254),
				isGame ? StringDecryptorKt.decode(new byte[]{(byte) 215}, 230) : StringDecryptorKt.decode(new byte[]{(byte) 159}, 175));

		TimingConfig tc = data.getAdInfo().getDetailConfig();
		if (isGame) {
			if (tc != null) {
				String playDuration = String.valueOf(tc.getPlayDuration());
				map.put(XorDecoder.decode(new byte[]{}, 186), playDuration);
				String playDelay = String.valueOf(tc.getPlayDelay());
				map.put(StringDecryptorKt.decode(new byte[]{}, 153), playDelay);
			}
		}
	}
	//endregion

	private ExposureListener exposureListener = new ExposureListener() {
		@Override
		public void onExposure() {
			// Registers viewCallback for this ad before the show reports go out.
			AdDispatcher.requestAdWithListener(getAd(SmallCardAd.this), getViewCallback(SmallCardAd.this));
			int[] dm = DeviceInfo.getViewLocation(smallCardView);
			int[] rendm = DeviceInfo.getVisibleBottomRight(smallCardView);
			int coordinate_x = 0;
			int coordinate_y = 0;
			int ad_width = 0;
			int ad_height = 0;
			// All four values stay 0 unless both arrays have at least two entries. Example:
			// location {10, 200} and bottom-right {720, 400} give x 10, y 200, width 720, height
			// 400.
			if (dm.length > 1 && rendm.length > 1) {
				coordinate_x = dm[0];
				coordinate_y = dm[1];
				ad_width = rendm[0];
				ad_height = rendm[1];
			}
			reportShow(ViewPropertyUtil.buildAdCompntInfo(smallCardView), getAdForShow(SmallCardAd.this), coordinate_x, coordinate_y, ad_width, ad_height);

			ExposureReporter.report();

			if (getListener(SmallCardAd.this) != null) {
				// onAdShow fires after reportShow and ExposureReporter, even when part of
				// reportShow is still deferred.
				getListener(SmallCardAd.this).onAdShow();
			}
		}
	};
}
