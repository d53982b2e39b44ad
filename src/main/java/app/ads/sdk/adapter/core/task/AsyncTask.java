/*
 * Single-method interface that accepts one value of type T through post.
 */
package app.ads.sdk.adapter.core.task;

public interface AsyncTask<T> {
    void post(T value);
}
