/*
 * Keeps a local copy of remote key/value configuration and refreshes it from the server no more
 * often than a configurable interval. init must run before anything else, because it creates the
 * store, listener list and main-thread handler that every other method uses. checkForUpdate
 * decides whether a server fetch is needed and queues the caller's RefreshListener. fetchConfig
 * saves the parsed config and records the sync time in ChannelStore. Listeners are always called
 * on the main thread and then removed, whether the config came from the cache, the network or a
 * failed request.
 */
package com.vivo.unionsdk.config;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.unionsdk.ApiConfig;
import com.vivo.unionsdk.ChannelStore;
import com.vivo.unionsdk.control.CookieSynchronizer;
import com.vivo.unionsdk.request.DataLoadListener;
import com.vivo.unionsdk.request.DataRequester;
import com.vivo.unionsdk.request.DataResult;
import com.vivo.unionsdk.request.LoadError;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class ConfigSyncManager {

    private Context context;

    /**
     * Used when the store has no interval value; 60 minutes gives 3,600,000 ms.
     */
    private static long defaultIntervalMinutes = 60;

    /**
     * Declared as long, so the interval multiplication is done in long arithmetic and large minute
     * counts do not overflow int.
     */
    private static long minuteMillis = 60 * 1000;

    private ConfigStore configStore;

    /**
     * Pending listeners; each posted callback round calls every listener then in the list and then
     * clears it.
     */
    private List<RefreshListener> listeners;

    /**
     * Bound to the main looper so onRefresh always runs on the UI thread, whichever thread
     * finished the request.
     */
    private Handler handler;

    private boolean updating;

    private ConfigSyncManager() {
    }

    /**
     * The holder class is loaded on first call, which creates the single instance lazily.
     */
    public static ConfigSyncManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Keeps the application context rather than the caller's, so the singleton does not hold on to
     * an activity.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        this.configStore = new ConfigStore(this.context);
        this.listeners = new Vector<>();
        this.handler = new Handler(Looper.getMainLooper());
    }

    public String getConfigValue(String key, String defaultValue) {
        return configStore.getString(key, defaultValue);
    }


    /**
     * The listener is queued before the decision so it is notified on every path, including a
     * failed fetch.
     */
    public void checkForUpdate(String versionId, RefreshListener listener) {
        LOG.i(XorDecoder.decode(new byte[]{}, 71), StringDecryptorKt.decryptFromBase64(new byte[]{}, 131) + versionId);
        if (listener != null) {
            listeners.add(listener);
        }
        String passVersions = configStore.getString(XorDecoder.decode(new byte[]{}, 216), "");
        boolean cached = false;
        // A version id found in the stored list of known versions counts as already up to date; an
        // empty id never matches.
        if (!TextUtils.isEmpty(versionId) && passVersions.contains(versionId)) {
            cached = true;
            LOG.i(StringDecryptorKt.decryptFromBase64(new byte[]{}, 215), StringDecryptorKt.decryptFromBase64(new byte[]{}, 102));
        }
        long lastSyncTime = ChannelStore.getInstance(context).getLastSyncTime();
        try {
            // Example: interval 60 min gives 3,600,000 ms. With lastSyncTime 1,000,000 and now
            // 2,000,000, 4,600,000 is greater than now, so the fetch is skipped. A lastSyncTime of
            // 0 always falls through to a fetch.
            long interval = Integer.parseInt(configStore.getString(XorDecoder.decode(new byte[]{}, 66), String.valueOf(defaultIntervalMinutes)))
                    * ConfigSyncManager.minuteMillis;
            LOG.i(StringDecryptorKt.decryptFromBase64(new byte[]{}, 98), XorDecoder.decode(new byte[]{}, 149) + interval);
            LOG.i(StringDecryptorKt.decryptFromBase64(new byte[]{}, 103), XorDecoder.decode(new byte[]{}, 21) + lastSyncTime);
            LOG.i(StringDecryptorKt.decryptFromBase64(new byte[]{}, 70), XorDecoder.decode(new byte[]{}, 0) + System.currentTimeMillis());
            // Skip the request while the refresh interval has not elapsed
            if (lastSyncTime + interval > System.currentTimeMillis()) {
                cached = true;
            }
        } catch (Exception exception) {
            // A non-numeric interval value only logs here, and the decision rests on the version
            // check alone.
            LOG.e(StringDecryptorKt.decryptFromBase64(new byte[]{}, 54), StringDecryptorKt.decryptFromBase64(new byte[]{}, 105) + exception);
        }
        if (cached) {
            postListenerCallbacks();
        } else {
            // When an earlier sync exists, listeners are released at once with the stored config
            // instead of waiting for the network. On a first sync they wait for the fetch result.
            if (lastSyncTime != 0) {
                postListenerCallbacks();
            }
            fetchConfig(versionId);
        }
    }

    /**
     * Posting defers the calls to the main thread, so onRefresh never runs inside checkForUpdate's
     * own stack.
     */
    private void postListenerCallbacks() {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                for (RefreshListener review : listeners) {
                    review.onRefresh();
                }
                listeners.clear();
            }
        });
    }

    /**
     * The request parameters carry the version id and last account, plus the stored OAID on
     * Android 10 (API 29) and later.
     */
    private void fetchConfig(String versionId) {
        Map<String, String> cookie = new HashMap<>();
        cookie.put(XorDecoder.decode(new byte[]{}, 50), XorDecoder.decode(new byte[]{}, 244));
        cookie.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 122), versionId);
        cookie.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 98), XorDecoder.decode(new byte[]{}, 239));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ConfigStore configStore = new ConfigStore(context);
            String oaid = configStore.getString(XorDecoder.decode(new byte[]{}, 89), "");
            cookie.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 212), oaid);
        }
        // The last known account id is added to the request; its value comes from
        // CookieSynchronizer.
        String accoutId = CookieSynchronizer.getInstance(context).getLastAccount();
        cookie.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 107), accoutId);

        DataRequester.request(ApiConfig.CONFIG_URL, cookie, new DataLoadListener() {
            @Override
            public void onDataLoadSucceeded(DataResult result) {
                // ConfigParser returns a String-to-String map as the data, which the cast relies
                // on.
                Map<String, String> configs = (Map<String, String>)result.getData();
                if (configs != null) {
                    ConfigSyncManager.getConfigStore(ConfigSyncManager.this).save(configs);
                }
                notifyListeners(ConfigSyncManager.this);
                // The sync time is recorded only on success. After a failure the interval is still
                // measured from the last successful sync, so a later check can retry sooner.
                long syncTime = System.currentTimeMillis();
                ChannelStore.getInstance(getContext(ConfigSyncManager.this)).setLastSyncTime(syncTime);
                setUpdating(ConfigSyncManager.this, false);
            }

            @Override
            public void onDataLoadFailed(LoadError error) {
                LOG.i(StringDecryptorKt.decryptFromBase64(new byte[]{}, 122),
                        StringDecryptorKt.decryptFromBase64(new byte[]{}, 25) + error.toString());
                // Listeners are still released on failure so callers are not left waiting; they
                // read whatever config was stored before.
                notifyListeners(ConfigSyncManager.this);
                setUpdating(ConfigSyncManager.this, false);
            }
        }, new ConfigParser(context));

    }

    /**
     * Holds the single ConfigSyncManager that getInstance returns.
     */
    public static class InstanceHolder {
        private static final ConfigSyncManager INSTANCE = new ConfigSyncManager();

        public static ConfigSyncManager getInstance() {
            return INSTANCE;
        }
    }

    public interface RefreshListener {
        void onRefresh();
    }

    private static void notifyListeners(ConfigSyncManager manager) {
        manager.postListenerCallbacks();
    }

    private static ConfigStore getConfigStore(ConfigSyncManager manager) {
        return manager.configStore;
    }

    private static Context getContext(ConfigSyncManager manager) {
        return manager.context;
    }

    private static boolean setUpdating(ConfigSyncManager manager, boolean updating) {
        manager.updating = updating;
        return updating;
    }
}
