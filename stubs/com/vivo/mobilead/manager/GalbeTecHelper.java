// Stand-in for the ad SDK's central manager (not in the source): holds the app context; its server-side init is absent and fails.
package com.vivo.mobilead.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.VivoAdError;

public class GalbeTecHelper {
    private static final GalbeTecHelper INSTANCE = new GalbeTecHelper();
    private Context context;
    private Activity activity;
    private boolean initialized;
    private boolean agreePrivacy;
    private int requestCount;

    public static GalbeTecHelper from() {
        return INSTANCE;
    }

    public void applicationInit(Application application, VAdConfig config, VInitCallback callback) {
        if (application != null) {
            this.context = application.getApplicationContext();
        }
        if (callback != null) {
            callback.failed(new VivoAdError(402000, ""));
        }
    }

    public void setAgreePrivacyStrategy(boolean agree) {
        this.agreePrivacy = agree;
    }

    public Context getContext() {
        return context;
    }

    public Activity getActivity() {
        return activity;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isSmallCardEnabled() {
        return false;
    }

    public void recordRequest(int type) {
        requestCount++;
    }

    public boolean isDeviceInfoAllowed() {
        return agreePrivacy;
    }

    public int getPrivacyLevel() {
        return 0;
    }

    public int getState() {
        return initialized ? 1 : 0;
    }

    public String getClientId() {
        return "";
    }

    public int getClientState() {
        return 0;
    }

    public String getAppInfo() {
        return "";
    }

    public String getHost() {
        return "";
    }

    private final ThirdPartyConfig sdkConfig = new ThirdPartyConfig();

    public ThirdPartyConfig getSdkConfig() {
        return sdkConfig;
    }

    // Which other ad networks the server config enables: no server config arrives, so none.
    public static class ThirdPartyConfig {
        public boolean isTt() {
            return false;
        }

        public boolean isGdt() {
            return false;
        }

        public boolean isKs() {
            return false;
        }

        public boolean isThird() {
            return false;
        }
    }
}
