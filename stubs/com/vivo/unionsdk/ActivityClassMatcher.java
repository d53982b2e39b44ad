// Stand-in for the union pay/login SDK's activity-class matcher (com.vivo.unionsdk, not in the source): its own pages are absent, so no class name matches.
package com.vivo.unionsdk;

public final class ActivityClassMatcher {
    public static boolean matches(String className) {
        return false;
    }
}
