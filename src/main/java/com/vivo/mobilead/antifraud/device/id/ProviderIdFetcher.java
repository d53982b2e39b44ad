/*
 * Reads a device identifier from the first row of a content provider query and returns that row's
 * value in one named column, or an empty string when the cursor or column is missing or any
 * Throwable is thrown.
 */
package com.vivo.mobilead.antifraud.device.id;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public final class ProviderIdFetcher extends DeviceIdReader {
    private Context context;

    public ProviderIdFetcher(Context context) {
        this.context = context;
    }

    @Override
    public final String readDeviceId() {
        String result = "";
        try {
            Uri uri = Uri.parse(StringDecryptorKt.decrypt(new byte[]{}, 91));
            Cursor cursor = this.context.getContentResolver()
                    .query(uri, null, null, new String[]{}, null);
            if (cursor != null) {
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(XorDecoder.decode(new byte[]{}, 231));
                // getColumnIndex returns -1 for an absent column, which maps to an empty result
                // here.
                result = columnIndex >= 0 ? cursor.getString(columnIndex) : "";
                cursor.close();
            }
            return result;
        } catch (Throwable throwable) {
            return "";
        }
    }
}
