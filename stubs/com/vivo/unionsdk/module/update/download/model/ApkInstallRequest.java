// Stand-in for the union pay/login SDK's plugin update answer (not in the source): the package to install, and the version and file the update server names.
package com.vivo.unionsdk.module.update.download.model;

import com.vivo.unionsdk.request.DataResult;

public class ApkInstallRequest extends DataResult {
    public String packageName;
    public int versionCode;
    public String versionName;
    public String downloadUrl;
    public String expectedDigest;
    public boolean forceUpdate;
}
