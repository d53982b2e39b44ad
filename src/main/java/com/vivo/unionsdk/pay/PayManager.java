/*
 * Runs one payment flow at a time. startPay or startPayWithMode clears earlier state, stores the
 * caller's pay info and callback, and builds a parameter map from the pay info, the order
 * credentials and the package version. That map becomes a URL, which AccountManager opens as a web
 * page. The stored URL lets reopenPay show the page again, and each reopen raises a counter that
 * finishPay uses up before it acts. setPayResult records the outcome, and finishPay sends it, or a
 * result with code -1 if none was recorded, to the callback, reports it and resets. Credentials
 * come from setOrderFromString or setOrderFromPlugin, survive reset and are cleared only by
 * release.
 */
package com.vivo.unionsdk.pay;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.vivo.sdkplugin.report.QueryParams;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.control.AccountManager;
import com.vivo.unionsdk.params.ReportHelper;
import com.vivo.unionsdk.cookie.CookieHelper;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.Map;

public class PayManager {
    /**
     * Created on first use; getInstance is synchronized so concurrent first calls still create
     * only one instance.
     */
    private static PayManager instance = null;
    /**
     * Credentials that addOrderParams copies into every pay URL; unlike the per-payment fields,
     * reset leaves them in place.
     */
    private PayOrderInfo orderInfo;
    private VivoPayCallback payCallback;
    private String payUrl;
    private boolean paying;
    private VivoPayInfo payInfo;
    private OrderResultInfo orderResult;
    /**
     * Number of reopenPay calls not yet matched by a finishPay call.
     */
    private int resumeCount;
    /**
     * Chooses between two encoded values for one pay URL parameter in both start methods.
     */
    private boolean debug;

    public static synchronized PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    /**
     * Clears per-payment state but keeps orderInfo and payCallback; the callback is replaced at
     * the next start.
     */
    private void reset() {
        paying = false;
        orderResult = null;
        payUrl = null;
        payInfo = null;
        resumeCount = 0;
    }

    public boolean isPaying() {
        return paying;
    }

    public void release() {
        reset();
        orderInfo = null;
    }

    private void reportPay(Context context) {
        String[] params = {};
        ReportHelper.reportWithParams(context, StringDecryptorKt.decode(new byte[]{}, 17), params);
    }

    public void setOrderFromString(String order) {
        // Replaces the credentials with whatever the cookie parser returns for this string.
        orderInfo = CookieHelper.parseAccountCookie(order);
    }

    public void setOrderFromPlugin(QueryParams params) {
        // A null argument leaves both the current credentials and the login info unchanged.
        if (params == null) {
            return;
        }
        this.orderInfo = new PayOrderInfo(params.getOpenId(), params.getUid(), params.getAuthToken());
        // The same params also update the account manager's login info, so both stay in step.
        AccountManager.getInstance().setLoginInfo(params);
    }

    public void startPay(Activity activity, final VivoPayInfo payInfo, VivoPayCallback payCallback) {
        // Resets first so a result or reopen count from an earlier payment cannot carry over into
        // this one.
        reset();
        this.payCallback = payCallback;
        this.payInfo = payInfo;
        ReportHelper.reportPayment(activity, payInfo);
        Map<String, String> param = payInfo.toMapParams();
        param.put(XorDecoder.decode(new byte[]{}, 123), StringDecryptorKt.decode(new byte[]{}, 42));
        param.put(StringDecryptorKt.decode(new byte[]{}, 131), payInfo.getOrderAmount());
        param.put(StringDecryptorKt.decode(new byte[]{}, 17), payInfo.getProductDesc());
        param.put(StringDecryptorKt.decode(new byte[]{}, 31), StringDecryptorKt.decode(new byte[]{}, 27));
        // The key and value added here depend on whether the caller supplied a transaction number;
        // a null or empty one takes the first branch.
        if (TextUtils.isEmpty(payInfo.getTransNo())) {
            param.put(XorDecoder.decode(new byte[]{}, 168), XorDecoder.decode(new byte[]{}, 211));
        } else {
            param.put(XorDecoder.decode(new byte[]{}, 122), XorDecoder.decode(new byte[]{}, 205));
        }
        // Adds uid, openId and auth token only when credentials were set; otherwise the URL
        // carries none of them.
        this.addOrderParams(param);
        String packageVersionCode = Helpers.formatPackageVersion(activity);
        param.put(XorDecoder.decode(new byte[]{}, 170), packageVersionCode);
        param.put(StringDecryptorKt.decode(new byte[]{}, 82), StringDecryptorKt.decode(new byte[]{}, 193));
        param.put(StringDecryptorKt.decode(new byte[]{}, 150), debug ? XorDecoder.decode(new byte[]{}, 210)
                : StringDecryptorKt.decode(new byte[]{}, 197));
        Map<String, String> extraMap = payInfo.getExtraMap();
        // The extra map is optional; without it no app-id parameter is added.
        if (extraMap != null) {
            if (extraMap.containsKey(StringDecryptorKt.decode(new byte[]{}, 138))) {
                String appId = extraMap.get(StringDecryptorKt.decode(new byte[]{}, 86));
                param.put(XorDecoder.decode(new byte[]{}, 148), appId);
            }
        }
        // Kept so reopenPay can open the same page without rebuilding the parameters.
        payUrl = UrlHelpers.appendParams(XorDecoder.decode(new byte[]{}, 85), param);
        // Set only after the URL is built, so isPaying turns true just as the page is about to
        // open.
        paying = true;
        AccountManager.getInstance().openWebPage(activity, payUrl, 1);
        reportPay(activity.getApplicationContext());
    }

