/*
 * Narrows AdHost into a host that can also expose the ViewGroup that ad views are placed under.
 */
package ad.agent;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public interface AdContainer extends AdHost {
    @Override // ad.agent.AdHost
    void addADView(View view, String str);

    @Override // ad.agent.AdHost
    Activity getActivity();

    /**
     * Not part of AdHost; it is available only through this interface.
     */
    ViewGroup getParent();
}
