/*
 * Maps an SdkCall to the handler that serves it: a call name equal to the decoded constant gets a
 * RealNameInfoHandler, and any other name falls back to logging.
 */
package com.vivo.unionsdk.call.handler;

import app.crypto.text.StringDecryptorKt;

import com.vivo.unionsdk.open.template.SdkCall;

public class HandlerFactory {
    //静态工厂方法
    public static CallHandler createHandler(SdkCall sc) {
        String call = sc.getCall();
        if (call.equals(StringDecryptorKt.decryptFromBase64(new byte[]{}, 134))) {
            return new RealNameInfoHandler();
        }
        //默认为日志输出
        return new LogUnknownCallHandler();
    }
}
