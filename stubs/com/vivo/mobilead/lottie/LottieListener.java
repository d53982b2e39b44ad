// Stand-in for the relocated Lottie result listener (not in the source).
package com.vivo.mobilead.lottie;

public interface LottieListener<T> {
    void onResult(T result);
}
