// Stand-in for the union pay/login SDK's client interface (com.vivo.unionsdk.open.shared, not in the source): what the SDK proxy forwards to a loaded client.
package com.vivo.unionsdk.open.shared;

import android.app.Activity;
import android.content.Context;
import com.vivo.sdkplugin.report.QueryParams;
import com.vivo.unionsdk.open.AuthenticCallback;
import com.vivo.unionsdk.open.ChannelInfoCallback;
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
import com.vivo.unionsdk.open.template.SdkCall;
import java.util.List;
import java.util.Map;

public interface ISdkClient {
    void initSdk(Context context, String id, Map<String, String> params, SdkInitCallback sdkCallback, InitCallback callback);

    void doCall(SdkCall call);

    String getVersion();

    void doAuthentication(AuthenticCallback callback, Activity activity, String id);

    void registerLoginInfo(Activity activity, String openId, String ssoid, String verifyInfo, String verifyKey);

    void onPrivacyAgreed(Context context);

    void getChannelInfo(ChannelInfoCallback callback);

    void jumpGameCenter(Activity activity);

    void onCrash(Throwable throwable);

    void gameVibrate(int duration);

    void cancelVibrate();

    void showCoolLight(int mode);

    void sendCommand(Context context, String cmd, String extra, VivoCallback callback);

    void reset();

    void payWithhold(Activity activity, VivoPayInfo info, VivoPayCallback callback);

    void reportRoleInfo(VivoRoleInfo info);

    void payForGame(Activity activity, VivoPayInfo info, VivoPayCallback callback);

    void paySign(Activity activity, SignPayInfo info, SignPayResultCallback callback);

    QueryParams getUserInfo(String openId);

    void queryOrderResult(String orderIds);

    void registerOrderResultEventHandler(Context context, MissOrderEventHandler handler);

    void registerSecretaryHandler(Context context, SecretaryHandler handler);

    void recharge(Activity activity, VivoRechargeInfo rechargeInfo, VivoPayCallback callback);

    void login(Activity activity);

    void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback);

    void fillRealNameInfo(Activity activity, FillRealNameCallback callback);

    void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback);

    void jumpTo(VivoConstants.JumpType jumpType);

    void exit(Activity activity, VivoExitCallback callback);

    void registerAccountCallback(Activity activity, VivoAccountCallback callback);

    void requestCommunityInfo(VivoCommunityCallback communityCallback);

    void reportOrderComplete(List<String> orderList, boolean isAuth);

    void queryVibrateStatus(VibrateStatusCallback callback);

    void payNowV2(Activity activity, VivoPayInfo info, VivoPayCallback callback, int orientation);
}
