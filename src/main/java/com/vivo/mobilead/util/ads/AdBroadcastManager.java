/*
 * Routes status broadcasts to listeners grouped by ad id. Callers add listeners with addListener
 * and then call startListening, which registers one receiver with the application context. The
 * receiver wraps each intent in an AdStatusMessage and passes it to every listener under the
 * matching id. While ActivityTracker reports paused, the latest message per id is held in
 * pendingMessages and replayed on the next foreground callback, preceded by synthetic lower
 * statuses. When the last id is removed, the receiver is unregistered, both maps are cleared and
 * the singleton reference is reset.
 */
package com.vivo.mobilead.util.ads;

import static app.crypto.text.StringDecryptorKt.decryptFromBase64;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.lifecycle.ActivityTracker;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.util.VADLog;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class AdBroadcastManager {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object;
     * unregisterReceiver sets it back to null, so a later getInstance creates a fresh manager.
     */
    private static volatile AdBroadcastManager instance;
    /**
     * registerReceiver returns when this is 1 and unregisterReceiver returns when it is 0, so a
     * second startListening for another id does not register the receiver twice.
     */
    private final AtomicInteger registerCount = new AtomicInteger(0);
    /**
     * Maps each ad id to its listeners; addListener stores CopyOnWriteArrayList values, so
     * removing a listener during a dispatch loop does not disturb the iteration.
     */
    private Map<String, List<AdListener>> listeners;
    /**
     * Created on the first paused delivery and keyed by ad id, so a newer message for the same id
     * replaces the older one.
     */
    private Map<String, AdStatusMessage> pendingMessages; // isPaused 时暂存的消息
    /**
     * Created once and reused when registration happens again; its callback reads this instance's
     * listeners map.
     */
    private StatusReceiver receiver;//广播接收者

    //单例
    private AdBroadcastManager() {
        listeners = new ConcurrentHashMap<>();
    }


    /**
     * The outer null check skips the lock once an instance exists; the inner check stops two
     * racing threads from both creating one.
     */
    public static AdBroadcastManager getInstance() {
        if (instance == null) {
            synchronized (AdBroadcastManager.class) {
                if (instance == null) {
                    instance = new AdBroadcastManager();
                }
            }
        }

        return instance;
    }

    /**
     * Returns early while already registered, otherwise bumps the count, builds the receiver if
     * needed, registers it and installs the foreground listener that replays stashed messages.
     */
    private void registerReceiver() {
        if (registerCount.get() == 1) {
            return;
        }
        registerCount.incrementAndGet();
        IntentFilter filter = new IntentFilter();
        // The action is decrypted at runtime, and StatusReceiver.onReceive checks it again against
        // its own decrypted string before handling an intent.
        filter.addAction(decryptFromBase64(new byte[]{}, 10));
        if (receiver == null) {
            receiver = new StatusReceiver(new AdListener() {
                @Override
                public void onMessage(AdStatusMessage message) {
                    // Messages without an ad id are dropped; only the map entry whose key equals
                    // the message id is acted on.
                    if (listeners != null && message != null && !TextUtils.isEmpty(message.getAdId())) {
                        // 监听广播，作出回应
                        for (Map.Entry<String, List<AdListener>> entry : listeners.entrySet()) {
                            if (entry != null && message.getAdId().equals(entry.getKey())) {
                                // While paused, the message is stashed instead of delivered, and
                                // any earlier stashed message for that id is overwritten; delivery
                                // then happens in onForeground.
                                if (ActivityTracker.getInstance().isPaused()) {
                                    if (pendingMessages == null) {
                                        pendingMessages = new ConcurrentHashMap<>();
                                    }
                                    pendingMessages.put(message.getAdId(), message);
                                } else {
                                    if (entry.getValue() != null && entry.getValue().size() > 0) {
                                        for (AdListener adListener : entry.getValue()) {
                                            if (adListener != null) {
                                                adListener.onMessage(message);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
            });
        }
        Context context = GalbeTecHelper.from().getContext();
        // If no context is available nothing is registered, but the count has already reached 1,
        // so further startListening calls return early.
        if (context != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // 2 即 Context.RECEIVER_EXPORTED
                context.registerReceiver(receiver, filter, 2);
            } else {
                context.registerReceiver(receiver, filter);
            }
        }
        // The replay walks every stashed id that still has listeners in the map; stashed ids with
        // no listeners stay in the stash.
        ActivityTracker.getInstance().setListener(new ActivityTracker.ForegroundListener() {
            @Override
            public void onForeground() {
                if (pendingMessages != null) {
                    for (Map.Entry<String, AdStatusMessage> entry : pendingMessages.entrySet()) {
                        if (entry != null && !TextUtils.isEmpty(entry.getKey()) && listeners != null && listeners.get(entry.getKey()) != null && listeners.get(entry.getKey()).size() > 0) {
                            for (AdListener adListener : listeners.get(entry.getKey())) {
                                AdStatusMessage value = entry.getValue();
                                String key = entry.getKey();
                                if (adListener != null && value != null && !TextUtils.isEmpty(key)) {
                                    int status = value.getStatus();
                                    AdStatusMessage adStatusMessage;
                                    // 补发之前的状态后再发送当前状态
                                    switch (status) {
                                        case 1:
                                            adListener.onMessage(value);
                                            break;
                                        case 2:
                                            adStatusMessage = new AdStatusMessage(1, value.getAdId());
                                            adListener.onMessage(adStatusMessage);
                                            adListener.onMessage(value);
                                            break;
                                        case 3:
                                            adStatusMessage = new AdStatusMessage(1, value.getAdId());
                                            adListener.onMessage(adStatusMessage);
                                            adStatusMessage = new AdStatusMessage(2, value.getAdId());
                                            adListener.onMessage(adStatusMessage);
                                            adListener.onMessage(value);
                                            break;
                                    }

                                    // The removal runs inside the per-listener loop, so the stash
                                    // entry is gone after the first listener; the entry already in
                                    // hand still supplies the value to the remaining listeners.
                                    if (pendingMessages != null) {
                                        pendingMessages.remove(key);
                                    }
                                }
                            }
                        }
                    }
                }

            }

            @Override
            public void onBackground() {

            }
        });

    }

    /**
     * Does nothing while the count is 0. A Throwable from the platform unregister call, such as
     * for a receiver that was never registered, is logged instead of thrown, and the stash,
     * listener map and singleton reference are cleared either way.
     */
    private void unregisterReceiver() {
        if (registerCount.get() == 0) {
            return;
        }
        registerCount.decrementAndGet();
        if (receiver != null && GalbeTecHelper.from().getContext() != null) {
            try {
                GalbeTecHelper.from().getContext().unregisterReceiver(receiver);
            } catch (Throwable th) {
                VADLog.e(decryptFromBase64(new byte[]{}, 15), decryptFromBase64(new byte[]{}, 44) + th.getMessage());
            }

        }
        if (pendingMessages != null) {
            pendingMessages.clear();
        }
        // The next getInstance builds a new manager with its own empty map, while code still
        // holding this instance works on the cleared maps.
        instance = null;
        if (listeners != null) {
            listeners.clear();
        }
    }

    /**
     * Removes the listener from every id list that holds it; an id whose list becomes empty is
     * dropped, and once no ids remain the receiver is unregistered and the manager reset.
     */
    public void removeListener(AdListener listener) {
        if (listener != null && listeners != null && listeners.size() > 0) {
            for (Map.Entry<String, List<AdListener>> entry : listeners.entrySet()) {
                if (entry != null) {
                    List<AdListener> value = entry.getValue();
                    if (value != null && value.size() > 0 && value.contains(listener)) {
                        value.remove(listener);
                        if (value.size() == 0) {
                            //删除该id
                            listeners.remove(entry.getKey());
                            if (listeners.size() == 0) {
                                //广播无监听清除注册
                                unregisterReceiver();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Registers the receiver only for an id already added through addListener; an empty or unknown
     * id does nothing, so addListener must come first.
     */
    public void startListening(String adId) {
        if (!TextUtils.isEmpty(adId)) {
            if (listeners != null && listeners.containsKey(adId)) {
                registerReceiver();
            }
        }
    }

    //重复的listener
    public boolean hasListener(String adId, AdListener listener) {
        // Compares by reference rather than equals, so two distinct listener objects never count
        // as the same listener.
        if (!TextUtils.isEmpty(adId) && listener != null) {
            if (listeners == null) {
                return false;
            }
            List<AdListener> adListeners = listeners.get(adId);
            if (adListeners != null && adListeners.size() > 0) {
                for (AdListener adListener : adListeners) {
                    if (adListener == listener) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    //删除id
    public void stopListening(String adId) {
        // Drops all listeners for the id at once; if it was the last id, the receiver is
        // unregistered and the manager reset.
        if (!TextUtils.isEmpty(adId)) {
            if (listeners != null && listeners.containsKey(adId)) {
                //删除该id监听
                listeners.remove(adId);
                if (listeners.size() == 0) {
                    //广播无监听清除注册
                    unregisterReceiver();
                }
            }
        }
    }

    /**
     * Creates a CopyOnWriteArrayList for an id on first use. Duplicates are not rejected here, so
     * callers can check hasListener first. This method does not register the receiver;
     * startListening does.
     */
    public void addListener(String adId, AdListener listener) {
        if (!TextUtils.isEmpty(adId) && listener != null) {
            if (listeners != null) {
                if (!listeners.containsKey(adId)) {
                    //不存在此id
                    List<AdListener> listenerList = new CopyOnWriteArrayList<>();
                    listenerList.add(listener);
                    listeners.put(adId, listenerList);
                } else {
                    List<AdListener> adListeners = listeners.get(adId);
                    if (adListeners != null) {
                        adListeners.add(listener);
                    }
                }
            }
        }
    }

    /**
     * Handles only intents whose action equals its decrypted action string, and forwards each one
     * as an AdStatusMessage read from the intent extras.
     */
    public static class StatusReceiver extends BroadcastReceiver {
        private AdListener listener;

        public StatusReceiver(AdListener listener) {
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (decryptFromBase64(new byte[]{}, 92).equals(action)) {
                    if (listener != null) {
                        AdStatusMessage adStatusMessage = new AdStatusMessage(intent);
                        listener.onMessage(adStatusMessage);
                    }
                }
            }
        }
    }
}
