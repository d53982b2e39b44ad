/*
 * Opens the privacy policy when passed true and the user agreement otherwise, both through static
 * SdkNativeBridge calls.
 */
package com.customize.views;

import android.content.Context;

import app.ads.sdk.SdkNativeBridge;

public class PrivicyHelper {
    private final Context context;

    public PrivicyHelper(Context context) {
        this.context = context;
    }

    public void showPrivacy(boolean privacyPolicy) {
        if (privacyPolicy) {
            SdkNativeBridge.openPrivacyPolicy();
        } else {
            SdkNativeBridge.openUserAgreement();
        }
    }
}
