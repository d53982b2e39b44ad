/*
 * Loads one ad for a position and tracks it through request, response, material preload, optional
 * dynamic-view rendering and bidding. A call to loadAdWithParams fixes the slot fields, reports
 * the request and runs an AdRequestBuilder off the calling thread. The response comes back through
 * onAdsLoaded to onAdDataReceived and then handleAdList. handleAdList starts preloadAllMaterials
 * and, when cover tags exist, schedules an AdLoadTask whose outcome arrives in onAdLoaded or
 * onAdFailed2. These callbacks write the shared fields adData, requestId, requestStage, canRetry
 * and exposureReported, and the report helpers read them. Subclasses supply the ad type, position
 * tag and show callback, and may override the timeout, scale and preload hooks.
 */
package com.vivo.mobilead.base2;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdMaterialInfo;
import com.vivo.ad.model.AdLabel;
import com.vivo.ad.model.AdMeta;
import com.vivo.ad.model.NamedCount;
import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdError;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.framework.ViewManager;
import com.vivo.advv.vaf.virtualview.Helper.ImageLoader;
import com.vivo.advv.vaf.virtualview.core.ELIllegalArgumentException;
import com.vivo.advv.vaf.virtualview.core.IContainer;
import com.vivo.advv.vaf.virtualview.core.Layout;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.mobilead.anticheat.AntiCheatSettings;
import com.vivo.mobilead.bridge.HostInterface;
import com.vivo.mobilead.cache2.AdReportCallback;
import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.constant.report.ReportConstants;
import com.vivo.mobilead.listener.ResponseListener;
import com.vivo.mobilead.manager.AdPolicyManager;
import com.vivo.mobilead.manager.ConfigManager;
import com.vivo.mobilead.manager.WxAppManager;
import com.vivo.mobilead.model.AdRequest;
import com.vivo.mobilead.model.GalbeTecError;
import com.vivo.mobilead.model.click.AdClickType;
import com.vivo.mobilead.net.AdCallback;
import com.vivo.mobilead.net.AdHttpExecutor;
import com.vivo.mobilead.net.AdNetException;
import com.vivo.mobilead.net.MaterialRequest;
import com.vivo.mobilead.net.UrlRequest;
import com.vivo.mobilead.unified.IBidding;
import com.vivo.mobilead.unified.base.AdLoadTaskBuilder;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdRequestBuilder;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.dynamic.DynamicCondition;
import com.vivo.mobilead.unified.base.dynamic.widget.DynamicView8001;
import com.vivo.mobilead.unified.base.dynamic.widget.DynamicView8002;
import com.vivo.mobilead.unified.base.dynamic.widget.DynamicView8003;
import com.vivo.mobilead.unified.base.dynamic.widget.DynamicView8004;
import com.vivo.mobilead.unified.base.dynamic.widget.DynamicView8005;
import com.vivo.mobilead.unified.base.dynamic.widget.DynamicView8006;
import com.vivo.mobilead.unified.base.dynamic.widget.DynamicView8007;
import com.vivo.mobilead.unified.base.listener.AdLoadListener;
import com.vivo.mobilead.unified.base.listener.AdsLoadListener;
import com.vivo.mobilead.unified.exitFloat.UnifiedVivoExitFloadAdManager;
import com.vivo.mobilead.util.AdReportHelper;
import com.vivo.mobilead.util.AdReportHelper3;
import com.vivo.mobilead.util.AdStrategyUtil;
import com.vivo.mobilead.util.ReportValueUtil;
import com.vivo.mobilead.util.AntiFraudManager;
import com.vivo.mobilead.util.BitmapUtil;
import com.vivo.mobilead.util.DeviceInfo;
import com.vivo.mobilead.util.HandlerManager;
import com.vivo.mobilead.util.IdGenerator;
import com.vivo.mobilead.util.NativeAdParams2;
import com.vivo.mobilead.util.NativeAdUtil;
import com.vivo.mobilead.util.ResourceUtils;
import com.vivo.mobilead.util.ThreadUtil;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.mobilead.util.ads.AdIdHelper;
import com.vivo.mobilead.util.thread.AsyncExecutor;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.v1.image.callback.ImageLoadCallback2;
import com.vivo.mobilead.util.v1.image.ImageLoader2;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

public abstract class BaseAd implements AdLoadListener, AdsLoadListener, IBidding {

    /**
     * Log tag shared by all instances and returned by getTag. It is decrypted once, when the class
     * is initialised.
     */
    private static final String LOG_TAG = StringDecryptorKt.xorDecrypt(new byte[]{}, 95);

    /**
     * Wall-clock millis set in onAdDataReceived just before handleAdList. onAdLoaded and
     * onAdFailed2 pass it to the progress report so the load duration is measured from that point.
     */
    public long loadStartTime;

    /**
     * Stays true until the first reportRequest on this instance. After that, every later load
     * counts as a refresh: it gets a new requestId and stage 2.
     */
    private volatile boolean firstRequest = true;
    /**
     * Filled lazily by getAdTypeCached, with -1 meaning not yet computed. Nothing resets it, so
     * the first computed value holds for the life of the instance.
     */
    private int adTypeCache = -1;
    /**
     * The ad last accepted by onAdDataReceived. It is null until the first response, and most
     * readers check for that; waitForMaterial and reportAdShow (with a listener) do not.
     */
    public AdData adData;
    /**
     * Time-based id made in the constructor. reportRequest replaces it on every non-first load,
     * and setRequestId can overwrite it; the builder sends the current value.
     */
    public String requestId;
    /**
     * Short random id fixed at construction. reportRequest does not touch it, and it is sent with
     * the bid-label preload timing events.
     */
    public String reportId;
    public long requestStartTime;
    /**
     * 1 for the first request on this instance and 2 for any later one. Request, error and ad-list
     * reports carry it.
     */
    public int requestStage;
    public String requestTag;
    /**
     * Guarantees at most one exposure event per instance through reportExposureOnce. It is never
     * cleared, so later reloads send no second exposure.
     */
    public volatile boolean exposureReported = false;
    /**
     * Gate for the error report in handleAdError. onAdFailed2 clears it so the failure it raises
     * is only logged, and handleAdList sets it again before raising its own failure.
     */
    private volatile boolean canRetry = true;
    public boolean isVideoMode = false;
    /**
     * Number of ads asked for, default 1. It goes to the builder as the request count and into
     * every report.
     */
    public int adCount = 1;
    public int adIndex;
    public int adWidth;
    public int adSlotType;
    public int adSubType;
    /**
     * Set only when the bidding wrapper answers 2 to a win notification.
     */
    public int winPrice;
    /**
     * Holds the bidding state for the bound ad. bind is called in onAdDataReceived, and the price,
     * win, loss and bid-result methods delegate to it.
     */
    public BiddingAdWrapper adStrategy;

