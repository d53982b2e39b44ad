// Stand-in for the union pay/login SDK's constants (com.vivo.unionsdk.open, not in the source).
package com.vivo.unionsdk.open;

public final class VivoConstants {
    public enum JumpType {
        FORUM,
        SECRETARY
    }
}
