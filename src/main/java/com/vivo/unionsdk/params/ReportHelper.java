/*
 * Sends SDK events and payment data to a report endpoint. Event calls put their arguments into a
 * string map, add the package's SDK version and vendor from ConfigManager, and hand the map to
 * DeviceParams.reportParams. reportPayment builds a map of device identifiers and payment fields,
 * sends it with DataRequester, and reports its own outcome back through reportEvent. The several
 * reportWith* entry points differ only in which values they fill in before reaching DeviceParams.
 */
package com.vivo.unionsdk.params;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.sdkplugin.report.ConfigManager;
import com.vivo.sdkplugin.report.QueryParams;
import com.vivo.unionsdk.ApiConfig;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.control.UnionSdkController;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.request.DataLoadListener;
import com.vivo.unionsdk.request.DataParser;
import com.vivo.unionsdk.request.DataRequester;
import com.vivo.unionsdk.request.DataResult;
import com.vivo.unionsdk.request.LoadError;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.NetworkUnit;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportHelper {
    /**
     * Only obtains the DeviceParams instance for the context, so any setup done when that instance
     * is created happens here.
     */
    public static void prepareCookies(Context ctx) {
        DeviceParams.getInstance(ctx);
    }

    public static void reportEvent(final Context ctx, boolean success, String message) {
        reportStatus(ctx, success, message);
    }

    /**
     * Sends four values: app version, a success or failure marker, the message, and the connection
     * type. Any exception, such as a null context failing at getPackageName, is swallowed, so
     * reporting never throws.
     */
    private static void reportStatus(final Context ctx, boolean success, String message) {
        final String event = StringDecryptorKt.decryptFromBase64(new byte[] {}, 203);
        try {
            String version = Helpers.getAppVersionName(ctx, ctx.getPackageName());
            String result = success ? StringDecryptorKt.decryptFromBase64(new byte[] {}, 17) : XorDecoder.decode(new byte[] {}, 189);
            reportWithParams(ctx, event, version, result, message, NetworkUnit.getConnectionType(ctx));
        } catch (Exception unused) {
        }
    }

    public static void reportWithParams(final Context ctx, final String event, final String... params) {
        // An empty event or a null context sends nothing. With three params, for example, the keys
        // are the prefix plus 1, 2 and 3, holding params[0] to params[2].
        if (!TextUtils.isEmpty(event) && ctx != null) {
            HashMap<String, String> kv = new HashMap<String, String>();
            kv.put(XorDecoder.decode(new byte[] {}, 74), event);
            // Parameters are stored under 1-based numbered keys
            for (int i = 1; i <= params.length; i++) {
                kv.put(StringDecryptorKt.decryptFromBase64(new byte[] {}, 158) + i, params[i - 1]);
            }
            reportWithPackageInfo(kv, ctx);
        }
    }

    public static void reportWithPackageInfo(HashMap<String, String> kv, final Context ctx) {
        String packageName = ctx.getPackageName();
        // When ConfigManager has no entry for the package, sdkVersion and vendor are passed on as
        // null. The mainThread flag is always true here.
        QueryParams queryInfo = ConfigManager.getInstance().findByPackage(packageName);
        String sdkVersion = null;
        String vendor = null;
        if (queryInfo != null) {
            sdkVersion = queryInfo.getEffectiveValue();
            vendor = queryInfo.getVendor();
        }
        reportWithFullParams(kv, ctx, UnionSdkController.getAppTypeOf(ctx, packageName), packageName, sdkVersion, vendor, true);
    }

    /**
     * Same as reportWithDeviceAndId except that the vendor is always null.
     */
    public static void reportWithDevice(HashMap<String, String> kv, final Context ctx, int appType, String packageName, String sdkVersion) {
        reportWithFlag(kv, ctx, appType, packageName, sdkVersion, true);
    }

    public static void reportWithDeviceAndId(HashMap<String, String> kv, final Context ctx, int appType, String packageName, String sdkVersion,
            String vendor) {
        reportWithFullParams(kv, ctx, appType, packageName, sdkVersion, vendor, true);
    }

    public static void reportWithFlag(HashMap<String, String> kv, final Context ctx, int appType, String packageName, String sdkVersion,
            boolean mainThread) {
        DeviceParams.reportParams(kv, ctx, appType, packageName, sdkVersion, null, mainThread);
    }

    public static void reportWithFullParams(HashMap<String, String> kv, final Context ctx, int appType, String packageName, String sdkVersion,
            String vendor, boolean mainThread) {
        DeviceParams.reportParams(kv, ctx, appType, packageName, sdkVersion, vendor, mainThread);
    }

    /**
     * Transaction and CP order numbers are included only when they are non-empty. The app id and
     * channel are always put, even when null.
     */
    public static void reportPayment(final Context ctx, VivoPayInfo payInfo) {
        HashMap<String, String> kv = new HashMap<String, String>();
        DeviceParams.addDeviceIds(kv, ctx);
        String product_name = Device.getProductName();
        kv.put(XorDecoder.decode(new byte[] {}, 97), product_name);
        kv.put(XorDecoder.decode(new byte[] {}, 9), StringDecryptorKt.decryptFromBase64(new byte[] {}, 9));
        String appid_result = payInfo.getAppId();
        kv.put(XorDecoder.decode(new byte[] {}, 118), appid_result);
        if (!TextUtils.isEmpty(payInfo.getTransNo())) {
            String trans_no = payInfo.getTransNo();
            kv.put(XorDecoder.decode(new byte[] {}, 91), trans_no);
        }
        if (!TextUtils.isEmpty(payInfo.getCpOrderNo())) {
            String cp_order_no = payInfo.getCpOrderNo();
            kv.put(StringDecryptorKt.decryptFromBase64(new byte[] {}, 45), cp_order_no);
        }
        String channel = ChannelInfoManager.getInstance().getChannelInfo();
        kv.put(StringDecryptorKt.decryptFromBase64(new byte[] {}, 171), channel);
        kv.put(XorDecoder.decode(new byte[] {}, 92), XorDecoder.decode(new byte[] {}, 57));
        DataRequester.request(ApiConfig.reportUrl, kv, new DataLoadListener() {
            @Override
            public void onDataLoadFailed(LoadError e) {
                ReportHelper.reportEvent(ctx, false, e.getMessage());
            }

            @Override
            public void onDataLoadSucceeded(DataResult mf) {
                // A null result or any code other than 200 counts as a failure, reported with the
                // server message or an empty string. On success, the channel info is reported as
                // the message.
                if (mf == null || mf.getCode() != 200) {
                    ReportHelper.reportEvent(ctx, false, mf == null ? "" : (String) mf.getMessage());
                } else {
                    ReportHelper.reportEvent(ctx, true, ChannelInfoManager.getInstance().getChannelInfo());
                }
            }
        }, new DataParser() {
            @Override
            public DataResult parseData(JSONObject data) throws JSONException {
                // A null JSON body gives a null result, which the listener reports as a failure
                // with an empty message. Message and code are set only when their keys are
                // present.
                if (data == null) {
                    return null;
                }
                DataResult mf = new DataResult();
                if (data.has(StringDecryptorKt.decryptFromBase64(new byte[] {}, 54))) {
                    mf.setMessage(data.getString(StringDecryptorKt.decryptFromBase64(new byte[] {}, 18)));
                }
                if (data.has(StringDecryptorKt.decryptFromBase64(new byte[] {}, 243))) {
                    mf.setCode(data.getInt(XorDecoder.decode(new byte[] {}, 82)));
                }
                return mf;
            }
        });
    }

    public static void reportEmpty(Context ctx, String message) {
    }
}
