// Stands in for a missing obfuscated ad SDK manager (manager.h) whose value AdSdkHelper adds to the GDT params: absent, "".
package com.vivo.mobilead.manager;

public class h {
    private static final h INSTANCE = new h();

    public static h getInstance() {
        return INSTANCE;
    }

    public String a() {
        return "";
    }
}
