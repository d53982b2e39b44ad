/*
 * Runs the client identity check in a chain of steps. It builds a VerifyRequest from the context's
 * open id, package name, token and APK signature, and sends it through the shared
 * UnionSdkController. It then routes the returned status code to one of three outcomes: 0 advances
 * the chain with proceed, -500 opens a client activity through a URL built from fixed parameters,
 * and any other code goes to the context callback's verifyFailed.
 */
package com.vivo.sdkplugin.flow;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.app.Activity;

import com.vivo.sdkplugin.PluginContext2;
import com.vivo.sdkplugin.callback.ResultCallback;
import com.vivo.sdkplugin.request.VerifyRequest;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.control.UnionSdkController;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;

/**
 * 客户端身份校验
 */
public class AuthStep implements Step {
    @Override
    public void execute(StepContext stepContext) {
        LOG.d(XorDecoder.decrypt(new byte[]{}, 77),
                XorDecoder.decrypt(new byte[]{}, 204));
        // The cast throws ClassCastException if the chain passes any StepContext other than a
        // PluginContext2.
        final PluginContext2 pluginContext = (PluginContext2) stepContext;

        // This is the activity's own package name, which is passed as the last argument of
        // sendCommandWithStatus. It is kept apart from the context's package name that goes into
        // the request parameters.
        String pkgName = pluginContext.getActivity().getPackageName();
        VerifyRequest auth = new VerifyRequest();
        HashMap<String, String> params = new HashMap<String, String>();
        String openId = pluginContext.getOpenId();
        // None of the four values is checked here, so a null or empty value goes into the map as
        // it is.
        params.put(XorDecoder.decrypt(new byte[]{}, 224), openId);

        String packageName = pluginContext.getPackageName();
        params.put(StringDecryptorKt.decrypt(new byte[]{}, 211), packageName);

        String token = pluginContext.getToken();
        params.put(XorDecoder.decrypt(new byte[]{}, 47), token);

        String apkSign = pluginContext.getApkSign();
        params.put(StringDecryptorKt.decrypt(new byte[]{}, 129), apkSign);
        auth.setParams(params);

        // The result arrives later in onResult and execute returns first, so the chain can only
        // move on from inside the callback.
        UnionSdkController.getInstance().sendCommandWithStatus(auth, new ResultCallback() {
            @Override
            public void onResult(int code) {

                if (code == 0) {
                    pluginContext.proceed();
                } else if (code == -500) {
                    // hand the check over to the client activity
                    Activity activity = pluginContext.getActivity();
                    // This is a new map that shadows the request parameters, so the request's map
                    // is not reused for the jump URL.
                    HashMap<String, String> params = new HashMap<String, String>();
                    String cp = String.valueOf(1002);
                    params.put(XorDecoder.decrypt(new byte[]{}, 79), cp);
                    params.put(StringDecryptorKt.decrypt(new byte[]{}, 55),
                            StringDecryptorKt.decrypt(new byte[]{}, 114));
                    String url = UrlHelpers.appendParams(
                            StringDecryptorKt.decrypt(new byte[]{}, 162),
                            params);
                    // On this branch neither proceed nor verifyFailed is called, so the chain
                    // stays paused here.
                    JumpUtils.jumpToClientActivity(activity, url,
                            activity.getPackageName(),
                            params);
                } else {
                    // This branch takes every code except 0 and -500, for example 100 or -1.
                    pluginContext.getCallback().verifyFailed(code);
                }

            }
        }, pkgName);
    }
}
