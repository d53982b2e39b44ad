/*
 * Implements the SDK client entry points by passing work to the account, payment and missing-order
 * managers, and answers several calls at once with fixed values. initSdk must run first in the
 * main process: it stores the context and app id, records a start time and sends a start report.
 * registerOrderResultEventHandler builds the order manager from that stored context.
 * queryOrderResult and reportOrderComplete then forward to that manager on the UI thread and
 * report the transaction numbers. exit shows a confirmation dialog whose confirm path releases
 * payment state and reports the session length measured from initSdk's start time.
 */
package com.vivo.unionsdk.client;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.sdkplugin.missorder.MissOrderManager;
import com.vivo.sdkplugin.report.ConfigManager;
import com.vivo.sdkplugin.report.QueryParams;
import com.vivo.unionsdk.ApiConfig;
import com.vivo.unionsdk.control.AccountManager;
import com.vivo.unionsdk.cookie.CookieHelper;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.InitCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.SecretaryHandler;
import com.vivo.unionsdk.open.VibrateStatusCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoCommunityCallback;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRechargeInfo;
import com.vivo.unionsdk.params.ReportHelper;
import com.vivo.unionsdk.pay.PayManager;
import com.vivo.unionsdk.request.DataLoadListener;
import com.vivo.unionsdk.request.DataParser;
import com.vivo.unionsdk.request.DataRequester;
import com.vivo.unionsdk.request.DataResult;
import com.vivo.unionsdk.request.LoadError;
import com.vivo.unionsdk.utils.JsonParser;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class UnionSdkImpl extends BaseSdkClient {

    /**
     * Created only by registerOrderResultEventHandler; while it is null, queryOrderResult throws
     * and reportOrderComplete returns without doing anything.
     */
    private MissOrderManager orderHandler;
    /**
     * Set by initSdk and passed with every fetch or upload call to the order manager.
     */
    private String appId;
    /**
     * Set only by a main-process initSdk; registerOrderResultEventHandler throws while it is still
     * null.
     */
    private Context context;
    /**
     * Wall-clock milliseconds taken in initSdk; for example, init at 1000 and exit confirmed at
     * 61000 reports a consumed time of 60000.
     */
    private long startTime;

    /**
     * Holds the response code and status parsed in getRealNameInfo; the private constructor means
     * only this class creates instances.
     */
    public static class RealNameResult extends DataResult {
        public int status;
        public int code;
        private RealNameResult() {
        }
        public void setCode(int code) {
            this.code = code;
        }
        public void setStatus(int status) {
            this.status = status;
        }
        public int getStatus() {
            return status;
        }
        /**
         * Both conditions must hold: code 200 with status 0 succeeds, code 200 with status -1
         * fails, and any other code fails whatever the status.
         */
        public boolean isSuccess() {
            return code == 200 && status != -1;
        }
    }

    @Override
    public void exit(Activity activity, final VivoExitCallback callback) {
        // With either argument null, no dialog is shown and no callback is ever called.
        if (activity == null || callback == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(XorDecoder.decode(new byte[]{}, 108));
        DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                callback.onExitCancel();
            }
        };
        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                callback.onExitConfirm();
                // Payment state is released only on the confirm path; cancelling leaves it in
                // place.
                PayManager.getInstance().release();
                // Measures the time since initSdk; if initSdk never ran in the main process,
                // startTime is still 0, so this becomes the raw current time.
                long duration = System.currentTimeMillis() - startTime;
                HashMap<String, String> reportData = new HashMap<String, String>();
                String timeEndStamp = String.valueOf(System.currentTimeMillis());
                reportData.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 227), timeEndStamp);
                reportData.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 100), XorDecoder.decode(new byte[]{}, 134));
                String timeConsume = String.valueOf(duration);
                reportData.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 53), timeConsume);
                ReportHelper.reportWithDevice(reportData, context, 1, context.getPackageName(), null);
            }
        };
        AlertDialog dialog = builder
                .setNegativeButton(XorDecoder.decode(new byte[]{}, 182), negativeListener)
                .setPositiveButton(StringDecryptorKt.decryptFromBase64(new byte[]{}, 91), positiveListener)
                .setCancelable(false).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    @Deprecated
    public void fillRealNameInfo(Activity activity, FillRealNameCallback callback) {
    }

    @Override
    public void getRealNameInfo(Activity activity, final VivoRealNameInfoCallback callback) {
        // Request parameters come from the order cookie held in ApiConfig, plus the general
        // account parameters added below.
        Map<String, String> params = new HashMap<String, String>();
        QueryParams orderParams = CookieHelper.parseOrderCookie(ApiConfig.orderCookie);
        String cp = orderParams.getEffectiveValue();
        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 116), cp);
        String pkgName = orderParams.getPackageName();
        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 23), pkgName);
        UrlHelpers.appendAccountGeneralParams(activity, params);
        DataLoadListener result = new DataLoadListener() {
            @Override
            public void onDataLoadSucceeded(DataResult result) {
                // The cast relies on the parser below, which returns only RealNameResult
                // instances.
                RealNameResult real = (RealNameResult)result;
                int status = real.getStatus();
                boolean succ = real.isSuccess();
                if (succ) {
                    callback.onGetRealNameInfoSucc(true, status);
                } else {
                    callback.onGetRealNameInfoFailed();
                }
            }

            @Override
            public void onDataLoadFailed(LoadError error) {
                // Load failures and responses rejected by isSuccess reach the caller through the
                // same callback, so the caller cannot tell them apart.
                callback.onGetRealNameInfoFailed();
            }
        };
        DataParser parser = new DataParser() {
            @Override
            public boolean ignorResultCodeCheck() {
                // Returning true lets parseData build a result for any response code, and
                // isSuccess in the listener then decides the outcome.
                return true;
            }

            @Override
            public DataResult parseData(JSONObject respData) {
                RealNameResult real = new RealNameResult();
                int code = JsonParser.getInt(respData, StringDecryptorKt.decryptFromBase64(new byte[]{}, 24));
                real.setCode(code);
                int status = JsonParser.getInt(respData, XorDecoder.decode(new byte[]{}, 15));
                real.setStatus(status);
                return real;
            }
        };
        DataRequester.request(StringDecryptorKt.decryptFromBase64(new byte[]{}, 128), params, result, parser);
    }

    @Override
    public QueryParams getUserInfo(String openId) {
        // The openId argument is ignored, and the current login info is returned for any value.
        return AccountManager.getInstance().getLoginInfo();
    }

    @Override
    public void initSdk(Context context, String appId, Map<String, String> configInfo, SdkInitCallback sdkInitCallback, InitCallback callback) {
        // The super call comes first because notMainProcess and this.configInfo are read only
        // after it.
        super.initSdk(context, appId, configInfo, sdkInitCallback, callback);
        // In a non-main process this returns before any field is set, so context, appId and
        // startTime keep their defaults there.
        if (notMainProcess) {
            LOG.d(StringDecryptorKt.decryptFromBase64(new byte[]{}, 10), XorDecoder.decode(new byte[]{}, 150));
            return;
        }
        AccountManager.getInstance().init(context, this.configInfo);
        this.context = context;
        this.appId = appId;
        // Uses the context stored on the line above.
        ConfigManager.getInstance().init(this.context);
        startTime = System.currentTimeMillis();
        HashMap<String, String> reportData = new HashMap<String, String>();
        String timeStartStamp = String.valueOf(startTime);
        reportData.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 142), timeStartStamp);
        reportData.put(XorDecoder.decode(new byte[]{}, 108), XorDecoder.decode(new byte[]{}, 147));
        reportData.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 178), StringDecryptorKt.decryptFromBase64(new byte[]{}, 110));
        ReportHelper.reportWithDevice(reportData, context, 1, context.getPackageName(), null);
    }

    @Override
    public void jumpTo(VivoConstants.JumpType jumpType) {
        // Ignores jumpType and only shows a toast, using the context stored by initSdk.
        Toast.makeText(context, XorDecoder.decode(new byte[]{}, 234), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void login(Activity activity) {
        // Login runs off the calling thread; LoginTask receives both this client and the activity.
        ThreadUtils.runOnWorkerThread(new LoginTask(this, activity));
    }

    @Override
    public void payNowV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback, int tunerResId) {
        PayManager.getInstance().startPayWithMode(activity, payInfo, callback, tunerResId);
    }

    @Override
    public void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        PayManager.getInstance().startPay(activity, payInfo, callback);
    }

    @Override
    public void queryOrderResult(final String transNo) {
        if (orderHandler == null) {
            // Reached when registerOrderResultEventHandler has not yet created the order manager.
            throw new RuntimeException(XorDecoder.decode(new byte[]{}, 237));
        }
        // The fetch is posted to the UI thread, and the report below is sent straight away without
        // waiting for it.
        ThreadUtils.runOnUiThread(new SafetyTask() {
            @Override
            public void doTask() {
                orderHandler.fetchOrderList(transNo, appId);
            }
        });
        ReportHelper.reportWithParams(context, XorDecoder.decode(new byte[]{}, 242));
    }

    @Override
    public void queryVibrateStatus(VibrateStatusCallback callback) {
        // Always reports the fixed status 3.
        callback.onReceivedVibrateStatus(3);
    }

    @Override
    public void recharge(Activity activity, VivoRechargeInfo rechargePointInfo, VivoPayCallback callback) {
        // Recharge is not carried out; the callback is answered at once with -11 and null data.
        callback.onVivoPayResult(-11, null);
    }

    @Override
    public void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        AccountManager.getInstance().registerCallback(activity, callback);
    }

    @Override
    public void registerOrderResultEventHandler(Context context, MissOrderEventHandler handler) {
        if (notMainProcess) {
            // In a non-main process the handler is dropped and orderHandler stays null.
            return;
        }
        if (this.context == null) {
            // Thrown when initSdk has not run in the main process first.
            throw new RuntimeException(XorDecoder.decode(new byte[]{}, 127));
        }
        // Built from the stored context, not the context argument; a second call replaces the
        // earlier manager.
        orderHandler = new MissOrderManager(this.context, handler);
        PayManager.getInstance().setDebug(true);
    }

    @Override
    public void registerSecretaryHandler(Context context, SecretaryHandler handler) {
        if (handler == null) {
            throw new RuntimeException(StringDecryptorKt.decryptFromBase64(new byte[]{}, 56));
        }
        // The handler is always told the feature is off, with value 4; the context argument is not
        // used.
        handler.onSecretaryEnable(false, 4);
    }

    @Override
    public void reportOrderComplete(final List<String> transNos, boolean isUploaded) {
        if (orderHandler == null) {
            // Unlike queryOrderResult, a missing manager here is ignored without an error.
            return;
        }
        ThreadUtils.runOnUiThread(new SafetyTask() {
            @Override
            public void doTask() {
                orderHandler.uploadOrderReport(transNos, appId);
            }
        });
        // Joins the numbers with a separator placed only between items, so [a, b, c] becomes a,
        // sep, b, sep, c with no trailing separator.
        StringBuilder transNoListBuilder = new StringBuilder();
        for (int i = 0; i < transNos.size(); i++) {
            transNoListBuilder.append(transNos.get(i));
            boolean isLast = (i == (transNos.size() - 1));
            if (!isLast) {
                transNoListBuilder.append(StringDecryptorKt.decryptFromBase64(new byte[]{}, 207));
            }
        }
        // Runs on the calling thread, so it may be checked before the posted upload task has
        // executed.
        boolean inCache = orderHandler.containsHandled(transNos);
        // An empty list, or a list of only empty strings, produces an empty string, and then no
        // report is sent.
        if (!TextUtils.isEmpty(transNoListBuilder.toString())) {
            // The middle argument is one of two fixed values chosen by whether the manager already
            // holds these transaction numbers.
            ReportHelper.reportWithParams(context, StringDecryptorKt.decryptFromBase64(new byte[]{}, 62), inCache ? XorDecoder.decode(new byte[]{}, 21) : XorDecoder.decode(new byte[]{}, 255), transNoListBuilder.toString());
        }
    }

    @Override
    public void requestCommunityInfo(VivoCommunityCallback callback) {
        // Always answers false with two empty strings.
        callback.onCommunityResult(false, "", "");
    }

}
