/*
 * Declares one class holding a single no-argument method a that returns nothing.
 */
package com.vivo.mobilead.util;

public class s0 {
    public void a() {
        Object o = null;
        o.toString();
    }
}
