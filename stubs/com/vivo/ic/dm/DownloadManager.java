// Stand-in for the ic download engine (not in the source): there is no network, so a started download fails at once and nothing is stored.
package com.vivo.ic.dm;

import android.content.ContentValues;

import com.vivo.ic.dm.impl.DownloadLifeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadManager {
    public static final int ERROR_NETWORK = 495;
    private static final DownloadManager INSTANCE = new DownloadManager();
    private final List<DownloadLifeListener> listeners = new CopyOnWriteArrayList<>();
    private DownloadConfig config;
    private long nextId = 1;

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public void init(DownloadConfig config) {
        this.config = config;
    }

    public boolean isInit() {
        return config != null;
    }

    public void addDownloadListener(DownloadLifeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized long start(ContentValues values) {
        DownloadInfo info = new DownloadInfo();
        info.setId(nextId++);
        info.setLastMod(System.currentTimeMillis());
        for (DownloadLifeListener listener : listeners) {
            listener.onDownloadFailed(info, ERROR_NETWORK);
        }
        return info.getId();
    }

    public List<DownloadInfo> queryDownloads(String selection, String[] args, String order) {
        return new ArrayList<>();
    }

    public void pause(long id) {
    }

    public void resume(long id) {
    }

    public void cancel(long id) {
    }
}
