/*
 * Obtains and serves a server-issued device identifier. refresh starts pollingTask, which re-posts
 * itself once a second while the server config's retry limit allows, then resets the counter and
 * starts the shared Request2; that request launches a RequestTask which pulls device info and the
 * app key back from this manager and uploads them. serverIdHandler checks the reply code, and
 * parseServerResponse stores the returned ID, applies config values and notifies the registered
 * callback. getDeviceId answers synchronously from whatever is already cached or stored, falling
 * back to encoded error reports when nothing is available.
 */
package com.vivo.mobilead.antifraud.deviceid;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.text.TextUtils;
import android.util.Base64;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.antifraud.cellinfo.SystemUtils2;
import com.vivo.mobilead.antifraud.codec.ByteEncoder;
import com.vivo.mobilead.antifraud.codec.StringCodec;
import com.vivo.mobilead.antifraud.context.ConfigManager;
import com.vivo.mobilead.antifraud.context.ConfigManagerCache;
import com.vivo.mobilead.antifraud.context.CrashReporter;
import com.vivo.mobilead.antifraud.context.ServerConfig;
import com.vivo.mobilead.antifraud.context.config.ConfigSettings;
import com.vivo.mobilead.antifraud.context.report.CrashReportHolder;
import com.vivo.mobilead.antifraud.network.HttpSender;
import com.vivo.mobilead.antifraud.threads.PollingTask;
import com.vivo.mobilead.antifraud.threads.ThreadManager;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class DeviceIdManager implements IdProvider, KeyProvider {

    private final static String DEFAULT_KEY = null;
    private final static int DEFAULT_VALUE = -1;
    private final static int ERROR_NETWORK = -2;
    private final static int ERROR_SERVER = -3;
    private static int ERROR_UNKNOWN = -4;
    /**
     * Counts how many times pollingTask has re-posted itself; it is reset to 0 just before the
     * request is sent.
     */
    private AtomicInteger retryCount = new AtomicInteger(0);
    private PollingTask pollingTask = new PollingTask(true, 1) {
                @Override
                public final void run() {
                    try {
                        ServerConfig config = ConfigManager.getInstance().getServerConfig();
                        // Re-posts after 1000 ms while a config exists, its retry limit is
                        // positive, SystemUtils2.isUnavailable() is false and the incremented
                        // count stays within the limit. With a limit of 3 the counter reaches 1, 2
                        // and 3 on re-posts, and on the fourth run 4 > 3, so the request is sent
                        // about three seconds later; with no config or a limit of 0 it is sent on
                        // the first run.
                        if(config != null && config.getRetryLimit() > 0 && !SystemUtils2.isUnavailable() && DeviceIdManager.getRetryCount(DeviceIdManager.this).incrementAndGet() <= config.getRetryLimit()) {
                            ThreadManager.getInstance().postDelayed(this, 1, 1000L, false);
                        } else {
                            DeviceIdManager.getRetryCount(DeviceIdManager.this).set(0);
                            Request2 request = DeviceIdManager.getRequest(DeviceIdManager.this);
                            request.start2();
                        }
                    } catch (Exception e) {
                        // Any exception ends this run without rescheduling, so polling stops until
                        // refresh is called again.
                        ;
                    }

                }
            };
    private HttpSender.ResponseHandler serverIdHandler = new HttpSender.ResponseHandler<Object>(true, 2) {
                @Override
                public final void onResponse(String responseBody) {
                    try {
                        JSONObject resp = new JSONObject(responseBody);
                        int replyCode = resp.getInt(StringDecryptorKt.decode(new byte[]{}, 233));
                        // Only reply code 1100 counts as success; any other code goes through
                        // onFailure with that code.
                        if(replyCode != 1100) {
                            this.onFailure("", replyCode);
                        } else if(this.request.cancelled) {
                            VivoAntiFraud.getServerIdCallback().onError(ERROR_SERVER);
                        } else if(!DeviceIdManager.this.parseServerResponse(resp)) {
                            this.onFailure("", replyCode);
                        }
                    } catch (Exception e) {
                        // Unparseable bodies are ignored and no callback is made.
                        ;
                    }

                }

                @Override
                public final boolean onFailure(String errorMessage, int errorCode) {
                    // For code 1902, when another attempt remains the payload is rebuilt from
                    // fresh device info before the superclass decides; for example retryCount 0
                    // and maxRetries 2 give 1 < 2, so the payload is refreshed.
                    if(errorCode == 1902 && this.request.retryCount + 1 < this.request.maxRetries) {
                        String deviceInfo = DeviceIdStore.getInstance().getValue(VivoAntiFraud.option.isSecureMode() ? 1 : 0);
                        this.request.payload = deviceInfo.getBytes();
                    }

                    // When the superclass returns true, the payload is saved with the request tag
                    // for crash reporting and the callback receives a mapped error code.
                    boolean flag = super.onFailure(errorMessage, errorCode);
                    if(flag) {
                        CrashReportHolder.getInstance().saveReport(new String(this.request.payload), this.request.tag);
                        // map the failure code to the error code passed to the callback
                        int rspErrCode = ERROR_SERVER;
                        // Codes 0 and 1 give -1, 2 and 3 give -2, and anything else, such as 1902,
                        // gives -3.
                        switch(errorCode) {
                            case 0:
                            case 1:
                                rspErrCode = DEFAULT_VALUE;
                                break;
                            case 2:
                            case 3:
                                rspErrCode = ERROR_NETWORK;
                                break;
                            default:
                                rspErrCode = ERROR_SERVER;
                        }

                        if(VivoAntiFraud.getServerIdCallback() != null) {
                            VivoAntiFraud.getServerIdCallback().onError(rspErrCode);
                        }
                    }

                    return flag;
                }
            };
    /**
     * This manager is passed as both IdProvider and KeyProvider, so RequestTask calls
     * getDeviceInfo and getAppKey on this same instance.
     */
    private Request2 request = new Request2(this, this, true, 1, serverIdHandler, "");

    private DeviceIdManager() {
    }

    /**
     * Used by SingletonHolder to build the single instance through the private constructor.
     */
    public DeviceIdManager(byte marker) {
        this();
    }

    public static DeviceIdManager getInstance() {
        return DeviceIdManager.SingletonHolder.getInstance();
    }

    /**
     * Returns null for an empty value and the value unchanged if it already starts with a fixed
     * marker. An empty prefix is replaced by a default first. A prefix starting with a second
     * marker is joined directly; otherwise a prefix equal to the value is replaced, and a leading
     * constant chosen by primary goes before prefix and value.
     */
    public static String joinPrefixed(String prefix, String value, boolean primary) {
        if(TextUtils.isEmpty(value)) {
            return null;
        }
        if(TextUtils.isEmpty(prefix)) {
            prefix = XorDecoder.decode(new byte[]{}, 136);
        }
        if(value.startsWith(StringDecryptorKt.decode(new byte[]{}, 250))) {
            return value;
        }
        StringBuilder builder;
        if(prefix.startsWith(XorDecoder.decode(new byte[]{}, 227))) {
            builder = new StringBuilder();
        } else {
            if(prefix.equals(value)) {
                prefix = StringDecryptorKt.decode(new byte[]{}, 167);
            }
            builder = primary ? new StringBuilder(StringDecryptorKt.decode(new byte[]{}, 136)) : new StringBuilder(XorDecoder.decode(new byte[]{}, 251));
        }
        return builder.append(prefix).append(value).toString();
    }

    /**
     * Missing fields default to -1, so ConfigSettings is updated only when both values are present
     * and non-negative; note update takes expiration before frequency.
     */
    private static void applyConfig(JSONObject replyBody) {
        int configUpdateFrequency = replyBody.optInt(XorDecoder.decode(new byte[]{}, 123), DEFAULT_VALUE);
        int configCacheExpiration = replyBody.optInt(StringDecryptorKt.decode(new byte[]{}, 155), DEFAULT_VALUE);
        if(configUpdateFrequency >= 0 && configCacheExpiration >= 0) {
            ConfigSettings.getInstance().update(configCacheExpiration, configUpdateFrequency);
        }
    }

    public static AtomicInteger getRetryCount(DeviceIdManager instance) {
        return instance.retryCount;
    }

    public static Request2 getRequest(DeviceIdManager instance) {
        return instance.request;
    }

    /**
     * Each call starts a new thread running DeviceIdRunnable with the force flag and callback.
     */
    public final void requestDeviceId(VivoAntiFraud.IServerSmidCallback serverIdCallback, boolean force) {
        (new Thread(new DeviceIdRunnable(this, force, serverIdCallback))).start();
    }

    public final boolean parseServerResponse(JSONObject response) {
        String serverId = "";
        try {
            // A missing nested object throws and returns false before anything is stored.
            JSONObject payload = response.getJSONObject(StringCodec.decodeInvertedHex(StringDecryptorKt.decode(new byte[]{}, 80)));
            serverId = payload.optString(StringCodec.decodeInvertedHex(StringDecryptorKt.decode(new byte[]{}, 117)));
            int configUpdateFrequency = payload.optInt(XorDecoder.decode(new byte[]{}, 106), DEFAULT_VALUE);
            int configCacheExpiration = payload.optInt(StringDecryptorKt.decode(new byte[]{}, 240), DEFAULT_VALUE);
            // Config values are applied before the ID check, so they can take effect even when
            // this method returns false.
            if(configUpdateFrequency >= 0 && configCacheExpiration >= 0) {
                ConfigSettings.getInstance().update(configCacheExpiration, configUpdateFrequency);
            }

            if(TextUtils.isEmpty(serverId)) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }

        try {
            // Reached only with a non-empty ID; the cache in ConfigManagerCache is set only when a
            // callback is registered.
            DeviceIdentifier.getInstance().saveValue(serverId);
            if(VivoAntiFraud.getServerIdCallback() != null) {
                ConfigManagerCache.serverId = serverId;
                VivoAntiFraud.getServerIdCallback().onSuccess(XorDecoder.decode(new byte[]{}, 73) + serverId);
            }

            ThreadManager.releaseAll();
            return true;
        } catch (Exception e) {
            // Returns true even if storing or notifying throws, so the handler does not treat the
            // reply as a failure.
            return true;
        }
    }

    /**
     * Synchronized fallback chain: cached server ID, then the hashed stored identifier, then
     * DeviceIdStore's default value, then a mode-specific stored value. Each branch returns its
     * own prefix constant plus the value, and when no value exists an encoded crash report is
     * returned instead of throwing.
     */
    public final synchronized String getDeviceId() {
        if(!TextUtils.isEmpty(ConfigManagerCache.serverId)) {
            return StringDecryptorKt.decode(new byte[]{}, 193) + ConfigManagerCache.serverId;
        } else {
            String hashedDeviceIdentifier = DeviceIdentifier.getInstance().getHashedValue();
            if(!TextUtils.isEmpty(hashedDeviceIdentifier)) {
                // Caching the hashed value means later calls return it through the first branch,
                // with that branch's prefix.
                ConfigManagerCache.serverId = hashedDeviceIdentifier;
                return StringDecryptorKt.decode(new byte[]{}, 122) + ConfigManagerCache.serverId;
            } else {
                String deviceId = DeviceIdStore.getInstance().getValue();
                if(!TextUtils.isEmpty(deviceId)) {
                    return XorDecoder.decode(new byte[]{}, 4) + deviceId;
                } else if(VivoAntiFraud.option == null) {
                    String message = StringCodec.decodeInvertedHex(StringDecryptorKt.decode(new byte[]{}, 249));

                    try {
                        String report = CrashReporter.getInstance().toJsonReport(new IllegalAccessException(message));
                        return XorDecoder.decode(new byte[]{}, 237) + ByteEncoder.encode(report.getBytes());
                    } catch (Exception e) {
                        return XorDecoder.decode(new byte[]{}, 28) + Base64.encodeToString((message + StringDecryptorKt.decode(new byte[]{}, 185) + e).getBytes(), 0);
                    }
                } else {
                    // Secure mode selects variant 1, otherwise variant 0.
                    String value = DeviceIdStore.getInstance().getValue(VivoAntiFraud.option.isSecureMode() ? 1 : 0);
                    if(!TextUtils.isEmpty(value)) {
                        try {
                            return StringDecryptorKt.decode(new byte[]{}, 96) + ByteEncoder.encode(value.getBytes());
                        } catch (Exception e) {
                            try {
                                String report = CrashReporter.getInstance().toJsonReport(e);
                                return StringDecryptorKt.decode(new byte[]{}, 180) + ByteEncoder.encode(report.getBytes());
                            } catch (Exception reportError) {
                                return StringDecryptorKt.decode(new byte[]{}, 25) + Base64.encodeToString(reportError.toString().getBytes(), 0);
                            }
                        }
                    } else {
                        try {
                            // When no stored value exists, a report of an IllegalStateException is
                            // encoded and returned in place of an ID.
                            return XorDecoder.decode(new byte[]{}, 35) + ByteEncoder.encode(CrashReporter.getInstance().toJsonReport(new IllegalStateException()).getBytes());
                        } catch (IOException e) {
                            return StringDecryptorKt.decode(new byte[]{}, 64) + Base64.encodeToString(e.toString().getBytes(), 0);
                        }
                    }
                }
            }
        }
    }

    @Override
    public String getDeviceInfo() {
        boolean enable = true;
        ServerConfig serverConfig = ConfigManager.getInstance().getServerConfig();
        // Only an explicitly disabled server config clears the flag; a missing config keeps it
        // enabled.
        if(serverConfig != null && !serverConfig.isEnabled()) {
            enable = false;
        }

        // Bit 0 marks secure mode and bit 1 marks enabled: secure mode with no config gives 1 | 2
        // = 3, while a disabled config without secure mode gives 0.
        return DeviceIdStore.getInstance().getValue((VivoAntiFraud.option.isSecureMode() ? 1 : 0) | (enable ? 2 : 0));
    }

    public final void refresh() {
        // Starts the wait-then-send cycle driven by pollingTask.
        this.pollingTask.start();
    }

    @Override
    public String getAppKey() {
        return VivoAntiFraud.option.getAppKey();
    }

    public static class Request2 {

        private static String buildType = "release";
        private static String sdkVersion = "";
        private static String extraParams = "";
        private static int maxRetries = -1;
        private static boolean debugEnabled = false;
        private static boolean cacheEnabled = false;
        private static String basePackage = "com.vivo.mobilead.antifraud";
        /**
         * These four fields are filled by RequestTask just before each upload.
         */
        private IdProvider idProvider;
        private String tag;
        private String deviceId;
        private KeyProvider keyProvider;
        private String sessionKey;
        public boolean active;
        public int priority;
        public HttpSender.ResponseHandler<?> callback;

        public Request2() {
        }

        public Request2(IdProvider idProvider, KeyProvider keyProvider, boolean active, int priority, HttpSender.ResponseHandler<?> callback, String tag) {
            this.deviceId = DEFAULT_KEY;
            this.sessionKey = DEFAULT_KEY;
            this.keyProvider = null;
            this.callback = null;
            this.idProvider = idProvider;
            this.keyProvider = keyProvider;
            this.active = true;
            this.priority = 1;
            this.callback = callback;
            this.tag = tag;
        }

        public static IdProvider getIdProvider(DeviceIdManager.Request2 instance) {
            return instance.idProvider;
        }

        public static String setDeviceId(DeviceIdManager.Request2 instance, String deviceId) {
            instance.deviceId = deviceId;
            return deviceId;
        }

        /**
         * Does nothing unless the options are enabled; otherwise a new RequestTask is started for
         * every call.
         */
        private void execute(boolean force) {
            if(VivoAntiFraud.option.isEnabled()) {
                (new RequestTask(this, force, this.priority, false, 0L, false)).start();
            }

        }

        public static String getSessionKey(DeviceIdManager.Request2 instance) {
            return instance.sessionKey;
        }

        public static String getDeviceId(DeviceIdManager.Request2 instance) {
            return instance.deviceId;
        }

        public static KeyProvider getKeyProvider(DeviceIdManager.Request2 instance) {
            return instance.keyProvider;
        }

        public static String setSessionKey(DeviceIdManager.Request2 instance, String sessionKey) {
            instance.sessionKey = sessionKey;
            return sessionKey;
        }


        /**
         * Passes the active flag through as the task's force flag.
         */
        public final void start2() {
            this.execute(this.active);
        }
    }

    public static final class SingletonHolder {
        /**
         * Class initialization of this holder creates the instance once, on the first getInstance
         * call.
         */
        private static final DeviceIdManager INSTANCE = new DeviceIdManager((byte) 0);

        private SingletonHolder() {
        }

        public static DeviceIdManager getInstance() {
            return SingletonHolder.INSTANCE;
        }
    }
}
