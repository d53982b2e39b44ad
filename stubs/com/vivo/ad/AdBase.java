// Stand-in for the ad SDK's base ad request (not in the source): holds its context, parameters, position id and result listener.
package com.vivo.ad;

import android.content.Context;

import com.vivo.mobilead.listener.ResponseListener;
import com.vivo.mobilead.nativead.NativeAdParams;

public abstract class AdBase {
    protected final Context context;
    protected final NativeAdParams params;
    protected ResponseListener responseListener;
    protected String posId;

    public AdBase(Context context, NativeAdParams params) {
        this.context = context;
        this.params = params;
    }

    public abstract String getAdTypeName();

    public void setConfig(ResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }
}
