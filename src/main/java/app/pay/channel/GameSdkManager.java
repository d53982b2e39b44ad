/*
 * Holds only callback interfaces for certification results, pay events and profile settings.
 * PayParamsCallback adds nothing, so it fits anywhere a PaySubResultCallback is expected.
 */
package app.pay.channel;

import com.game.pay.event.PayEvent;

public class GameSdkManager {
    public interface CertificationCallback {
        void oOoo(int code, String message);
    }

    public interface PayListener {
        void o0OOoO(PayEvent payEvent);

        void oOoo(ProfileSettings profileSettings);
    }

    public interface PaySubResultCallback {
        void oOoo(ProfileSettings profileSettings);
    }

    public interface PayParamsCallback extends PaySubResultCallback {
    }

    public interface PayFlowListener {
        void oOoo();

        void o0OOoO(ProfileSettings profileSettings);
    }
}
