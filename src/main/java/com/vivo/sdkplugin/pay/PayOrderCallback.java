/*
 * Handles callback code 50203 by copying order fields from the command's parameters into a
 * VivoPayInfo and handing it to UnionSdkController.forwardPayInfo. doExec calls buildPayInfo,
 * which first compares one check parameter with a fixed expected value and returns null on
 * mismatch. That null is forwarded just like a built order.
 */
package com.vivo.sdkplugin.pay;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.cmd.Callback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.control.UnionSdkController;
import com.vivo.unionsdk.utils.LOG;

public class PayOrderCallback  extends Callback {

    public PayOrderCallback() {
        // The code 50203 passed to Callback sets this class apart from PayResultCallback, which
        // passes 50202.
        super(50203);
    }


    private VivoPayInfo buildPayInfo() {

        String checkValue = getParam(StringDecryptorKt.decryptFromBase64(new byte[]{},56));
        LOG.d(XorDecoder.decode(new byte[]{},194), XorDecoder.decode(new byte[]{},27) +checkValue);

        // Any mismatch between the check parameter and the expected value ends the build here with
        // null, before any order field is read.
        if(!TextUtils.equals(checkValue,StringDecryptorKt.decryptFromBase64(new byte[]{},198))) {
            return null;
        }
        // Each order field below is copied straight from its parameter with no validation, so
        // whatever getParam returns for a missing key reaches the builder.
        VivoPayInfo.Builder builder = new VivoPayInfo.Builder();
        builder.setAppId(getParam(XorDecoder.decode(new byte[]{},102)));
        builder.setCpOrderNo(getParam(XorDecoder.decode(new byte[]{},76)));
        builder.setProductName(getParam(XorDecoder.decode(new byte[]{},153)));
        builder.setProductDesc(getParam(StringDecryptorKt.decryptFromBase64(new byte[]{},217)));
        builder.setOrderAmount(getParam(StringDecryptorKt.decryptFromBase64(new byte[]{},67)));
        builder.setVivoSignature(getParam(StringDecryptorKt.decryptFromBase64(new byte[]{},187)));
        builder.setExtUid(getParam(StringDecryptorKt.decryptFromBase64(new byte[]{},219)));
        builder.setNotifyUrl(getParam(StringDecryptorKt.decryptFromBase64(new byte[]{},100)));
        builder.setExpireTime(getParam(StringDecryptorKt.decryptFromBase64(new byte[]{},205)));
        // ext params
        String fixedExtValue = XorDecoder.decode(new byte[]{},185);
        // Two ext-param entries are added: this first one pairs its key with a constant value, and
        // the next takes its value from the parameters.
        builder.appendExtParams(XorDecoder.decode(new byte[]{},243), fixedExtValue);

        String extValue = getParam(StringDecryptorKt.decryptFromBase64(new byte[]{},129));
        builder.appendExtParams(XorDecoder.decode(new byte[]{},184), extValue);

        String extInfo = getParam(XorDecoder.decode(new byte[]{},153));
        builder.setExtInfo(extInfo);

        return builder.build();

    }

    @Override
    public void doExec(Context context, boolean inExtend) {
        // buildPayInfo returns null when the check fails, and that null is forwarded without a
        // check.
        VivoPayInfo payInfo = buildPayInfo();
        // forward to the controller
        UnionSdkController.getInstance().forwardPayInfo(payInfo);

    }
}
