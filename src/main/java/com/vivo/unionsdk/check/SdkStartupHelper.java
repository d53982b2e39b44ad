package com.vivo.unionsdk.check;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.control.UnionSdkController;
import com.vivo.unionsdk.open.shared.IClientPolicy;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.ThreadUtils;

/**
 * Runtime self-verification for the union SDK: checks the manifest
 * declarations (when self-check mode is on and the dynamic env flag is
 * unset) and the canonical names of the shared client interfaces.
 */
public class SdkStartupHelper {

    public static void runDynamicEnvCheck(final Context ctx) {
        // Only run when self-check mode is enabled.
        if (!UnionSdkController.getInstance().isSelfCheck()) {
            return;
        }
        if (!Helpers.isDynamicEnv()) {
            LOG.i(StringDecryptorKt.decryptFromBase64(new byte[] {}, 233),
                    StringDecryptorKt.decryptFromBase64(new byte[] {}, 28) + Helpers.isDynamicEnv());
            ThreadUtils.runOnWorkerThread(new ManifestChecker(ctx));
        }
    }

    /**
     * Verifies that both shared client interfaces keep their expected
     * canonical names. Throws RuntimeException on mismatch.
     */
    public static void verifyClientInterfaces() {
        boolean actionMatched = TextUtils.equals(
                StringDecryptorKt.decryptFromBase64(new byte[] {}, 19),
                ISdkClient.class.getCanonicalName());
        boolean policyMatched = TextUtils.equals(
                XorDecoder.decode(new byte[] {}, 192),
                IClientPolicy.class.getCanonicalName());

        if (!actionMatched || !policyMatched) {
            throw new RuntimeException(
                    XorDecoder.decode(new byte[] {}, 122));
        }
    }
}
