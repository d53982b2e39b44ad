/*
 * Looks up a device ID in a content provider: it queries a fixed decoded URI with no projection or
 * filter, reads a named string column from the first row and returns "" when there is no
 * ContentResolver or the query returns no cursor.
 */
package com.vivo.mobilead.antifraud.device.id;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public final class ProviderDeviceIdReader extends DeviceIdReader {
    private Context context;

    public ProviderDeviceIdReader(Context context) {
        this.context = context;
    }

    @Override
    public final String readDeviceId() {
        Uri uri = Uri.parse(StringDecryptorKt.decode(new byte[]{}, 12));
        ContentResolver contentResolver = this.context.getContentResolver();
        String result = "";
        if (contentResolver == null) {
            return result;
        }
        // A null cursor leaves result at its "" default.
        Cursor cursor = contentResolver.query(uri, null, null, null, null);
        if (cursor != null) {
            // Only the first row is used; any further rows are ignored.
            cursor.moveToNext();
            result = cursor.getString(cursor.getColumnIndex(XorDecoder.decode(new byte[]{}, 36)));
            cursor.close();
        }
        return result;
    }
}
