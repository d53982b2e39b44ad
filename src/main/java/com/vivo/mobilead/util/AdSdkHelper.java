/*
 * Wraps the ad SDK's startup, its privacy switches and the gathering of request parameters into
 * static calls. initSdk sets a conversion option map, initializes without starting, then starts
 * asynchronously. The start listener writes the shared volatile flag that isSdkStarted reads.
 * collectSdkParams builds its map step by step and returns at the first SDK call that throws, so
 * later keys are absent when an earlier call fails. The privacy setters pass their flags straight
 * to the global settings.
 */
package com.vivo.mobilead.util;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;

import java.util.HashMap;
import java.util.Map;

/**
 * Ad SDK 初始化及隐私配置相关能力。
 */
public class AdSdkHelper {

    /**
     * Stays false until the start listener runs; volatile so a read on another thread sees the
     * listener's write.
     */
    private static volatile boolean sdkStarted = false;

    /**
     * 收集广告 SDK 所需的参数。
     *
     * @param appId 应用 id
     * @return 参数 Map
     */
    public static Map<String, String> collectSdkParams(String appId) {
        Map<String, String> params = new HashMap<>();
        // These four keys are always present with empty values, even when appId is empty or every
        // later call fails.
        params.put(XorDecoder.decode(new byte[]{}, 189), "");
        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 151), "");
        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 110), "");
        params.put(XorDecoder.decode(new byte[]{}, 150), "");
        if (TextUtils.isEmpty(appId)) {
            return params;
        }
        String buyerIdKey = XorDecoder.decode(new byte[]{}, 183);
        try {
            // If the buyer-id call throws, the method returns here, so neither the SDK info nor
            // the appId entry is added.
            params.put(buyerIdKey, GDTAdSdk.getGDTAdManger().getBuyerId(null));
        } catch (Exception e) {
            return params;
        }
        String sdkInfoKey = StringDecryptorKt.decryptFromBase64(new byte[]{}, 255);
        try {
            params.put(sdkInfoKey, GDTAdSdk.getGDTAdManger().getSDKInfo(appId));
            // Added after getSDKInfo, so appId appears only when that call succeeded.
            params.put(XorDecoder.decode(new byte[]{}, 116), appId);
        } catch (Exception e) {
            return params;
        }
        String managerValueKey = StringDecryptorKt.decryptFromBase64(new byte[]{}, 217);
        try {
            // Last step, so a failure here is swallowed and the map keeps every entry added
            // earlier.
            params.put(managerValueKey, com.vivo.mobilead.manager.h.getInstance().a());
        } catch (Exception e) {
        }
        return params;
    }

    /**
     * 初始化并启动 Ad SDK，启动成功时输出耗时日志。
     *
     * @param context 上下文
     * @param mediaId media_id
     */
    public static void initSdk(Context context, String mediaId) {
        // A null context or empty mediaId makes the call a no-op and leaves the started flag
        // unchanged.
        if (context == null || TextUtils.isEmpty(mediaId)) {
            return;
        }
        // Taken before init, so the success log reports milliseconds from init to callback, e.g. a
        // start at 1000 and success at 1250 logs 250.
        final long startTime = System.currentTimeMillis();
        // 在 initWithoutStart 调用之前设置
        Map<String, Boolean> convOp = new HashMap<>();
        convOp.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 64), false);
        GlobalSetting.setConvOptimizeInfo(convOp);
        GDTAdSdk.initWithoutStart(context, mediaId);
        // start returns before the SDK finishes, so isSdkStarted can still read false right after
        // initSdk returns.
        GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
            @Override
            public void onStartFailed(Exception e) {
                // A failed start clears the flag even if an earlier start had succeeded.
                setSdkStarted(false);
                VADLog.w(StringDecryptorKt.decryptFromBase64(new byte[]{}, 39), XorDecoder.decode(new byte[]{}, 72), e);
            }

            @Override
            public void onStartSuccess() {
                setSdkStarted(true);
                String msg = XorDecoder.decode(new byte[]{}, 102) + (System.currentTimeMillis() - startTime);
                VOpenLog.e(XorDecoder.decode(new byte[]{}, 232), msg);
            }
        });
    }

    /**
     * sdk 是否已经启动
     */
    public static boolean isSdkStarted() {
        return sdkStarted;
    }

    /**
     * Returns its argument so a caller can set and test in one expression.
     */
    public static boolean setSdkStarted(boolean started) {
        sdkStarted = started;
        return started;
    }

    /**
     * 透传 vivo SDK 的隐私策略同意状态到 Ad SDK。
     *
     * @param agreed true 表示用户同意隐私策略
     */
    public static void setPrivacyAgreed(boolean agreed) {
        GlobalSetting.setAgreePrivacyStrategy(agreed);
    }

    /**
     * 透传 vivo SDK 的安装状态敏感信息收集开关到 Ad SDK。
     *
     * @param enabled true 表示允许收集安装状态相关敏感信息
     */
    public static void setInstallStatusCollectEnabled(boolean enabled) {
        GlobalSetting.setEnableCollectAppInstallStatus(enabled);
    }
}
