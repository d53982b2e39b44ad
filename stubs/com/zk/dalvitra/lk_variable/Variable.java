// Stand-in for the bundled ad-creative SDK's variable (not in the source): holds a name, a type and a string value.
package com.zk.dalvitra.lk_variable;

import com.zk.dalvitra.lk_sdk.AdContext;

public class Variable {
    public AdContext context;
    public String name;
    public String type;
    public String value;

    public Variable(AdContext context, String name) {
        this.context = context;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
