/*
 * A TouchLinearLayout tagged with S3View that has a single context constructor and no behaviour of
 * its own.
 */
package com.vivo.mobilead.unified.base.click2;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;

import com.vivo.mobilead.nnative.viewcallback.S3View;
import com.vivo.mobilead.base.TouchLinearLayout;

public class BasicWidgetView extends TouchLinearLayout implements S3View {
    private String key = XorDecoder.decode(new byte[]{-99}, 174);
    private String name = StringDecryptorKt.decrypt(new byte[]{}, 163);
    private String extra = XorDecoder.decode(new byte[]{105}, 92);
    
    /**
     * There is no AttributeSet overload, so this view is built in code rather than inflated.
     */
    public BasicWidgetView(Context context) {
        super(context);
    }
}
