/*
 * Holds a user id, a user name and an access token as public fields, which start as null. The
 * class is a BasicCallback, and each of its three native methods takes one String.
 */
package app.core.channel.vivo.union;

import android.support.util.tlHwJcdc;

import callback.result.BasicCallback;

public class UnionParams implements BasicCallback {
    public String userId;
    public String userName;
    public String accessToken;

    static {
        tlHwJcdc.classes3Init0(564);
    }

    public UnionParams(){
    }

    public native void OOo0o(String value);

    public native void o0OOoO(String value);

    public native void oOoo(String value);

    @Override
    public native String toString();

}
