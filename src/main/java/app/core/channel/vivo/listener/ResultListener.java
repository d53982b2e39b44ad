/*
 * Declares a two-outcome callback, with one method for success and one for failure, neither
 * carrying any data.
 */
package app.core.channel.vivo.listener;

public interface ResultListener {
    void onSuccess();
    void onFailure();
}
