/*
 * Declares calls that name a method by string and pass string data, one with a Context and
 * component, one with an Activity, plus tag and text delivery for an Activity.
 */
package listener;

import android.app.Activity;
import android.content.Context;

public interface WebListener {
    void invoke(Context context, String method, String data, String component);

    /**
     * The parameter named context is typed Activity here, unlike invoke, which takes a plain
     * Context.
     */
    void call(Activity context, String method, String data);


    void onTag(Activity activity, String tag);

    void showText(Activity activity, String text);
}
