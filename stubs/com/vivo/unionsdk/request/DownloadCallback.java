// Stand-in for the union pay/login SDK's stream listener (com.vivo.unionsdk.request, not in the source).
package com.vivo.unionsdk.request;

import java.io.InputStream;

public interface DownloadCallback extends DataLoadListener {
    void onStreamLoaded(InputStream inputStream);

    @Override
    default void onDataLoadSucceeded(DataResult result) {
    }
}
