/*
 * Decides, for a user-center or pay request, whether the caller should carry on by itself (true)
 * or this class takes over (false) by sending a jump command or opening a client activity. The
 * choice rests on installed app version codes, a device check and two remote config values. A
 * start method records the request in shared fields (payMode, activity, payInfo, callback,
 * payFlags). Later calls to finishPayFlow, handleWindowFocus or onResumed either replay that
 * request through dispatchPayResult or report failure through onPayFailed, and both of those end
 * in reset. The two start flags block re-entry until they are cleared.
 */
package com.vivo.unionsdk.control;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.unionsdk.SdkRecorder;
import com.vivo.unionsdk.auth.PluginServiceConnector;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.JumpCommand;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.config.ConfigSyncManager;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;

/**
 * Handles the activity pay flow and version branching.
 */
public class PayLauncher {
    private final Context context;
    /**
     * Selects what dispatchPayResult replays: -1 nothing, 0 openUserCenter, 1 startPay, 2
     * startPayWithMode.
     */
    private int payMode = -1;
    private VivoPayInfo payInfo;
    private VivoPayCallback callback;
    /**
     * Holds the sdkVersion given to startPayViaClient, passed back as the last argument of the
     * mode 2 replay.
     */
    private int payFlags;
    /**
     * Set by startPayWithInfo when it passes its early checks. Cleared by clearStartFlags, by
     * reset when the looked-up version is at most 0, and by onPayFailed in mode 1.
     */
    private boolean payInfoStarted;
    /**
     * Set by startPayWithMode when it passes its early checks. Cleared like payInfoStarted, except
     * that onPayFailed clears it in mode 0.
     */
    private boolean activityPayStarted;
    /**
     * Set when window focus returns; onResumed replays the request once and clears it. reset
     * leaves it alone, so each start method clears it itself.
     */
    private boolean pendingRetry;
    private Activity activity;

    public PayLauncher(Context context) {
        this.context = context.getApplicationContext();
        this.payFlags = -1;
        payInfoStarted = false;
        activityPayStarted = false;
    }

    /**
     * Clears the saved request but keeps the start flags unless the version lookup gives 0 or
     * less. Because activity becomes null, any later replay or finish only logs.
     */
    private void reset() {
        payMode = -1;
        payInfo = null;
        callback = null;
        payFlags = -1;
        activity = null;
        int version = Helpers.getAppVersionCode(context, StringDecryptorKt.decode(new byte[]{}, 41));
        if (version <= 0) {
            clearStartFlags();
        }
    }

    /**
     * True only for a version in 0..599 on a device that passes the device check, for example 450.
     * A negative version gives false.
     */
    private boolean isLegacyVivoApp() {
        int version = Helpers.getAppVersionCode(context, StringDecryptorKt.decode(new byte[]{}, 110));
        if (version < 0) {
            return false;
        }
        return version < 600 && Helpers.isVivoMobile();
    }

    public void clearStartFlags() {
        activityPayStarted = false;
        payInfoStarted = false;
    }

    /**
     * Returns true without further action when a request is already running or the legacy check
     * passes. Otherwise it marks the flow started and picks one of three branches. A parse failure
     * leaves opt_version at -1, and versionFlag < -1 is already caught by versionFlag < 0, so then
     * only the openOnly clause drops out.
     */
    public boolean startPayWithMode(Activity activity, int mode) {
        LOG.i(XorDecoder.decode(new byte[]{}, 56), XorDecoder.decode(new byte[]{}, 11) + mode + XorDecoder.decode(new byte[]{}, 166) + activity);
        reset();
        pendingRetry = false;
        if (activityPayStarted || isLegacyVivoApp()) {
            return true;
        }
        activityPayStarted = true;
        payMode = 0;
        this.activity = activity;
        int versionFlag = Helpers.getAppVersionCode(context, StringDecryptorKt.decode(new byte[]{}, 76));
        String opt = ConfigSyncManager.getInstance().getConfigValue(XorDecoder.decode(new byte[]{}, 189), "");
        boolean openOnly = Boolean.parseBoolean(ConfigSyncManager.getInstance().getConfigValue(XorDecoder.decode(new byte[]{}, 90), ""));
        int opt_version = -1;
        if (!TextUtils.isEmpty(opt)) {
            try {
                opt_version = Integer.parseInt(opt);
            } catch (Exception e) {
                LOG.e(XorDecoder.decode(new byte[]{}, 247), XorDecoder.decode(new byte[]{}, 84), e);
            }
        }
        // Example: versionFlag 500 with mode 0 on the device passes every test here and returns
        // true below, while mode 2 with 500 falls in here. This branch does not fail outright:
        // finishPayFlow(0, true) opens a client activity unless the activity is finishing.
        if (versionFlag < 0 || (mode == 0 && versionFlag < 9) || (mode == 2 && versionFlag < 600) ||
                (!Helpers.isVivoMobile() && versionFlag < 600) ||
                (!Helpers.isVivoMobile() && versionFlag < opt_version && openOnly)) {
            finishPayFlow(0, true);
            LOG.i(XorDecoder.decode(new byte[]{}, 231), XorDecoder.decode(new byte[]{}, 203));
        } else if (versionFlag < 600) {
            LOG.i(StringDecryptorKt.decode(new byte[]{}, 13), StringDecryptorKt.decode(new byte[]{}, 140));
            // activityPayStarted stays true on this path until something clears it.
            return true;
        } else if (versionFlag >= 600) {
            LOG.i(StringDecryptorKt.decode(new byte[]{}, 254), XorDecoder.decode(new byte[]{}, 115));
            sendJumpCommand(activity);
        }
        return false;
    }

