/*
 * Represents the outcome of placing a pay order: an error code, an order number, a signature, a
 * retry flag and a redirect address. Values are first collected in the nested Builder. The
 * PayOrder constructor then copies them across through the Builder's static getters. The native
 * Builder methods that return a Builder allow chained setting, and the Builder's OOo0o returns a
 * PayOrder.
 */
package app.core.channel.order;

import android.support.util.tlHwJcdc;

/**
 * PayOrder订单结果
 */
public class PayOrder {

    /**
     * Starts at -1, so an order whose builder never received a code reports -1 rather than 0.
     */
    public int errorCode = -1;

    public String orderNo;
    /**
     * 签名
     */
    public String sign;
    /**
     * 是否可以重试
     */
    public boolean retryable = false;

    public String redirectUrl;

    static {
        tlHwJcdc.classes3Init0(275);
    }

    /**
     * The builder is read once, here, so changing it later does not affect this order; a null
     * builder throws NullPointerException at the first getter.
     */
    public PayOrder(Builder builder) {
        this.errorCode = Builder.getErrorCode(builder);
        this.orderNo = Builder.getOrderNo(builder);
        this.retryable = Builder.isRetryable(builder);
        this.redirectUrl = Builder.getRedirectUrl(builder);
        this.sign = Builder.getSign(builder);
    }

    public native int O0OOo();

    public native boolean O0Oo0oo();

    public native String OOo0o();

    public native String o0OOoO();

    public native void o0oO0o(String value);

    public native void oOOOOOO(String value);

    public native String oOoo();

    @Override
    public native String toString();

    /** 订单结构体
     */
    public static class Builder {
        /**
         * 错误码
         */
        public int errorCode = -1;

        public String orderNo;
        /**
         * 签名
         */
        public String sign;

        public String redirectUrl;

        /**
         * 是否可以重试
         */
        public boolean retryable = false;

        static {
            tlHwJcdc.classes3Init0(376);
        }

        /**
         * Leaves errorCode at -1 and retryable at false until they are set.
         */
        public Builder() {
        }

        public static boolean isRetryable(Builder builder) {
            return builder.retryable;
        }

        public static String getRedirectUrl(Builder builder) {
            return builder.redirectUrl;
        }

        public static String getOrderNo(Builder builder) {
            return builder.orderNo;
        }

        public static String getSign(Builder builder) {
            return builder.sign;
        }

        public static int getErrorCode(Builder builder) {
            return builder.errorCode;
        }

        public native PayOrder OOo0o();

        public native Builder OooOOO(int value);

        public native Builder o0OOooO(String value);

        public native Builder o0oO0o(boolean value);

        public native Builder oOOO0o(String value);
    }
}
