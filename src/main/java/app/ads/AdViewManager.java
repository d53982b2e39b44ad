/*
 * Tracks views that show ads by mapping each view's identity hash to a RequestOwner built from the
 * view and its AdData, and later reads ad text back for a view. registerWithText fills the map,
 * getAdText resolves a TextSource through createResult and reads it, and unregister releases and
 * drops the entry. View-based lookups (tags 1 and 2) therefore succeed only between register and
 * unregister. Missing ad data, missing views and empty text results are reported through
 * AdReporter rather than thrown, and the shared map is concurrent so registration and lookup can
 * run on different threads.
 */
package app.ads;

import app.text.source.KeyTextSource;
import app.text.source.TextSource;
import app.text.source.ViewTextSource;
import app.ads.tracking.RequestOwner;
import app.report.LogParams;
import ad.sdk.core.impl.feed.model.AdData;

import android.text.TextUtils;
import android.view.View;

import com.qq.e.comm.plugin.m0.f;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 跟踪广告的展示View，并获取其关联的广告文本
 */
public class AdViewManager {

    /**
     * Volatile so the double-checked lock in getInstance publishes a fully constructed instance to
     * other threads.
     */
    public static volatile AdViewManager instance = null;
    public final Map<Integer, RequestOwner> viewMap = new ConcurrentHashMap<>();

    public AdViewManager() {
        f.oOoo();
    }

    /**
     * 获取AdViewManager实例
     *
     * @return AdViewManager实例
     */
    public static AdViewManager getInstance() {
        if (instance == null) {
            synchronized (AdViewManager.class) {
                if (instance == null) {
                    instance = new AdViewManager();
                }
            }
        }
        return instance;
    }

    public static int viewId(View view) {
        // Identity hash ignores any overridden hashCode, so the key follows the object itself;
        // distinct views can still share a value, and a later registration then replaces the
        // earlier entry.
        return System.identityHashCode(view);
    }

    public final TextSource createResult(View view, String result, int tag) {
        // Tags 1 and 2 need a registered view; tag 4 wraps the given string as a key source
        // without touching the map; tag 3 and any other tag yield null.
        switch (tag) {
            case 1:
            case 2:
                if (view == null) {
                    return null;
                }
                int viewId = viewId(view);
                RequestOwner found = viewMap.get(viewId);
                return found == null ? null : new ViewTextSource(found, view);
            case 4:
                return new KeyTextSource(result);
            case 3:
            default:
                return null;
        }
    }

    /**
     * <p>跟踪广告的展示View</p>
     *
     * @param view   广告的展示View
     * @param result 广告数据
     * @return AdViewManager实例
     */
    public AdViewManager register(View view, AdData result) {
        return registerWithText(view, result, null);
    }

    public AdViewManager registerWithText(View view, AdData result,
                                          String text) {
        if (result == null) {
            // 广告信息都找不到的情况
            AdReporter.reportLoad(null);
        } else if (view == null) {
            // 广告信息找到了，但是View找不到的情况
            AdReporter.reportLoad(result);
        } else {
            int viewId = viewId(view);
            // Registering the same view again creates a fresh owner that replaces the previous map
            // entry without calling release on it.
            RequestOwner requestOwner = new RequestOwner(viewId, view, result);
            // 缓存
            viewMap.put(viewId, requestOwner);
            // 设置文本结果
            if (!TextUtils.isEmpty(text)) {
                requestOwner.setText(text);
            }
            AdReporter.reportAttached(view, result);
        }
        return this;
    }

    /**
     * <p>获取view关联的跟踪对象</p>
     *
     * @param view 广告的展示View
     * @return view关联的跟踪对象，未注册时返回null
     */
    public RequestOwner findTracked(View view) {
        if (view == null) {
            return null;
        }
        int viewId = viewId(view);
        RequestOwner requestOwner = viewMap.get(viewId);
        // A lookup miss is reported with the view's toString before null is returned.
        if (requestOwner == null) {
            LogParams params = new LogParams();
            params.put("msg", view.toString());
            AdReporter.reportEvent(params);
        }
        return requestOwner;
    }

    /**
     * <p>获取view关联的广告文本（类型1）</p>
     *
     * @param view 广告的展示View
     * @return view关联的广告文本
     */
    public String getAdTextPrimary(View view) {
        return getAdText(view, null, 1);
    }

    /**
     * 获取view关联的广告文本（类型2）
     *
     * @param view 广告的展示View
     * @return view关联的广告文本
     */
    public String getAdTextSecondary(View view) {
        return getAdText(view, null, 2);
    }

    public final String getAdText(View view, String text, int tag) {
        System.currentTimeMillis();
        TextSource result = createResult(view, text, tag);
        String value = result == null ? "" : result.read(tag);
        // The second argument marks the cause: 1 for a null view, 2 for no TextSource, 3 for a
        // source that read empty; e.g. tag 1 with an unregistered view gives reportError(1, 2).
        if (TextUtils.isEmpty(value)) {
            // 没有广告匹配结果时回传信息
            AdReporter.reportError(tag, view == null ? 1 : result == null ? 2 : 3);
        }
        // Runs even on empty results; reportApkSource then returns at once for a null context or
        // an empty value.
        AdReporter.reportApkSource(view == null ? null : view.getContext(), value);
        return value;
    }

    public void unregister(View view) {
        if (view == null) {
            return;
        }
        int viewId = viewId(view);
        RequestOwner requestOwner = viewMap.get(viewId);
        if (requestOwner != null) {
            // Release gets the key before the entry is removed; views never registered cause no
            // call at all.
            requestOwner.release(viewId);
            viewMap.remove(viewId);
        }
    }
}
