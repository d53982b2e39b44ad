/*
 * Declares init, a string type setting, per-position item messages, refresh and int error reports.
 */
package listener;

public interface ViewStateListener {

    void init();

    void setType(String type);

    void onItem(int pos, String message);

    void refresh();

    void onError(int errCode);

}
