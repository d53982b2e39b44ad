/*
 * When doExec runs with inExtend set, it parses a result parameter as an integer status and
 * reports it through UnionSdkController.notifyPendingStatus.
 */
package com.vivo.sdkplugin.pay;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.content.Context;

import com.vivo.unionsdk.cmd.Callback;
import com.vivo.unionsdk.control.UnionSdkController;
import com.vivo.unionsdk.utils.LOG;

public class PayResultCallback extends Callback {

    public PayResultCallback() {
        super(50202);
    }

    @Override
    public void doExec(Context context, boolean inExtend) {
        if(inExtend) {
            // Starts at 103, then becomes the parsed result, or 104 if reading, logging or parsing
            // throws.
            int status = 103;

            try {
                String loggedParam = getParam(StringDecryptorKt.decryptFromBase64(new byte[]{},152));
                String result = getParam(XorDecoder.decode(new byte[]{},203));


                String tag = XorDecoder.decode(new byte[]{},115);
                LOG.d(tag, StringDecryptorKt.decryptFromBase64(new byte[]{},20) +loggedParam+
                        StringDecryptorKt.decryptFromBase64(new byte[]{},120) +result);

                // Null or non-numeric text such as "abc" throws here, which gives status 104.
                status = Integer.valueOf(result);
            } catch (Exception e) {
                status  = 104;
                LOG.e(XorDecoder.decode(new byte[]{},215), StringDecryptorKt.decryptFromBase64(new byte[]{},141)+e);
            } finally {
                // 通知游戏通知结果
                UnionSdkController.getInstance().notifyPendingStatus(status);
            }

        }
    }
}
