/*
 * Reads a device identifier string by calling a content provider method and taking a string from
 * the Bundle it returns. On API levels above 17 it acquires a ContentProviderClient, calls it and
 * then frees it; on older levels it calls through the ContentResolver directly. Any exception is
 * swallowed, so the caller gets an empty string whenever the lookup fails or the status is not 0.
 */
package com.vivo.mobilead.antifraud.device.id;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

public final class BundleIdFetcher extends DeviceIdReader {
    private final Context context;

    public BundleIdFetcher(Context context) {
        this.context = context;
    }

    @Override
    public final String readDeviceId() {
        String result = "";
        Uri uri = Uri.parse(StringDecryptorKt.decrypt(new byte[]{}, 142));

        try {
            int sdkInt = Build.VERSION.SDK_INT;
            Bundle bundle = null;
            if (sdkInt > 17) {
                ContentProviderClient client = this.context.getContentResolver().acquireContentProviderClient(uri);
                if (client != null) {
                    bundle = client.call(StringDecryptorKt.decrypt(new byte[]{}, 59), null, null);
                    // close() exists only from API 24, so older levels fall back to release().
                    if (sdkInt >= 24) {
                        client.close();
                    } else {
                        client.release();
                    }
                }
            } else {
                bundle = this.context.getContentResolver()
                        .call(uri, StringDecryptorKt.decrypt(new byte[]{}, 136), null, null);
            }

            // A status code of 0 means the identifier is present
            if ((bundle != null ? bundle.getInt(StringDecryptorKt.decrypt(new byte[]{}, 69), -1) : -1) == 0) {
                // The bundle is non-null here, because a null bundle makes the status check
                // compare -1 with 0.
                result = bundle.getString(XorDecoder.decode(new byte[]{26, 126}, 115));
            }
        } catch (Exception exception) {
        }

        return result;
    }
}
