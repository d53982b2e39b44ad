/*
 * Handles the vivo missed-order event, receiving the orders as an untyped List in the native
 * process method.
 */
package app.core.channel.vivo.union;

import android.support.util.tlHwJcdc;

import com.vivo.unionsdk.open.MissOrderEventHandler;

import java.util.List;

public class MissOrderHandler implements MissOrderEventHandler {
    static {
        tlHwJcdc.classes3Init0(146);
    }

    public MissOrderHandler(final UnionSdk sdk){
    }

    @Override
    public native void process(List orders);
}
