/*
 * A TouchFrameLayout tagged with S9View that has a single context constructor. That constructor
 * calls super and then creates a ViewClickInfo instance.
 */
package com.vivo.mobilead.unified.base.click2;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;

import com.vivo.mobilead.model.ViewClickInfo;
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.base.TouchFrameLayout;

public class TouchTrackingView extends TouchFrameLayout implements S9View {
    private String label = XorDecoder.decode(new byte[]{-106}, 164);
    private String name = XorDecoder.decode(new byte[]{-66}, 138);
    private String extra = StringDecryptorKt.decrypt(new byte[]{}, 137);

    public TouchTrackingView(@NonNull Context context) {
        // The superclass is initialised with the context alone, before anything else in the
        // constructor runs.
        super(context);
        new ViewClickInfo();
    }
}
