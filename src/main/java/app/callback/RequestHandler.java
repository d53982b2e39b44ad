/*
 * Single-method callback taking a pay order and its order detail.
 */
package app.callback;

import app.core.channel.order.OrderDetail;
import app.core.channel.order.PayOrder;

public interface RequestHandler {
    void oOoo(PayOrder payOrder, OrderDetail orderDetail);
}
