/*
 * RequestHandler whose one callback, oOoo, receives a pay order with its order detail and is
 * handled natively. No fields are kept.
 */
package app.pay.channel;

import android.support.util.tlHwJcdc;

import app.callback.RequestHandler;
import app.core.channel.order.OrderDetail;
import app.core.channel.order.PayOrder;

public class ProcessCallback implements RequestHandler {
    // Initializes the native bindings of this class.
    static {
        tlHwJcdc.classes3Init0(227);
    }

    @Override
    public native void oOoo(PayOrder payOrder, OrderDetail orderDetail);

    public ProcessCallback(PayManager payManager) {
    }
}
