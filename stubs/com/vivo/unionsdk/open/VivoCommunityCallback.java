// Stand-in for the union pay/login SDK's public callback VivoCommunityCallback (com.vivo.unionsdk.open, not in the source).
package com.vivo.unionsdk.open;

public interface VivoCommunityCallback {
    void onCommunityResult(boolean success, String url, String message);
}
