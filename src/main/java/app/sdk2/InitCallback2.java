/*
 * Callback with one onInit method taking no arguments.
 */
package app.sdk2;

public interface InitCallback2 {
    void onInit();
}
