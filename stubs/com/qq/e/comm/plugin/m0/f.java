// Stand-in for the outside ad SDK's plugin start hook (outside SDK, not in the source): it starts nothing.
package com.qq.e.comm.plugin.m0;

public class f {
    public static void oOoo() {
    }
}
