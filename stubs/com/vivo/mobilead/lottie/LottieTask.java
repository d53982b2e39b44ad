// Stand-in for the relocated Lottie loading task (not in the source): it holds a failure and no composition.
package com.vivo.mobilead.lottie;

public class LottieTask<T> {
    private final Throwable exception;

    public LottieTask(Throwable exception) {
        this.exception = exception;
    }

    /**
     * Drops the listener; Lottie calls it on success.
     */
    public LottieTask<T> addListener(LottieListener<T> listener) {
        return this;
    }

    public LottieTask<T> addFailureListener(LottieListener<Throwable> listener) {
        if (listener != null) {
            listener.onResult(exception);
        }
        return this;
    }
}
