/*
 * Checks that every field the identity check needs is present before the chain goes on. Open id,
 * activity, callback, package name, token and APK signature are tested in that fixed order. Only
 * the first missing field decides the error message. When nothing is missing the chain proceeds.
 * Otherwise the failure is logged and reported to VerifyManager with code 100.
 */
package com.vivo.sdkplugin.flow;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.text.TextUtils;

import com.vivo.sdkplugin.PluginContext2;
import com.vivo.unionsdk.control.VerifyManager;
import com.vivo.unionsdk.utils.LOG;

/**
 * 参数校验
 *
 */
public class ParamCheckStep implements Step {
    @Override
    public void execute(StepContext stepContext) {
        LOG.d(StringDecryptorKt.decrypt(new byte[]{}, 35),
                XorDecoder.decrypt(new byte[]{}, 68));
        PluginContext2 context = (PluginContext2) stepContext;
        // Because of the else-if chain, a context missing both its token and its APK signature
        // keeps only the token message.
        String error = "";
        if (TextUtils.isEmpty(context.getOpenId())) {
            error = XorDecoder.decrypt(new byte[]{}, 162);
        } else if (context.getActivity() == null) {
            error = StringDecryptorKt.decrypt(new byte[]{}, 11);
        } else if (context.getCallback() == null) {
            error = XorDecoder.decrypt(new byte[]{}, 29);
        } else if (TextUtils.isEmpty(context.getPackageName())) {
            error = StringDecryptorKt.decrypt(new byte[]{}, 211);
        } else if (TextUtils.isEmpty(context.getToken())) {
            error = StringDecryptorKt.decrypt(new byte[]{}, 184);
        } else if (TextUtils.isEmpty(context.getApkSign())) {
            error = StringDecryptorKt.decrypt(new byte[]{}, 204);
        }
        if (TextUtils.isEmpty(error)) {
            LOG.i(StringDecryptorKt.decrypt(new byte[]{}, 114),
                    XorDecoder.decrypt(new byte[]{}, 130));
            context.proceed();
        } else {
            String msg = XorDecoder.decrypt(new byte[]{}, 1) + error;
            LOG.i(XorDecoder.decrypt(new byte[]{}, 90), msg);
            // The failure goes to VerifyManager rather than the context callback, because a null
            // callback is one of the cases that lead here. The chain is not advanced.
            VerifyManager.getInstance().onVerifyFailed(100);
        }

    }
}
