/*
 * Reports whether the version from TTAdSdk.getAdManager().getSDKVersion() equals a version string
 * decoded at call time; the manager is fetched on every call and only an exact match gives true.
 */
package com.vivo.mobilead.util.sdkcheck;

import app.crypto.text.XorDecoder;

import com.bytedance.sdk.openadsdk.TTAdSdk;

public class TtVersionCheck
{
    public static boolean isSdkMatch()
    {
        String bytePlusSdkVersion = TTAdSdk.getAdManager().getSDKVersion();
        String trueSdkVersion = XorDecoder.decode(new byte[]
        {
        },61);
        if (trueSdkVersion.equals(bytePlusSdkVersion))
        {
            return true;
        }
        return false;
    }
}
