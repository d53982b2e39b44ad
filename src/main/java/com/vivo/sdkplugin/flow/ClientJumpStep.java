/*
 * Opens the client activity only when needed. It asks VerifyManager whether one decoded key is
 * already verified. If it is, the chain proceeds at once. If not, a client activity is opened
 * through a URL with fixed parameters, and proceed is not called from this class.
 */
package com.vivo.sdkplugin.flow;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.app.Activity;

import com.vivo.sdkplugin.PluginContext2;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.control.VerifyManager;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;

/**
 * 唤起客户端
 *
 */
public class ClientJumpStep implements Step {


    /**
     * Builds the same kind of parameter map as AuthStep's -500 branch: the value 1002 as text plus
     * one fixed pair. The map is used twice, to extend the URL and as extras for the jump.
     */
    private void jumpToClient(StepContext stepContext) {
        PluginContext2 context = (PluginContext2) stepContext;
        Activity activity = context.getActivity();
        HashMap<String, String> params = new HashMap<String, String>();
        String cp = String.valueOf(1002);
        params.put(StringDecryptorKt.decrypt(new byte[]{}, 243), cp);
        params.put(XorDecoder.decrypt(new byte[]{}, 115),
                StringDecryptorKt.decrypt(new byte[]{}, 173));
        String url = UrlHelpers.appendParams(
                XorDecoder.decrypt(new byte[]{}, 132), params);
        JumpUtils.jumpToClientActivity(activity, url, activity.getPackageName(), params);


    }

    @Override
    public void execute(StepContext stepContext) {
        LOG.d(StringDecryptorKt.decrypt(new byte[]{}, 137),
                StringDecryptorKt.decrypt(new byte[]{}, 95));

        // The verified state lives in the VerifyManager singleton, so whatever earlier set it
        // decides whether this step skips the jump.
        if (VerifyManager.getInstance().isVerified(
                StringDecryptorKt.decrypt(new byte[]{}, 223))) {
            LOG.d(XorDecoder.decrypt(new byte[]{}, 209),
                    XorDecoder.decrypt(new byte[]{}, 29));
            stepContext.proceed();
        } else {
            LOG.d(StringDecryptorKt.decrypt(new byte[]{}, 227),
                    XorDecoder.decrypt(new byte[]{}, 109));
            // Control does not return to the chain here, and any later progress depends on code
            // outside this class.
            jumpToClient(stepContext);
        }
    }

}
