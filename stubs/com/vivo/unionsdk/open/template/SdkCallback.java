// Stand-in for the union pay/login SDK's call-result callback (com.vivo.unionsdk.open.template, not in the source).
package com.vivo.unionsdk.open.template;

import java.util.Map;

public interface SdkCallback {
    void onSdkResult(Map<String, String> result);
}
