/*
 * Declares one setter registering a StringCallback, which receives a String result.
 */
package listener;

import callback.result.StringCallback;

public interface ResultListener {

    void setResultCallback(StringCallback callback);

}
