// Stand-in for the bundled ad-creative SDK's variable reference (not in the source): the name is the text after '@'.
package com.zk.dalvitra.lk_expression;

import com.zk.dalvitra.lk_sdk.AdContext;

public class ValueRef {
    public interface Listener {
        void onValueChanged(String name);

        void onIndexChanged(String name, float value);
    }

    public AdContext sdk;
    public String name;
    public Listener listener;

    public ValueRef(AdContext sdk, String text, Listener listener) {
        this.sdk = sdk;
        this.name = text.substring(text.indexOf('@') + 1);
        this.listener = listener;
    }

    public String getName() {
        return name;
    }
}
