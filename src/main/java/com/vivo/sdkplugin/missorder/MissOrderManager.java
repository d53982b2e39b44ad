/*
 * Recovers payment orders that were left unconfirmed and reports on them. Orders are requested
 * either through a command to the host service or through an HTTP query. The returned JSON array
 * becomes OrderResultInfo objects, which are reported, recorded in handledTransNos and passed to
 * the registered MissOrderEventHandler. containsHandled checks later lists against that record.
 * Completion goes out either as a SendCompleteOrderCommand or as an HTTP report. Both use the
 * string built by joinTransNos and are dropped when that string is empty.
 */
package com.vivo.sdkplugin.missorder;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.sdkplugin.report.QueryParams;
import com.vivo.unionsdk.ApiConfig;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.QueryOrderCommand;
import com.vivo.unionsdk.cmd.SendCompleteOrderCommand;
import com.vivo.unionsdk.control.AccountManager;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.params.DeviceParams;
import com.vivo.unionsdk.params.ReportHelper;
import com.vivo.unionsdk.cookie.CookieHelper;
import com.vivo.unionsdk.request.DataLoadListener;
import com.vivo.unionsdk.request.DataParser;
import com.vivo.unionsdk.request.DataRequester;
import com.vivo.unionsdk.request.DataResult;
import com.vivo.unionsdk.request.LoadError;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MissOrderManager {

    /**
     * Supplies the package name, device identifiers and version info for every command and
     * request.
     */
    private Context appContext;

    /**
     * May be null, in which case handleOrderResults skips parsing, reporting and recording
     * entirely.
     */
    private MissOrderEventHandler handler;

    // Trans numbers of the orders last handed to the handler
    private final List<String> handledTransNos = new ArrayList<>();

    public MissOrderManager(Context context, MissOrderEventHandler handler) {
        this.appContext = context;
        this.handler = handler;
    }

    // Joins at most 100 non-empty trans numbers into one string
    private String joinTransNos(List<String> transNoList) {
        // Null or empty input yields null, which both callers treat as nothing to send.
        if (transNoList == null || transNoList.isEmpty()) {
            return null;
        }

        // The cap limits the positions scanned, not the entries kept, so entries past index 99 are
        // never read, and empty ones within the first 100 lower the count.
        int maxSize = Math.min(transNoList.size(), 100);
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < maxSize; ++i) {
            if (TextUtils.isEmpty(transNoList.get(i))) {
                continue;
            }
            // A separator is written only between kept entries, so skipped empty entries never
            // cause a leading or doubled separator; for example ["", "A", "B"] gives A, separator,
            // B.
            if (buffer.length() > 0) {
                buffer.append(XorDecoder.decode(new byte[]{}, 12));
            }
            buffer.append(transNoList.get(i));
        }
        // Returns an empty string when every scanned entry is empty, and callers stop on that too.
        return buffer.toString();
    }

    public boolean containsHandled(List<String> transNoList) {
        // With nothing recorded yet, or no input, the answer is false without any comparison.
        if (handledTransNos.size() == 0 || transNoList == null || transNoList.size() == 0) {
            return false;
        }

        boolean isDisjoint = true;
        try {
            // disjoint is true when there is no common element, so the negated result is true for
            // any shared trans number; for example [A, C] against recorded [B, C] returns true.
            isDisjoint = Collections.disjoint(transNoList, handledTransNos);
        } catch (Exception e) {
            LOG.e(XorDecoder.decode(new byte[]{}, 212), XorDecoder.decode(new byte[]{}, 166), e);
            // A failure during the comparison is logged and reported as no overlap.
            return false;
        }

        return !isDisjoint;
    }

    public void sendCompleteOrder(List<String> transNoList) {
        final String transNoStr = joinTransNos(transNoList);
        if (TextUtils.isEmpty(transNoStr)) {
            return;
        }

        SendCompleteOrderCommand command = new SendCompleteOrderCommand();
        command.setParams(transNoStr);
        // Addressed by this app's package name through the shared CommandClient instance.
        CommandClient.getInstance().sendCommandToServer(appContext.getPackageName(), command);
    }

    public void markHandled(List<String> transNoList) {
        try {
            // A null list leaves the previous record untouched, while an empty list clears it.
            if (transNoList == null) {
                return;
            }
            // Clearing first keeps only the latest batch rather than accumulating numbers across
            // calls.
            handledTransNos.clear();
            handledTransNos.addAll(transNoList);
        } catch (Exception e) {
            LOG.e(XorDecoder.decode(new byte[]{}, 252), StringDecryptorKt.decode(new byte[]{}, 156), e);
        }
    }

    public void uploadOrderReport(List<String> unhandledTransNos, final String type) {
        final String transNoStr = joinTransNos(unhandledTransNos);
        if (TextUtils.isEmpty(transNoStr)) {
            return;
        }

        // Collects the device ids, app version, a fixed value, package name, device model, joined
        // trans numbers, open id when available, and the caller's type.
        HashMap<String, String> param = new HashMap<String, String>();
        DeviceParams.addDeviceIds(param, appContext);
        String version = Helpers.formatPackageVersion(appContext);
        param.put(StringDecryptorKt.decode(new byte[]{}, 135), version);
        param.put(StringDecryptorKt.decode(new byte[]{}, 247), StringDecryptorKt.decode(new byte[]{}, 29));
        String packageName = appContext.getPackageName();
        param.put(StringDecryptorKt.decode(new byte[]{}, 95), packageName);
        // The IMEI is added only below API level 29.
        if (Build.VERSION.SDK_INT < 29) {
            String imei = Device.getImei(appContext);
            param.put(XorDecoder.decode(new byte[]{}, 207), imei);
        }
        String modelName = Device.getProductName();
        param.put(StringDecryptorKt.decode(new byte[]{}, 255), modelName);
        param.put(XorDecoder.decode(new byte[]{}, 161), transNoStr);
        // Here the open id comes from the order cookie for the account key, unlike fetchOrderList,
        // which reads login info; when absent, the parameter is omitted.
        QueryParams params = CookieHelper.parseOrderCookie(ApiConfig.ACCOUNT_KEY);
        if (params != null) {
            String openId = params.getEffectiveValue();
            param.put(StringDecryptorKt.decode(new byte[]{}, 100), openId);
        }
        param.put(StringDecryptorKt.decode(new byte[]{}, 153), type);
        // Both callbacks only log, and the parser returns an empty DataResult without reading the
        // response.
        DataRequester.requestData(ApiConfig.COMPLETE_ORDER_URL,
                param, new DataLoadListener() {

                    @Override
                    public void onDataLoadFailed(LoadError error) {
                        LOG.d(XorDecoder.decode(new byte[]{}, 117), XorDecoder.decode(new byte[]{}, 124));
                    }

                    @Override
                    public void onDataLoadSucceeded(DataResult result) {
                        LOG.d(XorDecoder.decode(new byte[]{}, 100), StringDecryptorKt.decode(new byte[]{}, 191));
                    }

                }, new DataParser() {

                    @Override
                    public DataResult parseData(JSONObject obj) {
                        return new DataResult();
                    }
                });
    }

    /**
     * Sends a parameterless query command addressed by this package name; this method does not
     * process any reply itself.
     */
    public void sendQueryOrderCommand() {
        QueryOrderCommand command = new QueryOrderCommand();
        CommandClient.getInstance().sendCommandToServer(appContext.getPackageName(), command);
    }

    /**
     * Builds the same device and app parameters as uploadOrderReport, minus the trans numbers,
     * taking the open id from AccountManager's login info.
     */
    public void fetchOrderList(final String orderId, final String type) {
        HashMap<String, String> param = new HashMap<String, String>();
        DeviceParams.addDeviceIds(param, appContext);
        String version = Helpers.formatPackageVersion(appContext);
        param.put(XorDecoder.decode(new byte[]{}, 220), version);
        param.put(XorDecoder.decode(new byte[]{}, 203), XorDecoder.decode(new byte[]{}, 65));
        String packageName = appContext.getPackageName();
        param.put(XorDecoder.decode(new byte[]{}, 123), packageName);
        if (Build.VERSION.SDK_INT < 29) {
            String imei = Device.getImei(appContext);
            param.put(XorDecoder.decode(new byte[]{}, 232), imei);
        }
        String modelName = Device.getProductName();
        param.put(StringDecryptorKt.decode(new byte[]{}, 208), modelName);
        QueryParams params = AccountManager.getInstance().getLoginInfo();
        if (params != null) {
            String openId = params.getEffectiveValue();
            param.put(StringDecryptorKt.decode(new byte[]{}, 167), openId);
        }
        param.put(StringDecryptorKt.decode(new byte[]{}, 205), type);
        // The callbacks only log; the actual work happens in the parser, which forwards the order
        // array to handleOrderResults.
        DataRequester.requestData(ApiConfig.QUERY_ORDER_URL,
                param, new DataLoadListener() {

                    @Override
                    public void onDataLoadFailed(LoadError error) {
                        LOG.d(XorDecoder.decode(new byte[]{}, 234), StringDecryptorKt.decode(new byte[]{}, 69));
                    }

                    @Override
                    public void onDataLoadSucceeded(DataResult result) {
                        LOG.d(StringDecryptorKt.decode(new byte[]{}, 109), StringDecryptorKt.decode(new byte[]{}, 142));
                    }

                }, new DataParser() {

                    @Override
                    public DataResult parseData(JSONObject obj) throws JSONException {
                        // The array is passed on as JSON text, so handleOrderResults parses it
                        // again.
                        JSONArray orderJsonArr = obj.getJSONArray(XorDecoder.decode(new byte[]{}, 119));
                        if (orderJsonArr == null) {
                            LOG.e(XorDecoder.decode(new byte[]{}, 38), StringDecryptorKt.decode(new byte[]{}, 106));
                            return null;
                        }

                        handleOrderResults(orderJsonArr.toString());
                        return null;
                    }
                });
    }

    public void handleOrderResults(String params) {
        // Empty input, like a null handler, ends the method without reporting or recording
        // anything.
        if (TextUtils.isEmpty(params)) {
            return;
        }

        if (handler != null) {
            List<OrderResultInfo> queryOrderInfoList = null;
            try {
                queryOrderInfoList = new ArrayList<OrderResultInfo>();
                List<String> transNoList = new ArrayList<String>();
                JSONArray queryJsonArr = new JSONArray(params);

                StringBuilder sb = new StringBuilder();
                // Each element needs both string fields; a missing one throws JSONException and
                // aborts the whole batch, so no report, marking or handler call happens even for
                // elements already read.
                for (int i = 0; i < queryJsonArr.length(); ++i) {
                    JSONObject obj = (JSONObject) queryJsonArr.get(i);
                    OrderResultInfo info = new OrderResultInfo.Builder()
                            .cpOrderNumber(obj.getString(StringDecryptorKt.decode(new byte[]{}, 121)))
                            .transNo(obj.getString(XorDecoder.decode(new byte[]{}, 5))).build();
                    queryOrderInfoList.add(info);
                    transNoList.add(info.getTransNo());
                    // A third field from every element is gathered into one report string, with a
                    // separator after each element except the last; three orders give v1, sep, v2,
                    // sep, v3.
                    sb.append(obj.getString(StringDecryptorKt.decode(new byte[]{}, 100)));
                    if (i < queryJsonArr.length() - 1) {
                        sb.append(XorDecoder.decode(new byte[]{}, 56));
                    }
                }
                // An empty array returns here, so the handler never receives an empty list and the
                // previous record is kept.
                if (queryOrderInfoList.isEmpty()) {
                    return;
                }

                ReportHelper.reportWithParams(appContext,
                        XorDecoder.decode(new byte[]{}, 64),
                        new String[] { sb.toString() });

                // The record is replaced before the handler runs, so containsHandled already
                // matches this batch during processing.
                markHandled(transNoList);
                handler.process(queryOrderInfoList);
            } catch (JSONException e) {
                // Parse errors are only logged and never reach the caller or the handler.
                final String msg = e.getMessage();
                LOG.e(XorDecoder.decode(new byte[]{}, 95), msg);
            }

        }
    }
}