    /**
     * Receives NativeAdParams2 from notifyFailure and reportAdShow. It may be null, and both
     * methods then send nothing.
     */
    public ResponseListener adListener;

    /**
     * Filled from AdStrategyUtil.getTypeNames. loadAdWithParams has a parameter with the same name
     * that hides this field, so the builder gets the parameter and not this map.
     */
    public HashMap<Integer, String> extraParams;
    public Future<Object> timeoutFuture;
    public Context context;
    public AdParams adParams;

    /**
     * Every instance starts with its own request and report ids and a fresh bidding wrapper.
     * adParams is stored as given; most later methods dereference it without a check, so it must
     * be non-null.
     */
    public BaseAd(Context context, AdParams adParams) {
        this.context = context;
        this.adParams = adParams;
        this.requestId = IdGenerator.createTimeId();
        this.reportId = IdGenerator.shortRandomId();
        this.extraParams = AdStrategyUtil.getTypeNames();
        this.adStrategy = new BiddingAdWrapper();
    }

    public static String getTag() {
        return LOG_TAG;
    }

    /**
     * Downloads one item's material synchronously on the calling thread, but only when
     * ResourceCache does not already hold it. The title serves as both the cache key and the
     * request URL. Null or invalid items are skipped.
     */
    private void preloadMaterials(AdMaterialInfo adItem) {
        if (adItem != null && adItem.isValidAd()) {
            boolean hasMaterial = ResourceCache.getInstance().hasMaterial(adItem.getTitle());
            if (!hasMaterial) {
                long start = System.currentTimeMillis();
                String title = adItem.getTitle();
                UrlRequest urlRequest = new UrlRequest(title, new AdReportCallback(adData, title));
                AdHttpExecutor executor = new AdHttpExecutor(urlRequest);
                try {
                    // A successful download is handled by AdReportCallback. Only a network
                    // exception reaches the catch below, which reports with the start time and
                    // zero values, and only when adData is set.
                    executor.execute();
                } catch (AdNetException e) {
                    if (adData != null) {
                        // ✅ 埋点或日志
                        AdReportHelper3.reportAdProgressDetail(adData.getCacheKey(), adData, adData.getSourceId(), start, 0, title, 0);
                    }
                }
            }
        }
    }

    /**
     * Static forwarder that lets the background task in preloadAllMaterials call the private
     * preload with an explicit instance.
     */
    public static void forwardPreload(BaseAd ad, AdMaterialInfo adItem) {
        ad.preloadMaterials(adItem);
    }

    /**
     * Reports whether the WxAppManager for this context sees the given app id as installed. It is
     * consulted only when adParams carries a non-empty id.
     */
    private boolean isWxAppInstalled(String wxAppId) {
        WxAppManager manager = WxAppManager.getInstance(context);
        return manager.isInstalled(wxAppId);

    }

    /**
     * The first call keeps the constructor's requestId and marks stage 1. Later calls regenerate
     * the id first, so the report and the request built afterwards share it. Example: a second
     * loadAd on the same instance sends a new id with stage 2.
     */
    private void reportRequest(int adSlotType, int adWidth) {

        //上报
        if (this.firstRequest) {
            this.firstRequest = false;
            requestStage = 1;
        } else {
            refreshRequestId();
            requestStage = 2;
        }
        AdReportHelper3.reportDelayedEvent(
                this.getPositionTag(),
                this.requestId,
                this.adParams.getPositionId(),
                this.adParams.getSourceAppend(),
                this.getAdTypeCached(),
                adSlotType,
                requestStage,
                this.adCount,
                adWidth,
                this.adSubType,
                this.adParams.getFloorPrice(),
                ReportConstants.SOURCE_TYPE.intValue(),
                this.isVideoMode());

    }

    /**
     * Builds the string fields of a full load-failure event. Each value falls back to an empty
     * string when data is null.
     */
    private void reportAdLoaded(AdData data) {
        String templateType = data == null ? "" : String.valueOf(data.getMaterialType());

        String downloadUrl = data == null ? "" : data.getUrl();

        String title = data == null ? "" : data.getDisplayTitle();

        String packageName = DeviceInfo.getPackageName();

        String positionId = adParams == null ? "" : adParams.getPositionId();

        NamedCount config = data == null ? null : data.getFeedConfig();
        // Feed type is "1" only when the feed config exists and its count is exactly 1. Example: a
        // count of 3, or no config, gives "0".
        String feedType = String.valueOf(config != null && 1 == config.getCount() ? 1 : 0);

        String slot = String.valueOf(adSlotType);
        String width = String.valueOf(adWidth);
        String ac = String.valueOf(adCount);
        String st = String.valueOf(getAdType());

        AdReportHelper.reportFullEvent(title, positionId, packageName,
                templateType, feedType, requestId,
                slot, downloadUrl, StringDecryptorKt.xorDecrypt(new byte[]{}, 226),
                width, ac, st);
    }

    /**
     * Logs the request id, sub code and sub message, then sends an error report with the current
     * request context unless canRetry is false.
     */
    private void handleAdError(@NonNull AdError error) {
        if (error != null) {
            VADLog.d(BaseAd.getTag(), XorDecoder.decode(new byte[]{}, 94) + requestId
                    + XorDecoder.decode(new byte[]{}, 34) + error.getSubCode()
                    + StringDecryptorKt.xorDecrypt(new byte[]{}, 241) + error.getSubMsg());
        }

        // onAdFailed2 has already reported progress and a full event before it raises its error.
        // Returning here keeps that same failure from being reported a second time.
        if (!canRetry) {
            return;
        }
        AdReportHelper3.reportAdError(
                error,
                adParams.getPositionId(),
                adParams.getSourceAppend(),
                getPositionTag(),
                getAdTypeCached(),
                requestStage,
                adCount,
                adWidth,
                ReportConstants.SOURCE_TYPE.intValue(),
                adSlotType,
                isVideoMode());
    }

    /**
     * Returns ReportValueUtil.getVersionCode for a decoded key. loadAdWithParams passes the result
     * to the builder's setScreenWidth.
     */
    private int getScreenWidthOrDefault() {
        return ReportValueUtil.getVersionCode(context,
                XorDecoder.decode(new byte[]{}, 85));
    }

    /**
     * 构建dynamicCondition
     */
    private DynamicCondition buildDynamicCondition() {
        // The condition is installed on the VafContext in loadView before any view is built. It
        // carries the current adData, and also the replay config's size types when both exist.
        DynamicCondition condition = new DynamicCondition();
        condition.setAdData(adData);
        if (adData != null) {
            AdInfo reportConfig = adData.getReplayConfig();
            if (reportConfig != null) {
                condition.setSizeTypes(reportConfig.getSizeTypes());
            }
        }
        return condition;
    }

