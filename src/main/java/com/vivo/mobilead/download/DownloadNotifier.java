/*
 * Shows one download progress notification at a time. init must run first, because it stores the
 * context and notification manager; until then showProgress does nothing. showProgress claims the
 * notification for a task id. It creates the channel and builder once, picks a large icon, then
 * reposts notification id 11 with the current percentage. cancel removes that notification and
 * releases the claim.
 */
package com.vivo.mobilead.download;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.sf.jpfcdj.vivo.R;
import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.util.ResourceUtils;

public class DownloadNotifier {

    private static volatile DownloadNotifier instance;
    private NotificationManager notificationManager;
    private Context context;

    private Notification.Builder builder;
    private NotificationChannel channel;

    /**
     * Id of the task that owns the notification. Empty means free; calls from other tasks are
     * dropped until cancel resets it.
     */
    private String taskId = "";

    private Bitmap icon;
    private String iconUrl;

    private DownloadNotifier() {
    }

    public static DownloadNotifier getInstance() {
        if (instance == null) {
            synchronized (DownloadNotifier.class) {
                if (instance == null) {
                    instance = new DownloadNotifier();
                }
            }
        }
        return instance;
    }

    /**
     * Removes the same id 11 that showProgress posts, and empties taskId so the next task can
     * claim the notification.
     */
    public void cancel() {
        if (notificationManager != null) {
            notificationManager.cancel(11);
        }
        taskId = "";
    }

    public void showProgress(float progress, String iconUrl, String taskId) {
        if (notificationManager == null || context == null) {
            return;
        }
        // A second task cannot overwrite the first one's progress: with "a" held, a call for "b"
        // returns here.
        if (!TextUtils.isEmpty(this.taskId) && !this.taskId.equals(taskId)) {
            return;
        }
        this.taskId = taskId;

        int systemVersion = Build.VERSION.SDK_INT;
        // Channels exist only from API 26. Creating it once keeps sound, lights and vibration off
        // for every later update.
        if (systemVersion >= Build.VERSION_CODES.O) {
            if (channel == null) {
                channel = new NotificationChannel(StringDecryptorKt.decrypt(new byte[]{}, 7), XorDecoder.decode(new byte[]{}, 98), NotificationManager.IMPORTANCE_DEFAULT);
                channel.setDescription(StringDecryptorKt.decrypt(new byte[]{}, 67));
                channel.enableLights(false);
                channel.enableVibration(false);
                channel.setSound(null, null);
                notificationManager.createNotificationChannel(channel);
            }
        }

        if (builder == null) {
            if (systemVersion >= Build.VERSION_CODES.O) {
                builder = new Notification.Builder(context, StringDecryptorKt.decrypt(new byte[]{}, 154));
            } else {
                builder = new Notification.Builder(context);
            }
            builder.setAutoCancel(false)
                    .setOngoing(false)
                    .setSmallIcon(R.drawable.vivo_module_ad_download)
                    .setPriority(Notification.PRIORITY_DEFAULT);
        }

        // A new non-empty url replaces the icon with the cached bitmap, which is null if the cache
        // has none.
        if (!TextUtils.isEmpty(iconUrl) && !iconUrl.equals(this.iconUrl)) {
            this.iconUrl = iconUrl;
            icon = ResourceCache.getInstance().getBitmap(this.iconUrl);
        }

        // With no bitmap, the cache is tried again, then a bundled resource; the large icon is set
        // only on this path.
        if (icon == null) {
            icon = ResourceCache.getInstance().getBitmap(this.iconUrl);
            if (icon == null) {
                icon = ResourceUtils.loadBitmap(context, XorDecoder.decode(new byte[]{}, 134));
            }
            builder.setLargeIcon(icon);
        }

        if (builder != null && notificationManager != null) {
            // Progress is truncated to an int, so 42.9 shows as 42 in both the title and the bar,
            // whose maximum is 100.
            builder.setContentTitle(StringDecryptorKt.decrypt(new byte[]{}, 13) + ((int) progress) + XorDecoder.decode(new byte[]{}, 71));
            builder.setProgress(100, (int) progress, false);

            Notification notification = builder.build();
            notificationManager.notify(11, notification);
        }
    }

    public void init(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(StringDecryptorKt.decrypt(new byte[]{}, 127));
        this.context = context;
    }

}
