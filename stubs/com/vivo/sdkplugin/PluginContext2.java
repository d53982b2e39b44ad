// Stand-in for the pay/login SDK plugin's verification context (com.vivo.sdkplugin, not in the source): the account being verified and the steps: parameter check, client jump, server check; passing them all is verifyOk.
package com.vivo.sdkplugin;

import android.app.Activity;
import com.vivo.sdkplugin.flow.AuthStep;
import com.vivo.sdkplugin.flow.ClientJumpStep;
import com.vivo.sdkplugin.flow.ParamCheckStep;
import com.vivo.sdkplugin.flow.StepContext;
import com.vivo.unionsdk.control.VerifyManager;
import com.vivo.unionsdk.open.AuthenticCallback;
import com.vivo.unionsdk.utils.Helpers;

public class PluginContext2 extends StepContext {
    private final AuthenticCallback callback;
    private final Activity activity;
    private final String appId;
    private final String openId;
    private final String accountName;
    private final String token;

    private PluginContext2(AuthenticCallback callback, Activity activity, String appId, String openId, String accountName, String token) {
        this.callback = callback;
        this.activity = activity;
        this.appId = appId;
        this.openId = openId;
        this.accountName = accountName;
        this.token = token;
    }

    public static PluginContext2 create(AuthenticCallback callback, Activity activity, String appId, String openId, String accountName, String token) {
        PluginContext2 context = new PluginContext2(callback, activity, appId, openId, accountName, token);
        context.addStep(new ParamCheckStep()).addStep(new ClientJumpStep()).addStep(new AuthStep());
        return context;
    }

    @Override
    protected void onFinished() {
        VerifyManager.getInstance().onVerifyOk();
    }

    public AuthenticCallback getCallback() {
        return callback;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getAppId() {
        return appId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getPackageName() {
        return activity != null ? activity.getPackageName() : null;
    }

    public String getToken() {
        return token;
    }

    public String getApkSign() {
        return getPackageName() != null ? Helpers.getSignatureSha256(getPackageName()) : null;
    }
}
