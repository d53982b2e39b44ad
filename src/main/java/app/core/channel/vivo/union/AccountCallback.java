/*
 * Receives vivo account events and handles each one natively: a login with a name, an open id and
 * a token, a cancelled login, and a logout with a code. The UnionSdk and ResultCallback passed to
 * the constructor are kept in final fields, so they cannot be replaced afterwards.
 */
package app.core.channel.vivo.union;

import android.support.util.tlHwJcdc;

import app.callback.ResultCallback;

import com.vivo.unionsdk.open.VivoAccountCallback;

/** 用户登录回调
 */
public class AccountCallback implements VivoAccountCallback{
    public final UnionSdk sdk;
    public final ResultCallback callback;

    static {
        tlHwJcdc.classes3Init0(407);
    }

    public  AccountCallback(UnionSdk sdk,final ResultCallback callback){
        this.sdk = sdk;
        this.callback = callback;
    }
    @Override
    public native void onVivoAccountLogin(String name, String openId, String token);
    @Override
    public native void onVivoAccountLoginCancel();
    @Override
    public native void onVivoAccountLogout(int code);
}
