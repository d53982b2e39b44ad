/*
 * Reports whether the version returned by SDKStatus.getSDKVersion() equals a version string
 * decoded at call time; only an exact, case-sensitive match gives true, and a null SDK version
 * gives false.
 */
package com.vivo.mobilead.util.sdkcheck;

import app.crypto.text.XorDecoder;

import com.qq.e.comm.managers.status.SDKStatus;

public class GdtVersionCheck
{
    public static boolean isSdkMatch()
    {
        String bytePlusSdkVersion = SDKStatus.getSDKVersion();
        String trueSdkVersion = XorDecoder.decode(new byte[]{
        },17);
        if (trueSdkVersion.equals(bytePlusSdkVersion))
        {
            return true;
        }
        return false;
    }
}
