/*
 * Process-wide singleton that obtains a channel info string, caches it through ChannelStore and
 * answers registered callbacks. init loads the cached value or starts an asynchronous read with
 * itself as the callback. onReadResult stores the first result, sends it to the server when no
 * client session is connected, and queries DataRequest if callbacks are waiting. Callbacks
 * registered before the read completes are held until then; later ones are answered from the
 * stored status or by a new query. Results are delivered on the main thread, and the list is
 * cleared after each delivery.
 */
package com.vivo.unionsdk.channel;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.unionsdk.ChannelStore;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.SendChannelInfoCommand;
import com.vivo.unionsdk.dynamic.client.internal.ClientSession;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.params.ReportHelper;
import com.vivo.unionsdk.utils.LOG;
import com.vivounion.ic.channelreader.NetChannelReader;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

public class ChannelInfoManager implements ChannelInfoCallback {

    /**
     * The instance is created when InstanceHolder is first loaded, which the JVM does once and
     * thread-safely.
     */
    public static class InstanceHolder {
        private static final ChannelInfoManager instance = new ChannelInfoManager();

        public static ChannelInfoManager getInstance() {
            return instance;
        }
    }

    private ChannelInfoManager() {
    }

    private Context context;
    /**
     * readDone tells whether a result or cached value is in; it decides whether callbacks are
     * answered now and whether later onReadResult calls are ignored.
     */
    private AtomicBoolean readDone = new AtomicBoolean(false);
    /**
     * Set when a network read starts, so further loadChannelInfo calls return without starting
     * another read.
     */
    private AtomicBoolean requesting = new AtomicBoolean(false);
    private String channelInfo;
    /**
     * 1 means the last query answered code 1 (also persisted), 2 follows code 0, and 0 covers
     * everything else; only 1 changes what notifyCallbacks delivers.
     */
    private int status = 0;
    /**
     * A Vector, whose single operations are synchronized, because callers add to it while the main
     * thread iterates and clears it.
     */
    private List<ChannelInfoCallback> callbacks = new Vector<>();
    private String pendingResult = null;
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ChannelInfoManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public String getChannelInfo() {
        return channelInfo;
    }

    /**
     * Does nothing while a value is held, before init (context null) or while a read runs;
     * otherwise it resets readDone so the coming onReadResult is accepted.
     */
    public void loadChannelInfo() {
        if (!TextUtils.isEmpty(channelInfo)) {
            return;
        } else {
            if (context == null) {
                return;
            }
            if (requesting.get()) {
                return;
            }
            readDone.set(false);
            requesting.set(true);
            NetChannelReader.getChannelInfo(context, context.getPackageName(), this);
        }
    }

    /**
     * @param context app context
     */
    public void init(Context context) {
        // The application context lives as long as the process, so the singleton holds no
        // shorter-lived context.
        this.context = context.getApplicationContext();
        channelInfo = ChannelStore.getInstance(this.context).getChannelInfo();
        // With no cached value readDone stays false until onReadResult arrives; with one, reading
        // is marked done and the persisted status is restored.
        if (TextUtils.isEmpty(channelInfo)) {
            ChannelReader.readChannelAsync(this.context, this);
        } else {
            LOG.d(StringDecryptorKt.decrypt(new byte[]{}, 75), XorDecoder.decode(new byte[]{}, 3));
            readDone.set(true);
            status = ChannelStore.getInstance(this.context).getStatus();
        }
    }

    /**
     * @param callback callback
     */
    public void registerCallback(ChannelInfoCallback callback) {
        // The callback is added before the checks, so one registered while a read is pending is
        // answered later from onReadResult.
        callbacks.add(callback);
        if (readDone.get()) {
            // With status 1 the stored channel info is delivered without a query; any other status
            // makes a fresh DataRequest query.
            if (status == 1) {
                notifyCallbacks(pendingResult);
            } else {
                requestChannelInfo();
            }
        } else {
            LOG.d(XorDecoder.decode(new byte[]{}, 230), StringDecryptorKt.decrypt(new byte[]{}, 105));
        }
    }

    @Override
    public void onReadResult(String data) {
        LOG.d(StringDecryptorKt.decrypt(new byte[]{}, 26), StringDecryptorKt.decrypt(new byte[]{}, 207) + callbacks.size());
        // Once a result is accepted, later ones are dropped unless loadChannelInfo has reset
        // readDone.
        if (readDone.get()) {
            LOG.d(StringDecryptorKt.decrypt(new byte[]{}, 209), XorDecoder.decode(new byte[]{}, 168));
            return;
        }
        readDone.set(true);
        // The result is stored even when empty; requestChannelInfo then answers waiting callbacks
        // without a query.
        channelInfo = data;
        ChannelStore.getInstance(context).saveChannelInfo(channelInfo);
        sendChannelInfo();
        if (callbacks.size() > 0) {
            requestChannelInfo();
        }
    }

    private void sendChannelInfo() {
        if (!TextUtils.isEmpty(channelInfo)) {
            if (!ClientSession.getInstance().isConnected()) {
                SendChannelInfoCommand cmd = new SendChannelInfoCommand();
                cmd.setParams(channelInfo);
                CommandClient.getInstance().sendCommandToServer(context.getPackageName(), cmd);
                LOG.d(StringDecryptorKt.decrypt(new byte[]{}, 30), XorDecoder.decode(new byte[]{}, 201) + channelInfo);
            }
        }
    }

    private void requestChannelInfo() {
        // With no channel info, callbacks get an empty string, or the stored info when status is
        // 1.
        if (TextUtils.isEmpty(channelInfo)) {
            notifyCallbacks(null);
            return;
        }

        DataRequest.fetchData(context.getPackageName(), channelInfo, new ResultCallback() {
            @Override
            public void onResult(int code, String info) {
                // For example code 5 sets status to 0 and reports "5"; in every case the waiting
                // callbacks then receive info.
                switch (code) {
                    case 0:
                        status = 2;
                        break;
                    case 1:
                        status = 1;
                        ChannelStore.getInstance(context).setStatus(1);
                        break;
                    default:
                        status = 0;
                        ReportHelper.reportWithParams(context, XorDecoder.decode(new byte[]{}, 89), new String[]{String.valueOf(code)});
                        break;
                }
                ChannelInfoManager.this.notifyCallbacks(info);
            }
        });
    }

    private void notifyCallbacks(String data) {
        // With no callback waiting nothing is posted and the result is dropped.
        if (callbacks.size() == 0) {
            return;
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // status is read when the Runnable runs, not when it is posted, so the main thread
                // sees the latest value.
                String result = data == null ? "" : data;
                // status 1 answers with the stored channel info
                if (status == 1) {
                    result = channelInfo;
                }
                for (int i = 0; i < callbacks.size(); i++) {
                    callbacks.get(i).onReadResult(result);
                }
                // Each callback is answered once; it has to register again to get a new result.
                callbacks.clear();
                LOG.d(XorDecoder.decode(new byte[]{}, 46), StringDecryptorKt.decrypt(new byte[]{}, 181) + result);
            }
        });

    }

    public interface ResultCallback {
        void onResult(int status, String data);
    }
}
