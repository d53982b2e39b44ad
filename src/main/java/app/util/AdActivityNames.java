/*
 * Returns the class names for two ad screens and for the download service, taking each from
 * CustomPkgConstants and falling back to a locally decoded default only when the lookup gives
 * null.
 */
package app.util;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import com.qq.e.comm.constants.CustomPkgConstants;

public class AdActivityNames {
    public static String getPortraitAdActivityName() {
        String name = CustomPkgConstants.getPortraitADActivityName();
        // Only null triggers the fallback; an empty name from the lookup is returned as is.
        return name == null ? StringDecryptorKt.decryptFromBase64(new byte[]{}, 53) : name;
    }

    public static String getDownloadServiceName() {
        String name = CustomPkgConstants.getDownLoadServiceName();
        return name == null ? XorDecoder.decode(new byte[]{}, 29) : name;
    }

    public static String getAdActivityName() {
        String name = CustomPkgConstants.getADActivityName();
        return name == null ? XorDecoder.decode(new byte[]{}, 254) : name;
    }
}
