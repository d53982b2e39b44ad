/*
 * Describes a product by its id and name. A ProductInfo is made from the nested Builder, whose
 * constructor-facing static getters supply productId and productName. The Builder's native methods
 * each take a String and return the Builder for chaining, and its OOo0o returns a ProductInfo.
 */
package app.core.channel.order;

import android.support.util.tlHwJcdc;

public class ProductInfo {

    /**
     * 商品ID
     */
    public String productId;
    /**
     * 商品名称
     */
    public String productName;

    static {
        tlHwJcdc.classes3Init0(727);
    }

    /**
     * 构建方法
     *
     * @param builder params
     */
    public ProductInfo(Builder builder) {
        // Both values are read once at construction, so later builder changes are not seen; a null
        // builder throws NullPointerException here.
        this.productId = Builder.getProductId(builder);
        this.productName = Builder.getProductName(builder);
    }

    public native String o0OOoO();

    public native String oOoo();

    @Override
    public native String toString();

    /**
     * 商品结构
     */
    public static class Builder {
        /**
         * 商品名称
         */
        public String productName;

        /**
         * 商品ID
         */
        public String productId;

        static {
            tlHwJcdc.classes3Init0(361);
        }

        public static String getProductName(Builder builder) {
            return builder.productName;
        }

        public static String getProductId(Builder builder) {
            return builder.productId;
        }

        public native Builder O0OOo(String value);

        public native Builder O0Oo0oo(String value);

        public native ProductInfo OOo0o();
    }
}
