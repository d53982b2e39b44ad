package app.ad.nativead;

import ad.view.widget.CountdownAdView;
import ad.agent.AdHost;
import ad.agent.AdParam;
import app.ad.view.NativeAdView;
import app.crypto.text.StringDecryptorKt;
import app.sdk.feature.nativead.AdDownloadCallback;
import app.sdk.feature.nativead.NativeAdImpl;

import android.content.Context;
import android.support.util.tlHwJcdc;
import android.util.SparseArray;

import java.util.List;

/**
 * 原生广告桥接类
 * 负责管理原生广告的创建、显示和数据缓存
 */
public class NativeAdBridge {
    /**
     * 日志标签
     */
    public String TAG = StringDecryptorKt.decryptFromBase64(new byte[]{56, 73, 80, 107, 121, 98, 114, 79, 116, 57, 117, 43, 10}, 157);
    /**
     * 存储广告数据的数组
     */
    private SparseArray<AdDownloadCallback> nativeDataArray = new SparseArray<>();
    /**
     * 广告视图缓存数组
     */
    private SparseArray<NativeAdView> nativeViewArray = new SparseArray<>();
    /**
     * 开屏广告视图
     */
    private CountdownAdView nativeSplashView;

    static {
        // Runs once when the class loads, before any instance exists or any native method here
        // runs. The two SparseArray caches map int ids to ad data and to views without boxing the
        // keys. Putting a key that is already present replaces the old entry. SparseArray is not
        // synchronized, so calls that touch the caches from more than one thread need outside
        // ordering. nativeSplashView starts as null until it is set.
        tlHwJcdc.classes3Init0(950);
    }

    /**
     * 打开嵌入式广告
     * @param downloadCallback 广告下载回调对象
     * @param adHost 广告宿主对象
     */
    public native boolean openEmbeddedAd(AdDownloadCallback downloadCallback, AdHost adHost);

    /**
     * 关闭嵌入式广告
     * @param adParam 广告参数对象
     */
    public native boolean closeEmbeddedAd(AdParam adParam);

    /**
     * 分发原生广告
     * @param adParam 广告参数对象
     * @param adHost 广告宿主对象
     */
    public native boolean dispatchNativeAd(AdParam adParam, AdHost adHost);

    /**
     * 关闭原生广告
     * @param adPos 广告位置
     */
    public native void closeNativeAD(String adPos);

    /**
     * 判断是否为Hw模板类型
     * @param adParam 广告参数对象
     */
    private native boolean isHwTemplateType(AdParam adParam);

    /**
     * 根据打开类型获取消息视图
     * @param context 上下文对象
     * @param adParam 广告参数对象
     * @param nativeData 原生广告数据对象
     * @return 原生广告视图对象
     */
    private native NativeAdView getMsgViewByOpentype(Context context, AdParam adParam, NativeAdImpl nativeData);

    /**
     * 根据打开类型获取消息视图（列表版本）
     * @param context 上下文对象
     * @param adParamList 广告参数对象列表
     * @param nativeDataList 原生广告数据对象列表
     * @return 原生广告视图对象
     */
    private native NativeAdView getMsgViewByOpentype(Context context, List<AdParam> adParamList, List<NativeAdImpl> nativeDataList);

    /**
     * 展示原生广告
     * @param adParam 广告参数对象
     * @param adHost 广告宿主对象
     * @param nativeAdView 原生广告视图对象
     */
    private native void show(AdParam adParam, AdHost adHost, NativeAdView nativeAdView);

    /**
     * 存储原生广告数据
     * @param key 键
     * @param data 数据对象
     */
    public native void putNativeData(int key, Object data);

    /**
     * 根据ID获取原生广告数据
     * @param id ID
     * @return 原生广告数据对象
     */
    public native Object getNativeDataById(int id);

    /**
     * 删除原生广告数据
     * @param key 键
     */
    public native void removeNativeData(int key);

    /**
     * 缓存广告视图
     * @param key 键
     * @param view 视图对象
     */
    public native void putBaseNativeView(int key, NativeAdView view);

    /**
     * 根据ID获取广告视图
     * @param id ID
     * @return 原生广告视图对象
     */
    public native NativeAdView getBaseNativeViewById(int id);

    /**
     * 删除广告视图
     * @param key 键
     */
    public native void removeBaseNativeView(int key);

    /**
     * 根据ID关闭原生广告
     * @param id ID
     */
    public native void closeNativeAdById(int id);

    /**
     * 事件回调
     * @param eventType 事件类型
     * @param eventData 事件数据
     * @param callback 附带对象
     */
    public native void eventCallBack(int eventType, int eventData, Object callback);

    /**
     * 展示原生开屏
     * @param downloadCallback 广告下载回调对象
     */
    public native void showNatSplash(AdDownloadCallback downloadCallback);

}
