/*
 * Implements AdContainer, and through it AdHost, for one AdManager and AdParam pair. All three
 * methods are native: getActivity, getParent, and addADView, which takes an ad view and a slot id
 * string. Both references are final, so each instance serves exactly one pair.
 */
package ad.agent;

import android.app.Activity;
import android.support.util.tlHwJcdc;
import android.view.View;
import android.view.ViewGroup;

public class ContainerHost implements AdContainer {
    public final AdManager manager;
    public final AdParam param;

    static {
        tlHwJcdc.classes3Init0(401);
    }

    public ContainerHost(AdManager manager, AdParam param) {
        this.manager = manager;
        this.param = param;
    }

    @Override // ad.agent.AdContainer
    native public Activity getActivity();

    @Override // ad.agent.AdContainer
    native public ViewGroup getParent();

    /**
     * The interface names these parameters view and str; here they are adContainer and slotId.
     */
    @Override // ad.agent.AdContainer
    native public void addADView(View adContainer, String slotId);
}
