// Stand-in for the ad SDK's click type constants (not in the source).
package com.vivo.mobilead.config.constant;

public class ClickType {
    public static final Integer DEFAULT = 0;
}
