// Stand-in for the union pay/login SDK's RestoreLoginStateCommand (com.vivo.unionsdk.cmd, not in the source): a command that carries its parameters.
package com.vivo.unionsdk.cmd;

import com.vivo.sdkplugin.report.QueryParams;

public class RestoreLoginStateCommand extends BaseCommand {
    public void setCommandPrams(QueryParams queryParams) {
        if (queryParams != null) {
            params.putAll(queryParams.toMap());
        }
    }

    public void addParentParam(QueryParams parentParams) {
        if (parentParams != null) {
            putParam("parentToken", parentParams.getToken());
        }
    }
}