    private void addOrderParams(Map<String, String> param) {
        if (param != null && orderInfo != null) {
            param.put(XorDecoder.decode(new byte[]{}, 126), orderInfo.getUid());
            param.put(StringDecryptorKt.decode(new byte[]{}, 141), orderInfo.getOpenId());
            param.put(StringDecryptorKt.decode(new byte[]{}, 71), orderInfo.getAuthToken());
        }
    }

    /**
     * Same flow as startPay, but adds the mode as a decimal string (mode 2 becomes "2") and uses
     * its own keys, values and base URL, with no extra-map lookup.
     */
    public void startPayWithMode(Activity activity, final VivoPayInfo payInfo, VivoPayCallback payCallback, int mode) {
        reset();
        this.payCallback = payCallback;
        this.payInfo = payInfo;
        ReportHelper.reportPayment(activity, payInfo);
        Map<String, String> param = payInfo.toMapParams();
        param.put(StringDecryptorKt.decode(new byte[]{}, 215), StringDecryptorKt.decode(new byte[]{}, 86));
        String modeStr = String.valueOf(mode);
        param.put(StringDecryptorKt.decode(new byte[]{}, 192), modeStr);
        param.put(XorDecoder.decode(new byte[]{}, 204), payInfo.getOrderAmount());
        param.put(XorDecoder.decode(new byte[]{}, 98), payInfo.getProductDesc());
        param.put(StringDecryptorKt.decode(new byte[]{}, 32), StringDecryptorKt.decode(new byte[]{}, 65));
        if (TextUtils.isEmpty(payInfo.getTransNo())) {
            param.put(XorDecoder.decode(new byte[]{}, 192), XorDecoder.decode(new byte[]{}, 140));
        } else {
            param.put(StringDecryptorKt.decode(new byte[]{}, 206), StringDecryptorKt.decode(new byte[]{}, 103));
        }
        this.addOrderParams(param);
        String packageVersionCode = Helpers.formatPackageVersion(activity);
        param.put(StringDecryptorKt.decode(new byte[]{}, 187), packageVersionCode);
        param.put(XorDecoder.decode(new byte[]{}, 74), XorDecoder.decode(new byte[]{}, 140));
        param.put(StringDecryptorKt.decode(new byte[]{}, 201), debug ? XorDecoder.decode(new byte[]{}, 255)
                : StringDecryptorKt.decode(new byte[]{}, 39));
        payUrl = UrlHelpers.appendParams(StringDecryptorKt.decode(new byte[]{}, 89), param);
        paying = true;
        AccountManager.getInstance().openWebPage(activity, payUrl, 1);
        reportPay(activity.getApplicationContext());
    }

    public void reopenPay(Activity activity) {
        // Does nothing before a start call or after finishPay's reset, since both fields are then
        // empty.
        if (!TextUtils.isEmpty(payUrl) && payInfo != null) {
            // Counting reopens lets finishPay skip the close of each earlier page: one start plus
            // two reopens needs three finishPay calls, and only the third delivers the result.
            resumeCount++;
            AccountManager.getInstance().openWebPage(activity, payUrl, 1);
        }
    }

    public void setPayResult(int resultCode, String cpOrderNumber, String transNo) {
        // Results that arrive with no active payment or no callback are dropped.
        if (payInfo != null && payCallback != null) {
            String msg = new StringBuilder(XorDecoder.decode(new byte[]{}, 139)).append(resultCode)
                    .append(StringDecryptorKt.decode(new byte[]{}, 185)).append(cpOrderNumber)
                    .append(StringDecryptorKt.decode(new byte[]{}, 48)).append(transNo).toString();
            LOG.d(XorDecoder.decode(new byte[]{}, 236), msg);
            // Overwrites any earlier result, so finishPay sends the last one recorded.
            orderResult = new OrderResultInfo.Builder().transNo(transNo).cpOrderNumber(cpOrderNumber).
                    productPrice(payInfo.getOrderAmount()).resultCode(resultCode).build();
        }
    }

    public void finishPay(Context context) {
        // Each page reopened by reopenPay swallows one finish call
        if (resumeCount > 0) {
            resumeCount--;
            return;
        }
        // If nothing recorded a result, the payment ends with code -1, built from the caller's own
        // transaction number, order number and amount.
        if (orderResult == null) {
            orderResult = new OrderResultInfo.Builder().transNo(payInfo.getTransNo())
                    .cpOrderNumber(payInfo.getCpOrderNo()).productPrice(payInfo.getOrderAmount())
                    .resultCode(-1).build();
        }
        // The callback gets the code both as the first argument and inside the result object.
        payCallback.onVivoPayResult(orderResult.getResultCode(), orderResult);
        reportPayResult(context, orderResult.getResultCode(), payInfo.getTransNo());
        String msg = new StringBuilder(XorDecoder.decode(new byte[]{}, 183)).append(orderResult.getResultCode()).
                append(StringDecryptorKt.decode(new byte[]{}, 45)).append(orderResult.getTransNo()).toString();
        LOG.d(XorDecoder.decode(new byte[]{}, 131), msg);
        // Resets last so the result, URL and counter are cleared only after the callback and the
        // report have used them.
        reset();
    }

    private void reportPayResult(Context context, int resultCode, String transNo) {
        // Sends a fixed encoded tag, the result code as text, and the transaction number taken
        // from the pay info rather than from the result.
        String[] params = {XorDecoder.decode(new byte[]{}, 213), String.valueOf(resultCode), transNo};
        ReportHelper.reportWithParams(context, StringDecryptorKt.decode(new byte[]{}, 219), params);
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }
}
