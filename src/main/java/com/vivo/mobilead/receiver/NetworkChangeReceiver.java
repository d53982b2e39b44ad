/*
 * Waits for the device to report a network connection and then, once, has ReportManager unregister
 * this receiver and send its pending reports.
 */
package com.vivo.mobilead.receiver;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.mobilead.manager.ReportManager;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.NetworkStateMonitor;

public class NetworkChangeReceiver extends BroadcastReceiver {
    /**
     * Per-instance flag; it stops any broadcast delivered after the first successful report from
     * reporting again.
     */
    private boolean reported = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        VADLog.i(StringDecryptorKt.decryptFromBase64(new byte[]{}, 227), StringDecryptorKt.decryptFromBase64(new byte[]{}, 32));
        if (reported) {
            VADLog.w(XorDecoder.decode(new byte[]{}, 50), StringDecryptorKt.decryptFromBase64(new byte[]{}, 107));
            return;
        }

        // A network type of 0 is treated as no connection; any other value counts as connected, as
        // the comment below states.
        if (NetworkStateMonitor.queryNetworkType(GalbeTecHelper.from().getContext()) != 0) {
            VADLog.i(StringDecryptorKt.decryptFromBase64(new byte[]{}, 196), StringDecryptorKt.decryptFromBase64(new byte[]{}, 15));
            // The flag is set before unregistering and flushing, so a broadcast arriving during
            // those calls returns at the check above.
            reported = true;
            // 只报告一次，报告结束后取消注册
            ReportManager.getInstance().unregisterNetworkReceiver();
            // 有网络则发送上报请求
            ReportManager.getInstance().flushPendingReports();
        }
    }
}
