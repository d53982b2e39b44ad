/*
 * Builds the parameter map sent with a report request, and keeps one lazily created instance
 * shared across the process. reportParams fills the map through fillParams and sends it with
 * DataRequester, under one of two decrypted suffixes chosen by type. fillParams adds the product
 * name, the stored identifier, the time, versions, type, key, server values and session details,
 * then calls addDeviceIds. addDeviceIds may add further device identifiers, depending on values
 * already in the map and on BLOCKED_VALUES. The instance also owns a background handler thread and
 * a cached random identifier that ChannelStore persists.
 */
package com.vivo.unionsdk.params;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptor;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.vivo.sdkplugin.report.ConfigManager;
import com.vivo.sdkplugin.report.QueryParams;
import com.vivo.unionsdk.ChannelStore;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.config.ConfigStore;
import com.vivo.unionsdk.config.OaidInfo;
import com.vivo.unionsdk.control.SdkStarter;
import com.vivo.unionsdk.dynamic.client.internal.ClientSession;
import com.vivo.unionsdk.request.DataRequester;
import com.vivo.unionsdk.open.IdInfo;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class DeviceParams {

    private Context context;
    /**
     * Filled on the first getUniqueId call and reused after that.
     */
    private String cachedUuid;
    private static DeviceParams instance;
    /**
     * Bound to the looper of the thread started in the constructor.
     */
    private android.os.Handler handler;

    // values of the checked parameter for which no device ids are added
    private static final List<String> BLOCKED_VALUES = new ArrayList<String>() {{
        add(StringDecryptor.decrypt(new byte[]{}, 220));
        add(XorDecoder.decode(new byte[]{}, 133));
        add(StringDecryptor.decrypt(new byte[]{}, 152));
        add(StringDecryptor.decrypt(new byte[]{}, 41));
        add(StringDecryptor.decrypt(new byte[]{}, 97));
        add(XorDecoder.decode(new byte[]{}, 225));
        add(StringDecryptor.decrypt(new byte[]{}, 133));
        add(XorDecoder.decode(new byte[]{}, 57));
        add(XorDecoder.decode(new byte[]{}, 117));
        add(StringDecryptor.decrypt(new byte[]{}, 10));
        add(StringDecryptor.decrypt(new byte[]{}, 163));
        add(StringDecryptor.decrypt(new byte[]{}, 177));
    }};

    /**
     * The thread must be started before its looper is read, because HandlerThread.getLooper
     * returns null for a thread that is not alive.
     */
    private DeviceParams(Context context) {
        this.context = context;

        HandlerThread ht = new HandlerThread(XorDecoder.decode(new byte[]{}, 98));
        ht.start();
        this.handler = new Handler(ht.getLooper());
    }

    /**
     * Synchronized so that concurrent first calls create only one instance. The application
     * context is stored, and later calls ignore their context argument.
     */
    public static synchronized DeviceParams getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceParams(context.getApplicationContext());
        }
        return instance;
    }

    public Handler getHandler() {
        return handler;
    }

    public static void reportParams(HashMap<String, String> params, Context context, int type, String appKey, String serverUrl, String inputData, boolean needAppChannel) {
        fillParams(params, context, type, appKey, serverUrl, inputData, needAppChannel);
        // A type of 0 selects the first suffix; any other value, negatives included, selects the
        // second.
        String suffix = type == 0 ? XorDecoder.decode(new byte[]{}, 65) : XorDecoder.decode(new byte[]{}, 213);

        DataRequester.request(suffix, params, null, null);
    }

    /**
     * Looks in memory first, then in ChannelStore, and last creates a random UUID that it saves
     * for next time; an empty stored value counts as absent.
     */
    public String getUniqueId() {
        if (TextUtils.isEmpty(cachedUuid)) {
            cachedUuid = ChannelStore.getInstance(context).loadUuid();
            if (TextUtils.isEmpty(cachedUuid)) {
                cachedUuid = UUID.randomUUID().toString();
                ChannelStore.getInstance(context).saveUuid(cachedUuid);
            }
        }
        return cachedUuid;
    }

    private static void fillParams(HashMap<String, String> params, Context context, int type, String appKey, String serverUrl, String inputData, boolean needAppChannel) {
        if (params == null) {
            params = new HashMap<>();
        }
        // Server values are looked up only when serverUrl is empty. A config found for appKey
        // supplies both serverUrl and inputData; otherwise only serverUrl is replaced and
        // inputData keeps the caller's value.
        if (TextUtils.isEmpty(serverUrl)) {
            QueryParams selectedSetup = ConfigManager.getInstance().findByPackage(appKey);
            if (selectedSetup != null) {
                serverUrl = selectedSetup.getEffectiveValue();
                inputData = selectedSetup.getDefaultValue();
            } else {
                serverUrl = ConfigManager.getInstance().getCurrentPackage();
            }
        }
        String model = Device.getProductName();
        params.put(StringDecryptor.decrypt(new byte[]{}, 121), model);
        // The value stored here is the persistent random identifier from getUniqueId.
        String mac = DeviceParams.getInstance(context).getUniqueId();
        params.put(XorDecoder.decode(new byte[]{}, 57), mac);
        String timestamps = String.valueOf(System.currentTimeMillis());
        params.put(XorDecoder.decode(new byte[]{}, 194), timestamps);
        String ant = StringDecryptor.decrypt(new byte[]{}, 116);
        // Formatting the date is guarded, so a failure is only logged and this one entry is
        // skipped.
        try {
            String dates = String.valueOf(new Date(System.currentTimeMillis()));
            params.put(ant, dates);
        } catch (Throwable e) {
            String msg = e.toString();
            LOG.i(StringDecryptor.decrypt(new byte[]{}, 142), msg);
        }
        String account = Helpers.formatPackageVersion(context);
        params.put(XorDecoder.decode(new byte[]{}, 172), account);
        String emailv = String.valueOf(type);
        params.put(StringDecryptor.decrypt(new byte[]{}, 221), emailv);
        params.put(StringDecryptor.decrypt(new byte[]{}, 36), appKey);
        params.put(XorDecoder.decode(new byte[]{}, 112), XorDecoder.decode(new byte[]{}, 221));
        params.put(XorDecoder.decode(new byte[]{}, 5), serverUrl);
        params.put(XorDecoder.decode(new byte[]{}, 232), inputData);
        // The extra version code is added only while SdkStarter reports that it is running.
        if (SdkStarter.getInstance().isRunning()) {
            String vcs = "" + Helpers.getAppVersionCode(context, XorDecoder.decode(new byte[]{}, 22));
            params.put(StringDecryptor.decrypt(new byte[]{}, 9), vcs);
        }
        String andvda = String.valueOf(Build.VERSION.SDK_INT);
        params.put(XorDecoder.decode(new byte[]{}, 135), andvda);
        // The session id is stored with a decrypted constant in front of it.
        String ssid = XorDecoder.decode(new byte[]{}, 238) + ClientSession.getInstance().getSessionId();
        params.put(StringDecryptor.decrypt(new byte[]{}, 22), ssid);
        // Channel info is fetched only when the caller asks for it.
        if (needAppChannel) {
            String appChannel = ChannelInfoManager.getInstance().getChannelInfo();
            params.put(XorDecoder.decode(new byte[]{}, 126), appChannel);
        }
        // Runs last because addDeviceIds reads values from the map to decide what to add.
        addDeviceIds(params, context);
    }

    /**
     * Reads two map values by decrypted keys to decide whether identifiers may be added; a missing
     * or empty first value never counts as blocked.
     */
    public static void addDeviceIds(HashMap<String, String> params, Context context) {
        String model = params.get(StringDecryptor.decrypt(new byte[]{}, 84));
        // A value found in BLOCKED_VALUES stops the method after a single log line.
        if (!TextUtils.isEmpty(model) && BLOCKED_VALUES.contains(model)) {
            LOG.i(StringDecryptor.decrypt(new byte[]{}, 216), StringDecryptor.decrypt(new byte[]{}, 58));
            return;
        }

        String key = params.get(StringDecryptor.decrypt(new byte[]{}, 159));
        // Identifiers are added when the first value equals neither decrypted constant, or when
        // the second value is non-empty; otherwise only a log line is written. Because && binds
        // tighter than ||, a non-empty second value lets identifiers through even when the first
        // value equals one of the constants.
        if (!TextUtils.equals(model, StringDecryptor.decrypt(new byte[]{}, 213)) && !TextUtils.equals(model, XorDecoder.decode(new byte[]{}, 59)) || !TextUtils.isEmpty(key))
        {
            // Only on API level 28 and above.
            if (Build.VERSION.SDK_INT >= 28) {
                // add the VAID and OAID where available
                IdInfo identification = Device.getDeviceAvalidIds(context);
                if (identification != null) {
                    String vaid = identification.getVaid();
                    params.put(XorDecoder.decode(new byte[]{}, 30), vaid);
                    // The OAID is read only when the returned object is an OaidInfo. An empty
                    // result falls back to the value saved in ConfigStore, which defaults to an
                    // empty string.
                    String oaidValue = identification instanceof OaidInfo ? ((OaidInfo) identification).getOaid() : "";
                    if (TextUtils.isEmpty(oaidValue)) {
                        ConfigStore configStore = new ConfigStore(context);
                        oaidValue = configStore.getString(StringDecryptor.decrypt(new byte[]{}, 84), "");
                    }
                    params.put(StringDecryptor.decrypt(new byte[]{}, 172), oaidValue);
                } else {
                    // With no id object available, two keys are still written with empty values.
                    params.put(StringDecryptor.decrypt(new byte[]{}, 233), "");
                    params.put(StringDecryptor.decrypt(new byte[]{}, 95), "");
                }
            }
            // The IMEI is read only when there is a context, the stored preference flag is true
            // and the API level is below 29; the flag defaults to false when absent.
            if (context != null && PreferenceManager.getDefaultSharedPreferences(context).getBoolean(StringDecryptor.decrypt(new byte[]{}, 138), false) && Build.VERSION.SDK_INT < 29) {
                String imei = Device.getImei(context);
                params.put(StringDecryptor.decrypt(new byte[]{}, 243), imei);
            }
        }else{
            LOG.i(XorDecoder.decode(new byte[]{}, 139), XorDecoder.decode(new byte[]{}, 218));
        }
    }
}