    /**
     * Stores the activity so finishPayFlow can act on it, but leaves payMode as it was. Below 3370
     * it runs the finish flow and returns false.
     */
    public boolean isVersionSupported(Activity activity) {
        this.activity = activity;
        int version = Helpers.getAppVersionCode(activity, StringDecryptorKt.decode(new byte[]{}, 157));
        if (version < 3370) {
            finishPayFlow(0, true);
            return false;
        }
        return true;
    }

    /**
     * This and the next two methods pass a name decoded at runtime to
     * CommandClient.checkApkAbility.
     */
    public boolean hasPrimaryAbility() {
        return CommandClient.getInstance().checkApkAbility(XorDecoder.decode(new byte[]{}, 229));
    }

    public boolean hasSecondaryAbility() {
        return CommandClient.getInstance().checkApkAbility(XorDecoder.decode(new byte[]{}, 150));
    }

    public boolean hasTertiaryAbility() {
        return CommandClient.getInstance().checkApkAbility(XorDecoder.decode(new byte[]{}, 128));
    }

    /**
     * Replays only after focus came back through handleWindowFocus. The flag is cleared either
     * way, so each focus return triggers at most one replay.
     */
    public void onResumed() {
        LOG.i(XorDecoder.decode(new byte[]{}, 250), StringDecryptorKt.decode(new byte[]{}, 149) + payMode + StringDecryptorKt.decode(new byte[]{}, 41) + pendingRetry);
        if (pendingRetry) {
            dispatchPayResult();
        }
        pendingRetry = false;
    }

