package ad.agent;

import app.sdk.feature.nativead.AdDownloadCallback;

public class AdParam {

    public interface LoadListener {
        void o0OOoO(AdDownloadCallback data);

        void oOoo(String s, String error);
    }
}
