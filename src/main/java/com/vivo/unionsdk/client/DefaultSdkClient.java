/*
 * Runs the shared base setup and passes most operations to the UnionSdkController singleton.
 * initSdk hands the filled configInfo to the controller only when the base setup found the main
 * process. registerOrderResultEventHandler also does nothing outside that process, while the other
 * forwarding methods have no process check. getUserInfo reads from ConfigManager instead, and
 * fillRealNameInfo does nothing.
 */
package com.vivo.unionsdk.client;

import app.crypto.text.StringDecryptor;

import android.app.Activity;
import android.content.Context;

import com.vivo.sdkplugin.report.ConfigManager;
import com.vivo.sdkplugin.report.QueryParams;
import com.vivo.unionsdk.control.UnionSdkController;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.InitCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.SecretaryHandler;
import com.vivo.unionsdk.open.SignPayInfo;
import com.vivo.unionsdk.open.SignPayResultCallback;
import com.vivo.unionsdk.open.VibrateStatusCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoCallback;
import com.vivo.unionsdk.open.VivoCommunityCallback;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRechargeInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.utils.LOG;

import java.util.List;
import java.util.Map;

public class DefaultSdkClient extends BaseSdkClient {

    @Override
    public void initSdk(Context context,
                        String id, Map<String, String> params,
                        SdkInitCallback sdkInitCallback, InitCallback callback) {
        // The base call validates the thread and id and may throw, in which case the controller is
        // never initialised.
        super.initSdk(context, id, params, sdkInitCallback, callback);
        // notMainProcess was set during super.initSdk, so on a secondary process only the log is
        // written.
        if (notMainProcess) {
            LOG.d(StringDecryptor.decode(new byte[]{}, 26), StringDecryptor.decode(new byte[]{}, 42));
            return;
        }
        // configInfo was already filled from params by the base class before it reaches the
        // controller.
        UnionSdkController.getInstance().initSdk(context, id, false, configInfo);
    }

    @Override
    public void payForGame(Activity activity, VivoPayInfo info, VivoPayCallback callback) {
        UnionSdkController.getInstance().payOrder(activity, info, callback);
    }

    @Override
    public QueryParams getUserInfo(String openId) {
        // The openId is used as the lookup value for a search by package, and the result is
        // returned as is.
        return ConfigManager.getInstance().findByPackage(openId);
    }

    @Override
    public void queryOrderResult(String orderIds) {
        // The order id string goes to the controller unchanged, with no splitting or validation
        // here.
        UnionSdkController.getInstance().sendAccountRequest(orderIds);
    }

    @Override
    public void registerOrderResultEventHandler(Context context, MissOrderEventHandler handler) {
        // Outside the main process the handler is silently dropped and never registered with the
        // controller.
        if (notMainProcess) {
            return;
        }

        UnionSdkController.getInstance().setMissOrderHandler(context, handler);
    }

    @Override
    public void registerSecretaryHandler(Context context, SecretaryHandler handler) {
        // Unlike the order handler, this one is registered with no process check.
        UnionSdkController.getInstance().setSecretaryHandler(context, handler);
    }

    @Override
    public void recharge(Activity activity, VivoRechargeInfo rechargeInfo,
                         VivoPayCallback callback) {
        UnionSdkController.getInstance().startRecharge(activity, rechargeInfo, callback);
    }

    @Override
    public void login(Activity activity) {
        UnionSdkController.getInstance().openUserCenter(activity);
    }

    @Override
    public void registerLoginInfo(Activity activity, String openId, String ssoid,
                                  String verifyInfo, String verifyKey) {
        // Replaces the base method without calling super, so the ActivityStateManager move to
        // states 3 and 4 does not happen for this client.
        UnionSdkController.getInstance().registerLogin(activity, openId, ssoid, verifyInfo, verifyKey);
    }

    @Override
    public void payV2(final Activity activity, final VivoPayInfo payInfo, final VivoPayCallback callback) {
        UnionSdkController.getInstance().payWithCpOrder(activity, payInfo, callback);
    }

    @Override
    public void paySign(Activity activity, SignPayInfo payInfo, SignPayResultCallback callback) {
        UnionSdkController.getInstance().startSignPay(activity, payInfo, callback);
    }

    /**
     * Kept as a no-op, so the callback is never invoked.
     */
    @Override
    @Deprecated
    public void fillRealNameInfo(Activity activity, FillRealNameCallback callback) {

    }

    @Override
    public void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
        UnionSdkController.getInstance().requestRealNameInfo(activity, callback);
    }


    @Override
    public void jumpTo(VivoConstants.JumpType jumpType) {
        UnionSdkController.getInstance().openJumpPage(jumpType);
    }

    @Override
    public void exit(Activity activity, VivoExitCallback callback) {
        UnionSdkController.getInstance().requestExitConfirm(activity, callback);
    }

    @Override
    public void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        UnionSdkController.getInstance().addAccountCallback(activity, callback);
    }

    @Override
    public void requestCommunityInfo(VivoCommunityCallback communityCallback) {
        UnionSdkController.getInstance().requestCommunity(communityCallback);
    }

    @Override
    public void payWithhold(Activity activity, VivoPayInfo info, VivoPayCallback callback) {
        UnionSdkController.getInstance().payWithAgreement(activity, info, callback);
    }

    @Override
    public void reportOrderComplete(List<String> orderList, boolean isAuth) {
        // Only the order list is passed to the controller.
        UnionSdkController.getInstance().reportMissedOrders(orderList);
    }

    @Override
    public void gameVibrate(int duration) {
        // This and the next three methods override the empty base versions, so vibration and light
        // requests reach the controller here.
        UnionSdkController.getInstance().startGameVibrate(duration);
    }

    @Override
    public void cancelVibrate() {
        UnionSdkController.getInstance().cancelGameVibrate();
    }

    @Override
    public void showCoolLight(int mode) {
        UnionSdkController.getInstance().showCoolLight(mode);
    }

    @Override
    public void queryVibrateStatus(VibrateStatusCallback callback) {
        UnionSdkController.getInstance().queryVibrateStatus(callback);
    }

    @Override
    public void payNowV2(Activity activity, VivoPayInfo info, VivoPayCallback callback,int orientation) {
        // The orientation is forwarded unchanged along with the pay info.
        UnionSdkController.getInstance().payWithCpOrderAndMode(activity, info, callback, orientation);
    }


    @Override
    public void sendCommand(Context context, String cmd, String extra,
                            VivoCallback callback) {
        // Replaces the base no-op, so commands and their callback go to the controller.
        UnionSdkController.getInstance().requestUnionCallback(context, cmd, extra, callback);
    }

    @Override
    public void reset() {
        // Resetting clears the controller's held context; the configInfo and notMainProcess set by
        // initSdk stay as they are.
        UnionSdkController.getInstance().clearContext();
    }


    @Override
    public void reportRoleInfo(VivoRoleInfo info) {
        UnionSdkController.getInstance().reportRoleInfo(info);
    }

}