    private void sendJumpCommand(Activity activity) {
        // Command id 25, sent to the server under the activity's package name.
        JumpCommand cmd = new JumpCommand(activity, 25, null);
        CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), cmd);
    }

    /**
     * Replays the saved request through UnionSdkController. With a null activity it returns
     * without calling reset. With payMode -1 no case matches, and it only resets.
     */
    private void dispatchPayResult() {
        LOG.i(XorDecoder.decode(new byte[]{}, 231), XorDecoder.decode(new byte[]{}, 55) + payMode);
        if (activity == null) {
            LOG.e(XorDecoder.decode(new byte[]{}, 62), XorDecoder.decode(new byte[]{}, 68));
            return;
        }
        switch (payMode) {
            case 0:
                UnionSdkController.getInstance().openUserCenter(activity);
                break;
            case 1:
                UnionSdkController.getInstance().startPay(activity, payInfo, callback);
                break;
            case 2:
                UnionSdkController.getInstance().startPayWithMode(activity, payInfo, callback, payFlags);
                break;
        }
        reset();
    }

    /**
     * Works like startPayWithMode but saves payInfo and callback under payMode 1. It first checks
     * the order-number and withhold version limits. canUseLegacyPay can only hold for mode 0.
     */
    public boolean startPayWithInfo(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback, int mode) {
        reset();
        pendingRetry = false;
        if (payInfoStarted || canUseLegacyPay(mode)) {
            return true;
        }
        payInfoStarted = true;
        payMode = 1;
        this.activity = activity;
        this.payInfo = payInfo;
        this.callback = callback;
        int versionFlag = Helpers.getAppVersionCode(context, XorDecoder.decode(new byte[]{}, 231));
        String opt = ConfigSyncManager.getInstance().getConfigValue(XorDecoder.decode(new byte[]{}, 49), "");
        boolean openOnly = Boolean.parseBoolean(ConfigSyncManager.getInstance().getConfigValue(StringDecryptorKt.decode(new byte[]{}, 31), ""));
        int opt_version = -1;
        if (!TextUtils.isEmpty(opt)) {
            try {
                opt_version = Integer.parseInt(opt);
            } catch (Exception e) {
                LOG.e(StringDecryptorKt.decode(new byte[]{}, 228), StringDecryptorKt.decode(new byte[]{}, 56), e);
            }
        }
        // shouldDowngradeWithHold reads the payInfo field, which was assigned just above, so the
        // order of these steps matters.
        if ((payInfo != null && isHybridVersionTooLow(payInfo, versionFlag))
                || shouldDowngradeWithHold(versionFlag)) {
            finishPayFlow(0, true);
        } else if (versionFlag < 0 || (mode == 0 && versionFlag < 9) || (mode == 2 && versionFlag < 600) ||
                (!Helpers.isVivoMobile() && versionFlag < 600) ||
                (!Helpers.isVivoMobile() && versionFlag < opt_version && openOnly)) {
            finishPayFlow(0, true);
            LOG.i(StringDecryptorKt.decode(new byte[]{}, 63), XorDecoder.decode(new byte[]{}, 162));
        } else if (versionFlag < 600) {
            LOG.i(StringDecryptorKt.decode(new byte[]{}, 119), StringDecryptorKt.decode(new byte[]{}, 111));
            return true;
        } else if (versionFlag >= 600) {
            LOG.i(XorDecoder.decode(new byte[]{}, 228), StringDecryptorKt.decode(new byte[]{}, 227));
            sendJumpCommand(activity);
        }
        return false;
    }

    /**
     * Same pattern as isVersionSupported, with a threshold of 4200.
     */
    public boolean checkPayVersion(Activity activity) {
        this.activity = activity;
        int version = Helpers.getAppVersionCode(activity, XorDecoder.decode(new byte[]{}, 249));
        if (version < 4200) {
            finishPayFlow(0, true);
            return false;
        }
        return true;
    }

    /**
     * Uses the given context, not the stored one. For example, 5320 gives true and 5319 gives
     * false.
     */
    public boolean supportsSdkVersion(Context context) {
        return Helpers.getAppVersionCode(context, XorDecoder.decode(new byte[]{}, 86)) >= 5320;
    }

    /**
     * Any one condition selects the client-activity route. Example: version 1600 with an order
     * number set gives true through the 1800 limit. A negative version falls under the 21 limit.
     * The route is taken only when there is a top activity, and it sets no start flag. When legacy
     * applies but there is no top activity, the method still returns true.
     */
    public boolean startPayViaClient(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback, int sdkVersion, int loginFlags, boolean sdkVersionStrict) {
        reset();
        pendingRetry = false;
        int client_version = Helpers.getAppVersionCode(this.context, StringDecryptorKt.decode(new byte[]{}, 85));
        boolean useLegacy = false;
        LOG.i(XorDecoder.decode(new byte[]{}, 169), StringDecryptorKt.decode(new byte[]{}, 72) + client_version);
        if (payInfo != null && !TextUtils.isEmpty(payInfo.getCpOrderNo()) && client_version < 1800) {
            useLegacy = true;
        }
        if (client_version < 21) {
            useLegacy = true;
        }
        if (client_version < 600 && !Helpers.isVivoMobile()) {
            useLegacy = true;
        }
        if (sdkVersionStrict && client_version < 1500) {
            useLegacy = true;
        }
        Activity topActivity = UnionSdkController.getInstance().getTopActivity();
        if (useLegacy && topActivity != null) {
            payMode = 2;
            this.activity = activity;
            this.payInfo = payInfo;
            this.callback = callback;
            payFlags = sdkVersion;
            HashMap<String, String> params = new HashMap<>();
            params.put(StringDecryptorKt.decode(new byte[]{}, 179), String.valueOf(26));
            params.put(StringDecryptorKt.decode(new byte[]{}, 32), String.valueOf(true));
            // The activity is opened from the top activity, while the activity passed in is what
            // is saved for the later replay.
            JumpUtils.jumpToClientActivity(topActivity, UrlHelpers.appendParams(StringDecryptorKt.decode(new byte[]{}, 93), params), this.context.getPackageName(), null);
            return false;
        }
        LOG.w(XorDecoder.decode(new byte[]{}, 47), StringDecryptorKt.decode(new byte[]{}, 124) + useLegacy + XorDecoder.decode(new byte[]{}, 74) + topActivity);
        return true;
    }

    /**
     * For result 0 or 101 with a live activity, it opens a client activity and passes retry as a
     * parameter. Otherwise retry chooses between the failure report and a replay. So a finishing
     * activity with result 0 skips the jump.
     */
    public void finishPayFlow(int result, boolean retry) {
        if (activity == null) {
            LOG.e(StringDecryptorKt.decode(new byte[]{}, 102), XorDecoder.decode(new byte[]{}, 50));
            return;
        }
        boolean finishing = activity.isFinishing();
        LOG.i(StringDecryptorKt.decode(new byte[]{}, 12), XorDecoder.decode(new byte[]{}, 131) + result + XorDecoder.decode(new byte[]{}, 166) + retry + XorDecoder.decode(new byte[]{}, 65) + payMode + StringDecryptorKt.decode(new byte[]{}, 73) + finishing);
        if (!finishing && (result == 0 || result == 101)) {
            HashMap<String, String> params = new HashMap<>();
            params.put(XorDecoder.decode(new byte[]{}, 173), String.valueOf(26));
            params.put(StringDecryptorKt.decode(new byte[]{}, 204), String.valueOf(retry));
            String uri = UrlHelpers.appendParams(StringDecryptorKt.decode(new byte[]{}, 99), params);
            JumpUtils.jumpToClientActivity(this.activity, uri, this.context.getPackageName(), null);
        } else if (retry) {
            onPayFailed();
        } else {
            dispatchPayResult();
        }
    }

    /**
     * Losing focus ends the flow. With retry it reports failure; without retry it replays and then
     * records the current time through SdkRecorder. recharge is only logged.
     */
    public void handleWindowFocus(boolean focused, boolean retry, int recharge) {
        LOG.i(StringDecryptorKt.decode(new byte[]{}, 39), XorDecoder.decode(new byte[]{}, 13) + focused + XorDecoder.decode(new byte[]{}, 47) + retry + StringDecryptorKt.decode(new byte[]{}, 199) + recharge);
        if (!focused) {
            if (retry) {
                onPayFailed();
            } else {
                dispatchPayResult();
            }
            if (!retry) {
                SdkRecorder.getInstance(this.context).recordTime(System.currentTimeMillis());
            }
        } else {
            // If this immediate replay runs, its reset clears activity, so the replay that
            // pendingRetry later causes in onResumed only logs.
            if (UnionSdkController.getInstance().getCurrentOrderStatus() instanceof PluginServiceConnector) {
                dispatchPayResult();
            }
            pendingRetry = true;
        }
    }

    /**
     * Reports -1 through notifyPayResult for modes 1 and 2, and starts the login flow for mode 0.
     * It clears the start flag that belongs to the mode; mode 2 has none. A toast duration of 0 is
     * Toast.LENGTH_SHORT.
     */
    private void onPayFailed() {
        switch (payMode) {
            case 0:
                UnionSdkController.getInstance().onLoginFlowStarted(StringDecryptorKt.decode(new byte[]{}, 71));
                activityPayStarted = false;
                Toast.makeText(context, StringDecryptorKt.decode(new byte[]{}, 217), 0).show();
                break;
            case 1:
                UnionSdkController.getInstance().notifyPayResult(-1, OrderResultInfo.fromOrderResultInfo(payInfo), callback);
                payInfoStarted = false;
                Toast.makeText(context, XorDecoder.decode(new byte[]{}, 56), 0).show();
                break;
            case 2:
                UnionSdkController.getInstance().notifyPayResult(-1, OrderResultInfo.fromOrderResultInfo(payInfo), callback);
                Toast.makeText(context, XorDecoder.decode(new byte[]{}, 160), 0).show();
                break;
        }
        this.reset();
    }

    private boolean isHybridVersionTooLow(VivoPayInfo payInfo, int hybridVersion) {
        // Example: an order number set with version 1799 gives true, and 1800 gives false. An
        // empty order number always gives false.
        return payInfo != null && !TextUtils.isEmpty(payInfo.getCpOrderNo()) && hybridVersion < 1800;
    }

    private boolean shouldDowngradeWithHold(int vcoinVersion) {
        // Checks the payInfo field, not an argument. For example, a withhold pay with version 2109
        // gives true.
        return payInfo != null && payInfo.isWithHoldPay() && vcoinVersion < 2110;
    }

    /**
     * A negative version gives false. Otherwise it is true only for mode 0 with a version in
     * 9..599 on a device that passes the device check.
     */
    private boolean canUseLegacyPay(int mode) {
        int v = Helpers.getAppVersionCode(this.context, XorDecoder.decode(new byte[]{}, 16));
        if (v < 0) {
            return false;
        }
        return mode == 0 && v < 600 && v >= 9 && Helpers.isVivoMobile();
    }
}
