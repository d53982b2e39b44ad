// Stand-in for the bundled ad-creative SDK's source expression (not in the source): evaluates nothing and loads nothing.
package com.zk.dalvitra.lk_expression;

import com.zk.dalvitra.lk_sdk.AdContext;

public class SourceExpression {
    public interface ExpressionListener {
        void setSourceAndLoad(String path);

        void decodeAsync(String path);
    }

    public AdContext sdk;
    public String text;
    public ExpressionListener listener;

    public SourceExpression(AdContext sdk, String text, ExpressionListener listener) {
        this.sdk = sdk;
        this.text = text;
        this.listener = listener;
    }
}
