/*
 * Payment entry point extending ServiceRegistry, with an instance available through the static
 * getInstance. Its payment, market, certification and lifecycle operations are all native. The
 * Java side keeps the state those operations share: pay parameters, a ready flag, a cache of order
 * maps, temporary order info, gift parameters and a certification callback. Static accessors that
 * take an instance let code outside the class read or replace some of these private fields. Every
 * other class in this package takes a PayManager in its constructor.
 */
package app.pay.channel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.util.tlHwJcdc;

import app.registry.ServiceRegistry;
import app.callback.ResultCallback;

import java.util.HashMap;
import java.util.Map;

public class PayManager extends ServiceRegistry {
    /**
     * Starts null. Within the Java code of this class it is assigned only through the static
     * setPayParams.
     */
    private ProfileSettings payParams;
    /**
     * Defaults to true, so isReady reports ready before anything calls setReady.
     */
    private boolean ready = true;
    /**
     * String-keyed map whose values are themselves string maps. It is created empty, so it is not
     * null on a new instance.
     */
    private HashMap<String, HashMap<String, String>> orderCache = new HashMap<>();
    /**
     * Created empty and handed out by reference through getTempInfo, so a caller that mutates the
     * returned map changes this one.
     */
    private HashMap<String, String> orderTempInfo = new HashMap<>();
    /**
     * Unlike the other maps, this one starts null, so readers must allow for its absence.
     */
    private HashMap<String, String> payGiftParams = null;
    /**
     * Starts null, and getCertificationListener returns it as it stands, so callers may receive
     * null.
     */
    private CertificationCallback certificationListener = null;

    // Initializes the native bindings of this class.
    static {
        tlHwJcdc.classes3Init0(935);
    }

    public native boolean openMarket(String packageName);

    public native boolean openAppraise();

    public native void showApproveCommonDialog();

    public native void setCCertificationListener(GameSdkManager.CertificationCallback listener);

    public native void addPayResultCallback(GameSdkManager.PayListener payListener);

    public native void addPaySubResultCallback(GameSdkManager.PaySubResultCallback paySubResultCallback);

    public native void setTradeIdListener(GameSdkManager.PayFlowListener payFlowListener);

    /**
     * orderPay is overloaded, ranging from a bare pay code up to ten arguments, plus two map-based
     * forms. All of them are native, so a caller picks the overload only by which details it has.
     */
    public native void orderPay(int payType, HashMap<String, String> params);

    public native void orderPay(String payCode);

    public native void orderPay(String payCode, int price);

    public native void orderPay(String payCode, int price, int payType, String orderId);

    public native void orderPay(String payCode, int price, int payType, String orderId, String extra);

    public native void orderPay(String payCode, int price, int payType, String orderId, String extra, int count, String productName, String productDesc, String userId, String callbackData);

    public native void orderPay(String payCode, String extra);

    public native void orderPay(String payCode, int price, String extra);

    public native void orderPay(Map<String, Object> params);

    public native void init(Context context);

    public native void openMoreGame();

    public native boolean isMoreGame();

    public native void openExitGame();

    public native void setOpenExitGameCallback(Runnable runnable);

    public native void setGameExitCallback(Runnable runnable);

    public native void setUnshippedCallback(CertificationCallback callback);

    public native boolean isExitGame();

    public native boolean isCertificationed();

    public native String getUnshippedOrderList();

    public native void getUnshippedOrderListInThread();

    public native void setvivoPrivilegeGame(Runnable runnable);

    public native void openCertification(GameSdkManager.CertificationCallback callback);

    public native void activityOnCreate(Activity activity);

    public native void activityOnResume(Activity activity);

    public native void activityOnNewIntent(Activity activity, Intent intent);

    public native void activityOnStart(Activity activity);

    public native void activityOnPause(Activity activity);

    public native void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public native void activityOnDestroy(Activity activity);

    public native void applicationOnCreate(Application application);

    public native void applicationAttachBaseContext(Application application, Context context);

    public native PopupConfig getFeeInfo(int feeIndex);

    public native PopupConfig getDefaultFeeInfo();

    public native int getDefaultPayType();

    public native ProfileSettings getPayParams();

    public native int getMarketType();

    public native int getPayOperator();

    public native void putPayMap(String key, HashMap<String, String> payMap);

    public native String consumeOrderLocked(String orderId);

    public native HashMap<String, String> getPayGiftParam(String payCode, boolean remove);

    public native HashMap<String, String> getOrderTempInfo();

    public native void clearOrderTempInfo();

    public native void queryAliPaySubResult(ResultCallback resultCallback);

    public native void queryAliPaySubResult(String orderId, ResultCallback resultCallback);

    public native void checkOrderId(String orderId);

    public native void checkAndReportPayOnAccount(String orderId);

    public native void a(String orderId, int state);

    public native void TjPayCharge(HashMap<String, String> params, String orderId, int amount, String channel, int payType);

    public native void TJChargeResult(String orderId);

    public native void reportPayResult(String orderId, int result, int payType, int price);

    public native void showPayFailDialog(Context context, ProfileSettings profileSettings);

    /**
     * The private overloads named a are told apart only by their parameter lists. This one takes
     * the first eight fields of the ten-argument orderPay and returns a string map.
     */
    private native HashMap<String, String> a(String payCode, int price, int payType, String orderId, String extra, int count, String productName, String productDesc);

    private native String a(Map<String, Object> params, String key, String extra);

    /**
     * Takes the same fields as the ten-argument orderPay, but with a string map where that
     * overload has callback data, plus a trailing boolean.
     */
    private native void a(String payCode, int price, int payType, String orderId, String extra, int count, String productName, String productDesc, String userId, HashMap<String, String> params, boolean async);

    private native void a();

    /**
     * Static native accessor returning a PayManager. The class declares no constructor, so any
     * instance created in Java gets the default one with the field initialisers above.
     */
    public static native PayManager getInstance();

    /**
     * One-method callback taking an integer code and a message. ErrorCallback implements it and
     * setUnshippedCallback accepts it. It is a different type from
     * GameSdkManager.CertificationCallback, which setCCertificationListener and openCertification
     * take.
     */
    public interface CertificationCallback {
        void oOoo(int code, String message);
    }

    /**
     * Assigns the settings and returns the same object, so the call can sit inside an expression.
     * Passing null clears the field, and a null manager throws NullPointerException.
     */
    public static ProfileSettings setPayParams(PayManager payManager, ProfileSettings profileSettings) {
        payManager.payParams = profileSettings;
        return profileSettings;
    }

    /**
     * Returns the value just stored, not the previous one.
     */
    public static boolean setReady(PayManager payManager, boolean ready) {
        payManager.ready = ready;
        return ready;
    }

    /**
     * Static counterpart to setReady that returns the field as it stands, true on a new instance.
     */
    public static boolean isReady(PayManager payManager) {
        return payManager.ready;
    }

    /**
     * May return null, which is the field's initial value.
     */
    public static CertificationCallback getCertificationListener(PayManager payManager) {
        return payManager.certificationListener;
    }

    /**
     * Returns the live map with a raw type, not a copy, so callers must cast its entries
     * themselves.
     */
    public static HashMap getTempInfo(PayManager payManager) {
        return payManager.orderTempInfo;
    }
}
