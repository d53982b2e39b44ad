// Stand-in for the union pay/login SDK's RoleInfoReportCommand (com.vivo.unionsdk.cmd, not in the source): a command that carries its parameters.
package com.vivo.unionsdk.cmd;

import com.vivo.unionsdk.open.VivoRoleInfo;

public class RoleInfoReportCommand extends BaseCommand {
    public void setCommandParams(VivoRoleInfo info) {
        if (info != null) {
            putParam("roleId", info.getRoleId());
            putParam("roleLevel", info.getRoleLevel());
            putParam("roleName", info.getRoleName());
            putParam("serviceAreaId", info.getServiceAreaId());
            putParam("serviceAreaName", info.getServiceAreaName());
        }
    }
}
