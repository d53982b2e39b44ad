/*
 * An AdInterstitialView tagged with S8View that has a single context constructor and adds no
 * behaviour to its superclass.
 */
package com.vivo.mobilead.unified.base.click2;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;

import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.ad.widget.AdInterstitialView;

public class BasicSlotView extends AdInterstitialView implements S8View {
    private String tag = StringDecryptorKt.decrypt(new byte[]{}, 243);
    private String key = XorDecoder.decode(new byte[]{28}, 47);
    private String extra = StringDecryptorKt.decrypt(new byte[]{}, 102);
    
    /**
     * Creation from code only, through AdInterstitialView's context constructor.
     */
    public BasicSlotView(Context context) {
        super(context);
    }
}
