// Stand-in for the union pay/login SDK's request listener (com.vivo.unionsdk.request, not in the source).
package com.vivo.unionsdk.request;

public interface DataLoadListener {
    void onDataLoadSucceeded(DataResult result);

    void onDataLoadFailed(LoadError error);
}
