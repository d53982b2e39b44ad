/*
 * Lets a broadcast switch the SDK's log control on or off on vivo phones.
 * registerLogSwitchReceiver registers a new instance on the application context for a single
 * action. onReceive, on that action, reads a system property by reflection through
 * isVivoSystemFlagSet and sets both VADLog and VOpenLog to the result. The flag is read again on
 * every broadcast and is not taken from the intent, so the broadcast only triggers a fresh read.
 */
package com.vivo.mobilead.receiver;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.mobilead.util.ThrowableMessage;

import java.lang.reflect.Method;

import vivo.util.VLog;

/**
 * 广播拉起关闭vlog
 * */
public class LogSwitchReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        // Every failure in handling is swallowed, so a bad broadcast cannot crash the receiving
        // process.
        try {
            final String action = intent.getAction();
            // Any other action, including a null one, which TextUtils.equals handles, is ignored.
            if (!TextUtils.equals(StringDecryptorKt.decryptFromBase64(new byte[]{}, 84), action)) {
                return;
            }

            boolean isVivoSystemFlagSet = isVivoSystemFlagSet();
            VADLog.i(StringDecryptorKt.decryptFromBase64(new byte[]{}, 97), XorDecoder.decode(new byte[]{}, 151) + isVivoSystemFlagSet);

            // 设置vivoad vlog开关
            VADLog.setLogCtrlOpen(isVivoSystemFlagSet);

            // Both loggers get the same value, so they stay in step after every broadcast.
            VOpenLog.setLogCtrlOpen(isVivoSystemFlagSet);

            VADLog.i(XorDecoder.decode(new byte[]{}, 233), StringDecryptorKt.decryptFromBase64(new byte[]{}, 72) + isVivoSystemFlagSet);

        } catch (Throwable t) {
            //no-op
        }
    }

    /**
     * 通过反射读取系统属性并与预期值比较
     * @return 相等时返回true，否则返回false
     */
    public static boolean isVivoSystemFlagSet() {
        // The class name, method name and expected value are built before the vivo check, so they
        // are produced even when the method returns false early.
        String system = StringDecryptorKt.decryptFromBase64(new byte[]{}, 203);
        String get = XorDecoder.decode(new byte[]{}, 82);
        String result = XorDecoder.decode(new byte[]{}, 242);

        try {
            // On non-vivo phones the result is false without any reflection.
            if (!SystemUtils.isVivoPhone()) {
                return false;
            }

            Class<?> systemProperties = Class.forName(system);
            Method method = systemProperties.getMethod(get, String.class, String.class);
            // The method is invoked with a null receiver, so it must be static and take two
            // strings; true only when the returned text equals the expected value.
            return TextUtils.equals(result, (String) method.invoke(null, XorDecoder.decode(new byte[]{}, 107), XorDecoder.decode(new byte[]{}, 46)));
        } catch (Throwable t) {
            // Any reflection failure is logged and gives false, which turns log control off in
            // onReceive.
            VLog.e(StringDecryptorKt.decryptFromBase64(new byte[]{}, 57), XorDecoder.decode(new byte[]{}, 228) + ThrowableMessage.of(t));
        }
        return false;
    }

    /**
     * 注册接收器
     * @param context for register.
     * @return true: Successfully registered. otherwise: false.
     */
    public static boolean registerLogSwitchReceiver(Context context) {
        if (context == null) {
            return false;
        }
        try {
            if (!SystemUtils.isVivoPhone()) {
                return false;
            }
            // Registering on the application context ties the receiver to the application's
            // lifetime rather than to the caller's.
            Context targetContext = context.getApplicationContext();
            IntentFilter filter = new IntentFilter();
            filter.addAction(StringDecryptorKt.decryptFromBase64(new byte[]{}, 11));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // RECEIVER_EXPORTED lets broadcasts from other apps reach the receiver. Each call
                // registers a new instance, so calling this twice makes one broadcast be handled
                // twice.
                targetContext.registerReceiver(new LogSwitchReceiver(), filter, Context.RECEIVER_EXPORTED);
            } else {
                targetContext.registerReceiver(new LogSwitchReceiver(), filter);
            }
            return true;
        } catch (Throwable e) {
            VLog.e(XorDecoder.decode(new byte[]{}, 44), XorDecoder.decode(new byte[]{}, 7) + ThrowableMessage.of(e));
            return false;
        }
    }
}
