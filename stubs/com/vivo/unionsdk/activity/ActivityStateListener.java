// Stand-in for the union pay/login SDK's activity-state listener (com.vivo.unionsdk.activity, not in the source).
package com.vivo.unionsdk.activity;

public interface ActivityStateListener {
    void onStateChanged(int state);
}