    /**
     * Replaces only the time-based request id; reportId keeps its constructor value.
     */
    private void refreshRequestId() {
        this.requestId = IdGenerator.createTimeId();
    }

    /**
     * Renders a dynamic template. It sets up a VafContext whose image adapter serves from
     * ResourceCache, registers the 8001-8007 builders, loads the bin file and builds the container
     * for viewId. It then binds data from the replay config and wraps the result in an AdRequest.
     * Each rejection reports an ad event and returns null, so a non-null result means every check
     * passed.
     */
    private AdRequest loadView(boolean hasImpl, String fileName, final String viewId) {
        try {
            final VafContext vafContext = new VafContext(this.context);
            vafContext.setDynamicCondition(buildDynamicCondition());

            // Set by the adapter when a cache-only lookup fails or checkExist misses. It is read
            // only after the container is built and bound, so any miss recorded by then rejects
            // the whole render with code 3.
            final AtomicBoolean hasNoCacheRes = new AtomicBoolean(false);
            vafContext.setImageLoaderAdapter(new ImageLoader.DefaultImageLoaderAdapter() {
                // Network fallback through ImageLoader2. Its callbacks reach the listener
                // directly, while the cache-hit paths below post through HandlerManager.
                public void loadFromNetwork(final String url, final ImageLoader.Listener listener) {
                    ImageLoader2.getInstance().loadWithCallback(url, new ImageLoadCallback2() {
                        @Override
                        public void onLoadFailed(GalbeTecError error) {
                            super.onLoadFailed(error);
                            if (listener != null) {
                                listener.onImageLoadFailed();
                            }
                        }

                        @Override
                        public void onBitmapLoaded(String url, Bitmap bitmap) {
                            super.onBitmapLoaded(url, bitmap);
                            if (listener != null) {
                                listener.onImageLoadSuccess(bitmap);
                            }
                        }

                        @Override
                        public void onDataLoaded(String url, byte[] data, File file) {
                            super.onDataLoaded(url, data, file);
                            if (listener != null) {
                                listener.onImageLoadSuccess(data, file);
                            }
                        }
                    });
                }

                @Override
                public void getBitmap(final boolean cacheOnly, final String url, final ViewBase vb, int widthLimit, int heightLimit, final ImageLoader.Listener listener) {
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    if (url.startsWith(StringDecryptorKt.xorDecrypt(new byte[]{}, 56))) {
                        //assets
                        try {
                            // Results for prefixed URLs are posted through HandlerManager, so the
                            // listener runs there and not on this thread. A null drawable and an
                            // exception both end in onImageLoadFailed.
                            final Drawable drawable = ResourceUtils.loadDrawable(BaseAd.this.context, url.substring(8));
                            if (drawable != null) {
                                if (listener != null) {
                                    HandlerManager.getInstance().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onImageLoadSuccess(drawable);
                                        }
                                    });
                                }
                            } else {
                                if (listener != null) {
                                    HandlerManager.getInstance().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onImageLoadFailed();
                                        }
                                    });
                                }
                            }
                        } catch (Exception e) {
                            VADLog.w(BaseAd.getTag(), "" + e.getMessage());
                            if (listener != null) {
                                HandlerManager.getInstance().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onImageLoadFailed();
                                    }
                                });
                            }
                        }
                    } else {
                        //下载的资源
                        boolean bSuccess = false;
                        try {
                            boolean disableDiskCache = false;
                            // URLs ending with the decoded suffix skip bitmap decoding. Their raw
                            // bytes and file are handed over instead, and the load counts as a
                            // success when either one exists.
                            if (!TextUtils.isEmpty(url) && url.endsWith(StringDecryptorKt.xorDecrypt(new byte[]{}, 74))) {
                                disableDiskCache = true;
                            }

                            if (disableDiskCache) {
                                final byte[] bytes = ResourceCache.getInstance().readBytes(url);
                                final File file = ResourceCache.getInstance().getFile(url);
                                if (bytes != null || file != null) {
                                    bSuccess = true;
                                    if (listener != null) {
                                        HandlerManager.getInstance().post(new SafeRunnable() {
                                            @Override
                                            public void safelyRun() {
                                                listener.onImageLoadSuccess(bytes, file);
                                            }
                                        });
                                    }
                                }
                            } else {
                                // A sample size of 1 means full resolution. The cache computes a
                                // larger one only when both limits are positive. Example:
                                // widthLimit 0 keeps the size at 1 whatever heightLimit is.
                                int inSampleSize = 1;
                                if (widthLimit > 0 && heightLimit > 0) {
                                    inSampleSize = ResourceCache.getInstance().getSampleSize(url, widthLimit, heightLimit);
                                }
                                final Bitmap bitmap = ResourceCache.getInstance().getBitmapSampled(url, inSampleSize);
                                if (bitmap != null) {
                                    // The decoded bitmap size is written back to the view as its
                                    // auto dimensions before the listener is told.
                                    vb.setAutoDimX(bitmap.getWidth());
                                    vb.setAutoDimY(bitmap.getHeight());
                                    bSuccess = true;
                                    if (listener != null) {
                                        HandlerManager.getInstance().post(new Runnable() {
                                            @Override
                                            public void run() {
                                                listener.onImageLoadSuccess(bitmap);
                                            }
                                        });
                                    }
                                }
                            }

                            // On a cache miss, a cache-only request fails at once and marks the
                            // render as incomplete; otherwise the image is fetched from the
                            // network.
                            if (!bSuccess) {
                                if (cacheOnly) {
                                    hasNoCacheRes.set(true);
                                    if (listener != null) {
                                        HandlerManager.getInstance().post(new Runnable() {
                                            @Override
                                            public void run() {
                                                listener.onImageLoadFailed();
                                            }
                                        });
                                    }
                                } else {
                                    loadFromNetwork(url, listener);
                                }
                            }
                        } catch (Exception e) {
                            // An exception takes the same split as a miss: cache-only fails and
                            // sets the flag, otherwise the network fallback runs. The message is
                            // logged afterwards.
                            if (cacheOnly) {
                                hasNoCacheRes.set(true);
                                if (listener != null) {
                                    HandlerManager.getInstance().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onImageLoadFailed();
                                        }
                                    });
                                }
                            } else {
                                loadFromNetwork(url, listener);
                            }
                            VADLog.w(BaseAd.getTag(), "" + e.getMessage());
                        }
                    }
                }

                @Override
                public void getBlurBitmap(Bitmap bitmap, ViewBase viewBase, float radius, int minSize, final ImageLoader.Listener listener) {
                    if (radius == 0) {
                        return;
                    }
                    float bitmapScale = 1 / radius;
                    BitmapUtil.blurAsync(bitmap, bitmapScale, minSize, new BitmapUtil.BlurCallback() {
                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            if (listener != null) {
                                listener.onImageLoadSuccess(bitmap);
                            }
                        }

                        @Override
                        public void onFailed() {
                            if (listener != null) {
                                listener.onImageLoadFailed();
                            }
                        }
                    });
                }

                @Override
                public boolean checkExist(String fileUrl, ViewBase viewBase) {
                    // URLs with the decoded prefix count as present without any lookup. Others
                    // count as present only when ResourceCache knows the image size, and a miss
                    // also marks the render as incomplete.
                    if (TextUtils.isEmpty(fileUrl)) {
                        return false;
                    }
                    if (fileUrl.startsWith(StringDecryptorKt.xorDecrypt(new byte[]{}, 203))) {
                        return true;
                    }
                    //下载的资源
                    if (ResourceCache.getInstance().getImageSize(fileUrl) == null) {
                        hasNoCacheRes.set(true);
                        return false;
                    }
                    return true;
                }
            });
            ViewManager viewManager = vafContext.getViewManager();
            //打开虚拟库
            viewManager.init(BaseAd.this.context, getScreenWidth());
            viewManager.setUedScreen(getScreenHeight());
            // Custom widgets are registered under ids 8001-8007. 8005 is registered only when
            // hasImpl is true.
            viewManager.getViewFactory().registerBuilder(8001, new DynamicView8001.Builder());
            viewManager.getViewFactory().registerBuilder(8002, new DynamicView8002.Builder());
            viewManager.getViewFactory().registerBuilder(8003, new DynamicView8003.Builder());
            viewManager.getViewFactory().registerBuilder(8004, new DynamicView8004.Builder());
            if (hasImpl) {
                viewManager.getViewFactory().registerBuilder(8005, new DynamicView8005.Builder());
            }
            viewManager.getViewFactory().registerBuilder(8006, new DynamicView8006.Builder());
            viewManager.getViewFactory().registerBuilder(8007, new DynamicView8007.Builder());
            // The template must be loaded before getContainer. A failure here throws into the
            // catch blocks below and is reported with code 2 or 4.
            viewManager.loadBinFileSync(fileName);
            final float scale = getDefaultScale();
            View container = null;
            // With hasImpl, the container is built on AsyncExecutor while this thread blocks on
            // the latch. The finally block counts down even if getContainer throws, since await
            // has no timeout and would otherwise never return. A background exception or an
            // interrupted wait leaves ref empty, and that is reported below as a null container.
            if (hasImpl) {
                // 在后台线程创建容器，当前线程等待其完成
                final AtomicReference<View> ref = new AtomicReference<>();
                final CountDownLatch downLatch = new CountDownLatch(1);
                AsyncExecutor.execute(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        try {
                            ref.set(vafContext.getContainerService().getContainer(viewId, true, scale));
                        } finally {
                            downLatch.countDown();
                        }
                    }
                });
                try {
                    downLatch.await();
                } catch (Exception e) {
                    //ignore
                }
                container = ref.get();
            } else {
                // Without hasImpl, the container is built inline. Any Throwable is swallowed and
                // leaves container null, which the next check reports.
                try {
                    container = vafContext.getContainerService().getContainer(viewId, true, scale);
                } catch (Throwable e) {
                    //ignore
                }
            }

            // The fourth argument of these reports is a code: 1 means the view could not be
            // rendered (null container, empty group, or missing or empty data), 3 means cached
            // resources were missing, 2 means the template rejected an argument, and 4 means any
            // other error.
            if (container == null) {
                //视图无法渲染
                AdReportHelper3.reportAdEvent(getPositionTag(), adData, 0, 1, "");
                return null;
            }
            if (container instanceof ViewGroup && ((ViewGroup) container).getChildCount() == 0) {
                //如果没有子view
                //视图无法渲染
                AdReportHelper3.reportAdEvent(getPositionTag(), adData, 0, 1, XorDecoder.decode(new byte[]{}, 183));
                return null;
            }
            // adData must be non-null here. The action text is parsed as JSON and set as the
            // virtual view's data; malformed JSON throws and ends up reported with code 4.
            AdInfo config = adData.getReplayConfig();
            if (config != null && config.getRawJson() != null) {
                //设置动态数据
                String actionText = config.getActionText();
                if (!TextUtils.isEmpty(actionText)) {
                    JSONObject data = new JSONObject(actionText);
                    ((IContainer) container).getVirtualView().setVData(data);
                } else {
                    //视图无法渲染
                    AdReportHelper3.reportAdEvent(getPositionTag(), adData, 0, 1,
                            StringDecryptorKt.xorDecrypt(new byte[]{}, 223));
                    return null;
                }
            } else {
                //视图无法渲染
                AdReportHelper3.reportAdEvent(getPositionTag(), adData, 0, 1,
                        XorDecoder.decode(new byte[]{}, 62));
                return null;
            }
            if (hasNoCacheRes.get()) {
                //资源加载不完全
                AdReportHelper3.reportAdEvent(getPositionTag(), adData, 0, 3,
                        XorDecoder.decode(new byte[]{}, 38));
                return null;
            }
            //设置宽高
            Layout.Params layoutParams = ((IContainer) container).getVirtualView().getComLayoutParams();
            // Copies the virtual view's layout size and its four margins into FrameLayout params
            // set on the container.
            ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(layoutParams.mLayoutWidth, layoutParams.mLayoutHeight);
            ((FrameLayout.LayoutParams) params).leftMargin = layoutParams.mLayoutMarginLeft;
            ((FrameLayout.LayoutParams) params).topMargin = layoutParams.mLayoutMarginTop;
            ((FrameLayout.LayoutParams) params).rightMargin = layoutParams.mLayoutMarginRight;
            ((FrameLayout.LayoutParams) params).bottomMargin = layoutParams.mLayoutMarginBottom;
            container.setLayoutParams(params);
            // The AdRequest keeps the context together with the container, and stores the scale
            // used to build it.
            AdRequest adRequest = new AdRequest(vafContext, (IContainer) container);
            adRequest.setScale(scale);
            return adRequest;
        } catch (ELIllegalArgumentException e) {
            // Messages are cut to their first 108 characters before reporting, and an empty or
            // null message becomes "". Example: a 150-character message keeps characters 0 to 107.
            AdReportHelper3.reportAdEvent(getPositionTag(), adData, 0, 2, TextUtils.isEmpty(e.getMessage()) ? "" : (e.getMessage().length() > 108 ? e.getMessage().substring(0, 108) : e.getMessage()));
            VOpenLog.w(LOG_TAG, StringDecryptorKt.xorDecrypt(new byte[]{}, 210) + e.getMessage());
        } catch (Throwable e) {
            AdReportHelper3.reportAdEvent(getPositionTag(), adData, 0, 4, TextUtils.isEmpty(e.getMessage()) ? "" : (e.getMessage().length() > 108 ? e.getMessage().substring(0, 108) : e.getMessage()));
            VOpenLog.w(LOG_TAG, XorDecoder.decode(new byte[]{}, 166) + e.getMessage());
        }
        return null;
    }

    /**
     * Waits for the material future within the remaining time budget, then renders from the cached
     * file and marks the replay config interactive or not. With no replay config or a null future,
     * it waits for nothing, leaves the config untouched and returns null. adData must already be
     * set.
     */
    public AdRequest waitForMaterial(boolean hasImpl, Future future, long timeout, long requestStartTime) {
        AdRequest adRequest = null;
        AdInfo config = adData.getReplayConfig();
        if (config != null && future != null) {
            //设置类型
            if (getAdTypeCached() == 1) {
                config.setTargetType(1);
            } else {
                config.setTargetType(2);
            }
            // The config's expire time caps the wait. A non-positive value skips waiting entirely,
            // but rendering is still attempted from whatever is already cached.
            long waitTime = config.getExpireTime();
            if (waitTime > 0) {
                // The remaining budget is the timeout minus the time since the request started,
                // and the wait lasts the smaller of that and waitTime. Example: timeout 5000, 1200
                // ms elapsed, waitTime 3000 gives 3800 remaining, so the wait is 3000.
                timeout = timeout - (System.currentTimeMillis() - requestStartTime);
                try {
                    if (timeout > waitTime) {
                        future.get(waitTime, TimeUnit.MILLISECONDS);
                    } else {
                        future.get(timeout, TimeUnit.MILLISECONDS);
                    }
                } catch (TimeoutException e) {
                    AdReportHelper3.reportAdAction(getPositionTag(), adData, 0, 1, "");
                    VOpenLog.w(LOG_TAG, StringDecryptorKt.xorDecrypt(new byte[]{}, 127) + e.getMessage());
                } catch (Throwable e) {
                    AdReportHelper3.reportAdAction(getPositionTag(), adData, 0, 2, TextUtils.isEmpty(e.getMessage()) ? "" : (e.getMessage().length() > 108 ? e.getMessage().substring(0, 108) : e.getMessage()));
                    VOpenLog.w(LOG_TAG, StringDecryptorKt.xorDecrypt(new byte[]{}, 58) + e.getMessage());
                }
            }
            String adUrl = config.getDownloadUrlByType();
            // The value from getDeepLinkUrlByType is passed to loadView as the view id.
            String packageName = config.getDeepLinkUrlByType();

            String filePath = ResourceCache.getInstance().getFilePath(context, adUrl);
            // Rendering is tried only when both the local file path and the view id are non-empty;
            // otherwise adRequest stays null and the config is marked not interactive.
            if (!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(packageName)) {
                AdReportHelper3.reportAdAction(getPositionTag(), adData, 1, -1, "");
                adRequest = loadView(hasImpl, filePath, packageName);
            }
            if (adRequest == null) {
                config.setInteractive(false);
            } else {
                config.setInteractive(true);
                //加载动效成功
                AdReportHelper3.reportAdEvent(getPositionTag(), adData, 1, 1, "");
            }
        }
        return adRequest;
    }

    /**
     * Scale passed to getContainer and stored on the AdRequest. The base class returns 1, and
     * subclasses may override it.
     */
    public float getDefaultScale() {
        return 1f;
    }

    /**
     * Overload chain: each level fills one default, and loadAdWithParams does the work. Here
     * adWidth defaults to 1.
     */
    public void loadAd2(final int adSlotType) {
        loadAdWithSlot(adSlotType, 1);
    }

    /**
     * Slot type 1 and width 1.
     */
    public void loadAdDefault() {
        loadAd2(1);
    }

    public void loadAdWithSlot(final int adSlotType, final int adWidth) {
        // Sub type -1 when none is given.
        loadAdWithSlotAndType(adSlotType, adWidth, -1);
    }

    public void loadAdWithSlotAndType(final int adSlotType, final int adWidth, final int adSubType) {
        // The material flag defaults to true.
        loadAdWithSlotTypeAndFlag(adSlotType, adWidth, adSubType, true);
    }

    public void loadAdWithSlotTypeAndFlag(final int adSlotType, final int adWidth, final int adSubType, final boolean isMaterialImgArg) {
        // No extra request parameters.
        loadAdWithParams(adSlotType, adWidth, adSubType, isMaterialImgArg, null);
    }

    /**
     * 统一请求逻辑
     * 各子类按需重写 getAdType和getTimeout方法
     */
    public void loadAdWithParams(final int adSlotType,
                                 final int adWidth,
                                 final int adSubType,
                                 final boolean isMaterialImgArg,
                                 final Map<String, String> extraParams) {
        // Stored before anything else, because reportRequest, the error reports and later
        // callbacks read these fields rather than the arguments.
        this.adWidth = adWidth;
        this.adSlotType = adSlotType;
        this.adSubType = adSubType;

        // The plugin update check runs before the request. Anti-fraud init is posted to the
        // background only when an update is needed and the application context really is an
        // Application.
        boolean isNeedUpdate = ReportValueUtil.isNeedUpdate();
        HostInterface hostInterface = ReportValueUtil.getHostInterface();
        if (hostInterface != null) {
            hostInterface.touchUpdatePlugin();
        }
        if (isNeedUpdate) {
            ThreadUtil.post3(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    if (context.getApplicationContext() instanceof Application) {
                        AntiFraudManager.getInstance().init((Application) context.getApplicationContext());
                    }
                }
            });
        }
        //上报
        reportRequest(adSlotType, adWidth);
        // reportRequest above has already settled requestId and requestStage for this load, so the
        // builder below sends the id that was just reported.
        AdReportHelper3.reportDeviceInfo();

        // The exit-float ad load is skipped only when the ad type is 5 and the sub type is 43
        // together. Any other pair triggers it.
        if (getAdType() != 5 || adSubType != 43) {
            UnifiedVivoExitFloadAdManager.from().loadAd();
        }
        System.currentTimeMillis();

        // The builder comes from getInstance and is configured, then executed on ThreadUtil. Its
        // listener is this instance, so the results land in onAdsLoaded or onAdFailed. The
        // extraParams sent here is the method argument, not the field.
        AdRequestBuilder adRequestBuilder = AdRequestBuilder.getInstance()
                .setRequestId(requestId)
                .setAdType(getAdType())
                .setSlotType(adSlotType)
                .setPositionId(this.adParams.getPositionId())
                .setPackageName(context == null ? "" : context.getPackageName())
                .setTimeout(getTimeout())
                .setSubType(adSubType)
                .setSourceAppend(adParams.getSourceAppend())
                .setWidth(adWidth)
                .setNetworkType(ReportValueUtil.getNetworkType())
                .setFlag(isMaterialImgArg)
                .setFloorPrice(adParams.getFloorPrice())
                .setWxAppId(adParams.getWxAppId())
                .setScreenWidth(getScreenWidthOrDefault())
                .setExtraParams(extraParams)
                .setRequestCount(adCount)
                .setAdCount(adParams.getAdCount())
                .setListener(this);

        // The WeChat installed flag is set only when a non-empty app id was supplied.
        if (!TextUtils.isEmpty(adParams.getWxAppId())) {
            adRequestBuilder.setWxInstalled(isWxAppInstalled(adParams.getWxAppId()));
        }

        VADLog.d(BaseAd.getTag(), StringDecryptorKt.xorDecrypt(new byte[]{}, 109)
                + requestId + XorDecoder.decode(new byte[]{}, 146) + getAdType()
                + StringDecryptorKt.xorDecrypt(new byte[]{}, 118) + adParams.getPositionId());
        // The request runs off the calling thread, so this method returns before any callback
        // fires.
        ThreadUtil.execute(adRequestBuilder);
        AntiCheatSettings.getInstance().bindIfExpired();
    }

    /**
     * 重写 各子类可返回具体 广告请求类型
     *
     * @return 请求广告类型
     */
    public abstract int getAdType();

    /**
     * Request timeout in milliseconds sent to the builder: 10000 by default.
     */
    public long getTimeout() {
        return 10 * 1000;
    }

    /**
     * For ad type 2, reads a stored preference under a decoded key, defaulting to 1; every other
     * type uses the current orientation. The result is cached, so later changes go unseen.
     * Example: type 2 with nothing stored gives 1.
     */
    public int getAdTypeCached() {
        if (this.adTypeCache != -1) {
            return this.adTypeCache;
        }
        this.adTypeCache = (getAdType() == 2) ? ConfigManager.getPreferences().getInt(StringDecryptorKt.xorDecrypt(new byte[]{}, 113), 1) : ReportValueUtil.getCurrentOrientation();

        return this.adTypeCache;
    }

    public abstract String getPositionTag();

    @Override
    public void onAdLoaded(@NonNull AdData adData) {

        // Reports success (code 1) with the load start time. The parameter hides the field, and
        // the field is not updated here; reportExposureOnce below reads the field.
        AdReportHelper3.reportAdProgress(getPositionTag(), adData, requestId, loadStartTime, 1);

        if (adData != null) {
            VADLog.d(BaseAd.getTag(), StringDecryptorKt.xorDecrypt(new byte[]{}, 253)
                    + requestId + StringDecryptorKt.xorDecrypt(new byte[]{}, 150) + adData.getTitle()
                    + StringDecryptorKt.xorDecrypt(new byte[]{}, 153) + adData.getSourceName()
                    + StringDecryptorKt.xorDecrypt(new byte[]{}, 39) + adData.getSource()
                    + XorDecoder.decode(new byte[]{}, 47) + adData.getMaterialType());
        }

        // 曝光上报
        reportExposureOnce();
    }

    /**
     * 上报 竞胜 竞败 事件
     */
    public final void reportBidResult(AdData adData, boolean isSuc, int currency, int lossCode, int winCode, String winPrice) {
        // Final so subclasses cannot change it. All arguments reach the bidding wrapper unchanged.
        adStrategy.reportResult(adData, isSuc, currency, lossCode, winCode, winPrice);
    }

    /**
     * Reports the whole served list with the current request context. onAdsLoaded calls it only
     * when the first ad was accepted.
     */
    public void reportAdList(List<AdData> adList) {
        AdReportHelper3.reportAdEvent(
                adList,
                this.getPositionTag(),
                this.adParams.getSourceAppend(),
                this.getAdTypeCached(),
                this.requestStage,
                this.adCount,
                ReportConstants.SOURCE_TYPE.intValue(),
                this.adSlotType,
                this.isVideoMode());
    }

    @Override
    public void onAdsLoaded(@NonNull List<AdData> adList, long requestStartTime) {
        // 取列表中的第一条数据

        if (adList.size() == 0 || adList.get(0) == null) {
            // Only the first element is used. An empty list or a null first entry becomes error
            // 40218 through onAdFailed; the list itself is assumed non-null.
            onAdFailed(new AdError(
                    40218,
                    XorDecoder.decode(new byte[]{}, 155),
                    requestId, null, null));
            return;
        }
        AdData adData = adList.get(0);

        VADLog.d(BaseAd.getTag(), StringDecryptorKt.xorDecrypt(new byte[]{}, 73) + adData.getSourceId()
                + StringDecryptorKt.xorDecrypt(new byte[]{}, 252) + adData.getSource()
                + StringDecryptorKt.xorDecrypt(new byte[]{}, 74) + adData.getSourceName()
                + XorDecoder.decode(new byte[]{}, 62) + adData.getTitle()
                + StringDecryptorKt.xorDecrypt(new byte[]{}, 29) + adData.getMaterialType());

        // The second argument travels on as the duration parameter and, from there, as the timeout
        // given to handleAdList and the load task.
        if (onAdDataReceived(adData, requestStartTime)) {
            reportAdList(adList);
        }
    }

    public void setAdListener(final ResponseListener listener) {
        // Replaces any earlier listener; null turns off notifyFailure and the reportAdShow
        // callback.
        adListener = listener;
    }

    @Override
    public void onAdFailed(@NonNull AdError adError) {
        // Only routes to handleAdError. The listener is told of a failure only through a separate
        // call to notifyFailure.
        handleAdError(adError);
    }

    public void notifyFailure(@NonNull AdError error) {
        // Maps the AdError fields into NativeAdParams2 with preload false; it does nothing without
        // a listener.
        if (adListener != null) {
            NativeAdParams2 params2 = new NativeAdParams2().setSlotId(ReportConstants.SOURCE_TYPE)
                    .setPreload(false).setPosId(error.getADID())
                    .setSource(error.getToken()).setAdSizes(error.getShowPriority()).setCount(error.getErrorCode())
                    .setKey(error.getErrorMsg());
            adListener.onResponse(params2);
        }
    }

    public void setRequestId(String requestId) {
        // The next non-first reportRequest replaces this value with a generated one.
        this.requestId = requestId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    /**
     * 广告数据获取完毕,这一步负责广告数据的处理
     *
     * @param adData   广告数据
     * @param duration 超时时间
     */
    public boolean onAdDataReceived(@NonNull AdData adData, long duration) {
        // Binds the ad to the bidding wrapper, ensures it has an id, records the requested width
        // and sets the landing URL from the WeChat app id. It then stamps loadStartTime and runs
        // handleAdList. The argument is dereferenced before any null check, so it must be
        // non-null.
        this.adData = adData;

        String ap = this.adParams == null ? "" : this.adParams.getSourceAppend();
        adStrategy.bind(adData, ap);

        AdIdHelper.ensureAdId(adData);

        // 记下当前请求的宽度
        adData.getAdState().setAdWidth(this.adWidth);

        //wxAppid
        adData.setLandingUrl(this.adParams.getWxAppId());

        // Stamped right before handleAdList, so the progress reports from onAdLoaded and
        // onAdFailed2 measure from here.
        this.loadStartTime = System.currentTimeMillis();
        boolean result = handleAdList(duration);
        // On rejection, sends a detailed event with the same feed-type rule as reportAdLoaded.
        // checkLandPage below still runs either way.
        if (!result) {
            String packageName = DeviceInfo.getPackageName();
            String templateType = adData == null ? "" : String.valueOf(adData.getMaterialType());
            String feedType = String.valueOf(0);
            if (adData != null) {
                NamedCount config = adData.getFeedConfig();
                if (config != null && 1 == config.getCount()) {
                    feedType = String.valueOf(1);
                }
            }
            String downloadUrl = adData != null ? adData.getUrl() : "";
            AdReportHelper.reportDetailedEvent(this.adParams.getPositionId(), packageName, templateType, feedType,
                    requestId, downloadUrl, XorDecoder.decode(new byte[]{}, 138),
                    String.valueOf(adWidth), String.valueOf(adCount), String.valueOf(getAdType()));
        }
        NativeAdUtil.checkLandPage(adData);
        return result;
    }

    /**
     * A single background task downloads, one after another and synchronously: the splash, feed,
     * main and end-card items, the bid-label material, the preload URL, the URL list, the playable
     * URLs and, if the policy asks, the draw item. Each step skips material already cached, and a
     * failure is reported without stopping later steps. adData is read when the task runs, not
     * when it is posted.
     */
    public void preloadAllMaterials() {
        ThreadUtil.post3(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (adData != null) {
                    forwardPreload(BaseAd.this, adData.getSplashItem());
                    forwardPreload(BaseAd.this, adData.getFeedItem());

                    AdInfo config = adData.getReplayConfig();
                    if (config != null) {
                        forwardPreload(BaseAd.this, config.getMainAd());
                        forwardPreload(BaseAd.this, config.getEndCard());
                    }

                    // One start time is shared by the later failure reports, so their elapsed time
                    // includes the downloads that came before.
                    final long start = System.currentTimeMillis();

                    AdLabel adLabel = adData.getBidConfig();
                    // When the label's material is already local, onPreloadSuccess gets an empty
                    // response on AsyncExecutor. Otherwise it is downloaded: success calls the
                    // hook and reports size and cost, and a network failure calls onPreloadFailed
                    // and reports zero size.
                    if (null != adLabel && adLabel.enabled) {
                        String url = adLabel.getMessage();
                        String localPath = ResourceCache.getInstance().getLocalPath(url);
                        if (!TextUtils.isEmpty(localPath)) {
                            AsyncExecutor.execute(new SafeRunnable() {
                                @Override
                                public void safelyRun() {
                                    onPreloadSuccess(new MaterialRequest.MaterialResponse());
                                }
                            });
                        } else {
                            final long requestStart = System.currentTimeMillis();
                            MaterialRequest request = new MaterialRequest(url, new AdCallback<MaterialRequest.MaterialResponse>() {
                                @Override
                                public void onResponse(final MaterialRequest.MaterialResponse response) {
                                    onPreloadSuccess(response);
                                    // Cost is measured after onPreloadSuccess returns, so time
                                    // spent in a subclass hook is counted too.
                                    long cost = System.currentTimeMillis() - requestStart;
                                    AdReportHelper3.sendTimedEvent(adData, getPositionTag(), reportId, response.size, cost,
                                            StringDecryptorKt.xorDecrypt(new byte[]{}, 121), 1);
                                }
                            });
                            AdHttpExecutor executor = new AdHttpExecutor(request);
                            try {
                                executor.execute();
                            } catch (final AdNetException e) {
                                AsyncExecutor.execute(new SafeRunnable() {
                                    @Override
                                    public void safelyRun() {
                                        onPreloadFailed(e);
                                        AdReportHelper3.sendTimedEvent(adData, getPositionTag(), reportId, 0, 0,
                                                StringDecryptorKt.xorDecrypt(new byte[]{}, 78), 0);
                                    }
                                });
                            }
                        }
                    }

                    // The preload URL is fetched only when preload info exists, is enabled, has a
                    // non-empty URL and is not already cached.
                    if (adData.getAdInfo() != null &&
                            adData.getAdInfo().getPreloadInfo() != null &&
                            adData.getAdInfo().getPreloadInfo().isEnabled() &&
                            !TextUtils.isEmpty(adData.getAdInfo().getPreloadInfo().getUrl()) &&
                            !ResourceCache.getInstance().hasMaterial(adData.getAdInfo().getPreloadInfo().getUrl())) {
                        String url = adData.getAdInfo().getPreloadInfo().getUrl();
                        UrlRequest request = new UrlRequest(url, new AdReportCallback(adData, adData.getAdInfo().getPreloadInfo().getUrl()));
                        AdHttpExecutor executor = new AdHttpExecutor(request);
                        try {
                            executor.execute();
                        } catch (AdNetException e) {
                            AdReportHelper3.reportAdProgressDetail(adData.getCacheKey(), adData, adData.getSourceId(), start, 0, adData.getAdInfo().getPreloadInfo().getUrl(), 0);
                        }
                    }

                    List<String> mUrlList = adData.getUrlList();
                    if (mUrlList != null && mUrlList.size() > 0) {
                        for (String url : mUrlList) {
                            // Empty or already cached URLs are skipped. Each failure is reported
                            // with its own URL and the loop goes on.
                            if (!TextUtils.isEmpty(url) && !ResourceCache.getInstance().hasMaterial(url)) {
                                UrlRequest request = new UrlRequest(url, new AdReportCallback(adData, url));
                                AdHttpExecutor executor = new AdHttpExecutor(request);
                                try {
                                    executor.execute();
                                } catch (AdNetException e) {
                                    AdReportHelper3.reportAdProgressDetail(adData.getCacheKey(), adData, adData.getSourceId(), start, 0, url, 0);
                                }
                            }
                        }
                    }

                    AdInfo reportConfig = adData.getReplayConfig();

                    if (reportConfig != null) {
                        List<String> playableUrlList = reportConfig.getPlayableUrls();
                        if (playableUrlList != null && playableUrlList.size() > 0) {
                            for (String url : playableUrlList) {
                                if (!TextUtils.isEmpty(url) && !ResourceCache.getInstance().hasMaterial(url)) {
                                    UrlRequest request = new UrlRequest(url, new AdReportCallback(adData, url));
                                    AdHttpExecutor executor = new AdHttpExecutor(request);
                                    try {
                                        executor.execute();
                                    } catch (AdNetException e) {
                                        AdReportHelper3.reportAdProgressDetail(adData.getCacheKey(), adData, adData.getSourceId(), start, 0, url, 0);
                                    }
                                }
                            }
                        }
                    }
                    // The draw item is preloaded only when AdPolicyManager says this ad needs it.
                    if (AdPolicyManager.getInstance().isPreloadRequired(adData)) {
                        forwardPreload(BaseAd.this, adData.getDrawItem());
                    }
                }
            }
        });
    }

    /**
     * Empty hook for subclasses. When the material is already cached it receives a freshly built,
     * empty response.
     */
    public void onPreloadSuccess(MaterialRequest.MaterialResponse response) {

    }

    /**
     * Empty hook for subclasses. It runs on AsyncExecutor after a network failure.
     */
    public void onPreloadFailed(AdNetException e) {

    }

    @Override
    public void onAdFailed2(AdError adError) {
        // Failure path of the load task: reports progress (code 0) and a full event, then clears
        // canRetry.
        AdReportHelper3.reportAdProgress(getPositionTag(), adData, requestId, loadStartTime, 0);
        reportAdLoaded(adData);

        canRetry = false;
        if (adData != null) {
            VADLog.d(BaseAd.getTag(), StringDecryptorKt.xorDecrypt(new byte[]{}, 186)
                    + adError.getRequestId() + StringDecryptorKt.xorDecrypt(new byte[]{}, 117) + adData.getTitle()
                    + StringDecryptorKt.xorDecrypt(new byte[]{}, 185) + adData.getSourceName()
                    + StringDecryptorKt.xorDecrypt(new byte[]{}, 56) + adData.getSource()
                    + XorDecoder.decode(new byte[]{}, 223) + adData.getMaterialType());
        }

        // The 40214 error passes through onAdFailed to handleAdError, which logs it but skips
        // reporting because canRetry is false.
        onAdFailed(new AdError(40214, XorDecoder.decode(new byte[]{}, 251), adError.getRequestId(), adError.getToken(), adError.getShowPriority()));
    }

    public void setShowTime(long showTime) {
        // Does nothing until an ad has been received.
        if (adData != null) {
            adData.setShowTime(showTime);
        }
    }

    public void reportAdShow() {
        // The show time is stamped before the listener is told. Building the response reads
        // adData, so an ad must be loaded whenever a listener is set.
        setShowTime(System.currentTimeMillis());
        if (adListener != null) {
            NativeAdParams2 params2 = new NativeAdParams2().setSlotId(ReportConstants.SOURCE_TYPE)
                    .setPreload(true).setPosId(adData.getUrl())
                    .setSource(adData.getDisplayTitle())
                    .setAdSizes(adData.getTypeArray())
                    .setExtra(adData.getSourceId());
            adListener.onResponse(params2);
        }
    }

    public void reportExposureOnce() {
        // The first call sends the exposure event, and every later call does nothing.
        if (!exposureReported) {
            exposureReported = true;
            AdReportHelper3.reportAdEventByName(adData, AdClickType.EXPOSURE, adParams.getSourceAppend(), null);
        }
    }

    @Override
    public int getPrice() {
        return adStrategy.getPrice();
    }

    @Override
    public String getPriceLevel() {
        return adStrategy.getPriceLevel();
    }

    @Override
    public void sendLossNotification(int winPrice, int lossReason, int lossReasonEnum, String winBidder) {
        adStrategy.sendLossNotification(winPrice, lossReason, lossReasonEnum, winBidder);
    }

    @Override
    public void sendWinNotification(int price) {
        // A result of 2 records the price in winPrice; 3 logs the price and calls onAdShow2. Other
        // values are ignored.
        int result = adStrategy.reportWin(price);
        if (result == 2) {
            winPrice = price;
        } else if (result == 3) {
            VOpenLog.w(LOG_TAG, XorDecoder.decode(new byte[]{}, 28) + price + XorDecoder.decode(new byte[]{}, 54));
            onAdShow2();
        }
    }

    public abstract void onAdShow2();

    public void setRequestTag(String requestTag) {
        this.requestTag = requestTag;
    }

    public boolean handleAdList(long timeout) {
        // No ad means false, with no failure report and no preload.
        if (adData == null) {
            return false;
        }

        // Preload is started before the cover check, so materials download even when the ad is
        // then rejected.
        preloadAllMaterials();
        AdMeta meta = adData.getCoverConfig();
        // The ad goes on only when its cover config lists at least one tag; the load task then
        // reports back through the listener methods.
        if (null != meta && meta.getTagList() != null && meta.getTagList().size() > 0) {
            ThreadUtil.execute(AdLoadTaskBuilder.getInstance().setAdData(adData).setTimeout(timeout).setListener(this));
            return true;
        }

        // Set again because an earlier onAdFailed2 may have cleared it, and this 40219 failure
        // must be reported.
        canRetry = true;
        onAdFailed(new AdError(40219,
                StringDecryptorKt.xorDecrypt(new byte[]{}, 254), adData.getSourceId(),
                adData.getDisplayTitle(),
                adData.getTypeArray()));

        return false;
    }

    public void setVideoMode(boolean isVideoMode) {
        this.isVideoMode = isVideoMode;
    }

    public boolean checkBidResult(AdData data, int price) {
        // Price validation is left entirely to the bidding wrapper.
        return adStrategy.isValidPrice(data, price);
    }

    public int getScreenWidth() {
        // Width used to initialise the view manager in loadView.
        return DeviceInfo.getScreenWidthSafe(context);
    }

    public int getScreenHeight() {
        // Fixed values rather than a measurement: 2160 in landscape, 1080 otherwise. loadView
        // passes the result to setUedScreen.
        if (DeviceInfo.isLandscape(context)) {
            return 2160;
        }
        return 1080;
    }

    public boolean isVideoMode() {
        return isVideoMode;
    }

    /**
     * Empty in the base class; subclasses override it to release their own resources.
     */
    public void destroy() {

    }
}
