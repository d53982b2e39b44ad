// Stand-in for the anti-fraud SDK's entry point (not in the source).
package com.vivo.mobilead.antifraud;

import android.app.Application;

import com.vivo.mobilead.antifraud.context.ContextHolder;

import java.util.Set;

public class VivoAntiFraud {
    public static VivoOption option;
    private static IServerSmidCallback serverIdCallback;

    public static boolean create(Application application, VivoOption vivoOption) {
        if (application == null || vivoOption == null) {
            return false;
        }
        ContextHolder.context = application.getApplicationContext();
        option = vivoOption;
        return true;
    }

    public static void registerServerIdCallback(IServerSmidCallback callback) {
        serverIdCallback = callback;
    }

    public static IServerSmidCallback getServerIdCallback() {
        return serverIdCallback;
    }

    public interface IServerSmidCallback {
        void onError(int code);

        void onSuccess(String smid);
    }

    public static class VivoOption {
        private String organization;
        private String appId;
        private String publicKey;
        private String url;
        private String confUrl;
        private String appKey;
        private String mediaId;
        private String version;
        private String packageName;
        private boolean secureMode;
        private boolean enabled = true;
        private Set<String> notCollect;

        public void setOrganization(String organization) { this.organization = organization; }
        public String getOrganization() { return organization; }
        public void setAppId(String appId) { this.appId = appId; }
        public String getAppId() { return appId; }
        public void setPublicKey(String publicKey) { this.publicKey = publicKey; }
        public void setUrl(String url) { this.url = url; }
        public void setConfUrl(String confUrl) { this.confUrl = confUrl; }
        public void setNotCollect(Set<String> notCollect) { this.notCollect = notCollect; }
        public void setAppKey(String appKey) { this.appKey = appKey; }
        public String getAppKey() { return appKey; }
        public void setMediaId(String mediaId) { this.mediaId = mediaId; }
        public String getMediaId() { return mediaId; }
        public void setVersion(String version) { this.version = version; }
        public String getVersion() { return version; }
        public void setPackageName(String packageName) { this.packageName = packageName; }
        public String getPackageName() { return packageName; }
        public void setSecureMode(boolean secureMode) { this.secureMode = secureMode; }
        public boolean isSecureMode() { return secureMode; }
        public void setEnabled(boolean enabled) { this.enabled = enabled; }
        public boolean isEnabled() { return enabled; }
    }
}
