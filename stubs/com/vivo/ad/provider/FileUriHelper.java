// Stand-in for the ad SDK's file provider helper (not in the source): a plain file uri.
package com.vivo.ad.provider;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class FileUriHelper {
    public static Uri getUriForFile(Context context, String authority, File file) {
        return Uri.fromFile(file);
    }
}
