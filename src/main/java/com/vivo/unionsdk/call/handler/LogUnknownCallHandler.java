/*
 * Handles calls that no other handler claims by logging an error made of a decoded prefix plus the
 * unrecognised call name, and sends nothing to the call's callback.
 */
package com.vivo.unionsdk.call.handler;

import app.crypto.text.XorDecoder;

import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.open.template.SdkCall;
import com.vivo.unionsdk.utils.LOG;

/** 收到未知的调用类型时的处理器 */
public class LogUnknownCallHandler implements CallHandler {
    @Override
    public void handle(ISdkClient client, SdkCall sdkCall) {
        String reason = XorDecoder.decode(new byte[]{}, 31) + sdkCall.getCall();

        LOG.e(XorDecoder.decode(new byte[]{}, 52), reason);
    }
}
