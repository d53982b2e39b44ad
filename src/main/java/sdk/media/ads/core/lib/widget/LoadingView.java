/*
 * An indeterminate ProgressBar with a loading flag; startLoading and stopLoading only flip the
 * flag and change neither visibility nor animation.
 */
package sdk.media.ads.core.lib.widget;

import android.content.Context;
import android.widget.ProgressBar;

public class LoadingView extends ProgressBar {
    public boolean loading;

    public LoadingView(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public void startLoading() {
        loading = true;
    }

    public void stopLoading() {
        loading = false;
    }
}
