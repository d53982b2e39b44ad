// Stand-in for the ad SDK's adapter to another ad network (not in the source): that network's SDK is absent.
package com.vivo.mobilead.unified.vnative;

import android.content.Context;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdWorker;

public class Ecpm2AdWrapper extends AdWorker {
    public Ecpm2AdWrapper(Context context, AdParams adParams) {
        super(context, adParams);
    }
}
