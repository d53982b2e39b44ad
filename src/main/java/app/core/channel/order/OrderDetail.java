/*
 * Carries one payment order as public String fields: order number, product description and name,
 * price, pass-through data, server callback address, signature and account id. An instance is
 * created either empty or with only the account id. The remaining fields are filled by writing
 * them directly or through the native setters, which each take one String. The native no-argument
 * methods return Strings, and toString is native as well.
 */
package app.core.channel.order;

import android.support.util.tlHwJcdc;

public class OrderDetail {
    /**
     * 订单号
     */
    public String orderId;

    /**
     * 商品描述
     */
    public String productDesc;

    /**
     * 商品名字
     */
    public String productName;
    /**
     * 价格
     */
    public String price;
    /**
     * 透传参数
     */
    public String extraInfo;
    /**
     * 服务端接口
     */
    public String callbackUrl;

    /**
     * 签名
     */
    public String signature;

    /**
     * 账户id
     */
    public String accountId;

    static {
        tlHwJcdc.classes3Init0(869);
    }

    public OrderDetail(){
    }
    public OrderDetail(String accountId) {
        this.accountId = accountId;
    }

    public native String O0OOo();

    public native String O0Oo0oo();

    public native void O0oooO0(String value);

    public native void OO0ooOO(String value);

    public native void OOOo0o0(String value);

    public native void OOo0O(String value);

    public native String OOo0o();

    public native void OooOOO(String value);

    public native String o0OOoO();

    public native void o0OOooO(String value);

    public native String o0oO0o();

    public native void oO0o0OO(String value);

    public native String oOOO0o();

    public native String oOOOOOO();

    public native String oOoo();

    public native void ooOoooo(String value);

    @Override
    public native String toString();
}
