/*
 * Holds one deferred reflective call, a Method with its arguments, and runs it against whatever
 * client object it is given. Success and failure are both logged with the method name. Failures
 * are swallowed, and for all but one method name they are also forwarded to the proxy client's
 * onCrash.
 */
package com.vivo.unionsdk.sdk.dispatch;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import com.vivo.unionsdk.client.loader.SdkManager;
import com.vivo.unionsdk.utils.LOG;

import java.lang.reflect.Method;

public class InvokeTask {

    private Method method;
    private Object[] args;

    public InvokeTask(Method method, Object[] args) {
        this.method = method;
        this.args = args;
    }

    public void invoke(Object sdkClient) {
        try {
            // 在客户端 SDK 反射执行目标方法
            method.invoke(sdkClient, args);
            String TAG = StringDecryptorKt.decryptFromBase64(new byte[]{}, 12);
            String prefix = StringDecryptorKt.decryptFromBase64(new byte[]{}, 86);
            LOG.d(TAG, prefix + method.getName());
        } catch (Throwable t) {
            String TAG = StringDecryptorKt.decryptFromBase64(new byte[]{}, 97);
            String prefix2 = XorDecoder.decode(new byte[]{}, 54);
            LOG.d(TAG, prefix2 + method.getName());
            if (!StringDecryptorKt.decryptFromBase64(new byte[]{}, 182).equals(method.getName())) {
                SdkManager.getInstance().getProxyClient().onCrash(t);
            }
        }
    }
}
