/*
 * Reports whether KsAdSDK.getSDKVersion() equals a version string decoded from Base64 input at
 * call time; a null or differing SDK version gives false, and only an exact match gives true.
 */
package com.vivo.mobilead.util.sdkcheck;

import app.crypto.text.StringDecryptorKt;

import com.kwad.sdk.api.KsAdSDK;

public class KsVersionCheck
{
    public static boolean isSdkMatch()
    {
        String bytePlusSdkVersion = KsAdSDK.getSDKVersion();
        String trueSdkVersion = StringDecryptorKt.decryptFromBase64(new byte[]{},247);
        if (trueSdkVersion.equals(bytePlusSdkVersion))
        {
            return true;
        }
        return false;
    }
}
