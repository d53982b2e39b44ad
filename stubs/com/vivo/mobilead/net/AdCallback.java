// Stand-in for the ad SDK's network result callback (not in the source).
package com.vivo.mobilead.net;

public interface AdCallback<T> {
    void onResponse(T response);
}
