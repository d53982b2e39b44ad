/*
 * Finds which distribution channel the app's own installed APK was built for and reports it
 * through a callback, off the calling thread. readChannelAsync hands a ChannelReadTask to a worker
 * thread, and the task locates the APK file and asks the channel reader library which format the
 * channel is stored in. It then reads the channel with the matching reader. The callback gets the
 * channel string, or an empty string when the read fails or is rejected.
 */
package com.vivo.unionsdk.channel;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.vivo.unionsdk.control.SdkStarter;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;
import com.vivounion.ic.channelreader.ChannelReaderUtil;
import com.vivounion.ic.channelreader.V1ChannelReader;
import com.vivounion.ic.channelreader.V2ChannelReader;
import com.vivounion.ic.channelunit.item.ChannalInfo;

import java.io.File;

public class ChannelReader {

    /**
     * Does not block the caller: the package name is taken from the given context, so the task
     * always reads the calling app's own APK.
     */
    public static void readChannelAsync(Context context,
                                        ChannelInfoCallback callback) {
        ThreadUtils.runOnWorkerThread(new ChannelReadTask(context, context.getPackageName(), callback));
    }

    /**
     * Holds everything the read needs, so the worker thread does not need the caller's state after
     * construction.
     */
    public static class ChannelReadTask extends SafetyTask {

        private final Context context;
        private final ChannelInfoCallback callback;
        private final String packageName;

        public ChannelReadTask(Context context, String packageName,
                               ChannelInfoCallback callback) {
            this.context = context;
            this.packageName = packageName;
            this.callback = callback;
        }

        @Override
        public void doTask() {
            // Without a callback there is nobody to report to, so the APK is not opened at all.
            if (callback == null) {
                return;
            }
            try {
                PackageManager pm = context.getPackageManager();
                ApplicationInfo appInfo = pm
                        .getApplicationInfo(packageName, 0);
                // sourceDir is the path of the installed base APK, which is where the channel data
                // is embedded.
                File sourceApk = new File(appInfo.sourceDir);
                // The general reader runs first and its result is kept only when getMode returns
                // neither 1 nor 2. Mode 1 replaces it with the V1 reader's result and mode 2 with
                // the V2 reader's result.
                int mode = ChannelReaderUtil.getMode(sourceApk, packageName);
                ChannalInfo channalInfo = ChannelReaderUtil.readChannel(
                        sourceApk, packageName);
                if (mode == 1) {
                    channalInfo = V1ChannelReader.readChannel(sourceApk, packageName);
                } else if(mode == 2) {
                    channalInfo = V2ChannelReader.readChannl(sourceApk, packageName);
                }
                String channel = "";
                // A channel is accepted when the reader marks it valid, or when the SDK is not
                // running even if it is not valid. Otherwise the channel stays empty and only the
                // cause is logged.
                if (channalInfo.isRight() || !SdkStarter.getInstance().isRunning()) {
                    channel = channalInfo.getChannel();
                    LOG.i(XorDecoder.decode(new byte[]{}, 127), XorDecoder.decode(new byte[]{}, 249)
                            + channel);
                } else {
                    if (channalInfo.mException != null) {
                        LOG.i(StringDecryptorKt.decryptFromBase64(new byte[]{}, 91), XorDecoder.decode(new byte[]{}, 212), channalInfo.mException);
                    } else {
                        LOG.i(XorDecoder.decode(new byte[]{}, 27), XorDecoder.decode(new byte[]{}, 7));
                    }
                }
                callback.onReadResult(channel);
            } catch (Exception e) {
                // Any failure, such as an unknown package name or a null reader result, still ends
                // with a callback carrying an empty string.
                LOG.e(StringDecryptorKt.decryptFromBase64(new byte[]{}, 34), XorDecoder.decode(new byte[]{}, 157), e);
                callback.onReadResult("");
            }
        }
    }
}
