// Stand-in for the pay/login SDK plugin's VerifyRequest (com.vivo.sdkplugin.request, not in the source): a command that carries its parameters.
package com.vivo.sdkplugin.request;

import com.vivo.unionsdk.cmd.BaseCommand;
import java.util.Map;

public class VerifyRequest extends BaseCommand {
    public void setParams(Map<String, String> values) {
        if (values != null) {
            params.putAll(values);
        }
    }
}
