/*
 * Maps small integer type codes to content-provider URIs and runs one ContentResolver operation
 * per call: a bulk insert, a single-value query or a delete. Each public method first picks a URI
 * with a switch and returns false or null when the code has no URI. It then calls the resolver
 * inside a try, so that any provider exception becomes the same false or null result. The Context
 * given to the constructor is the only state, and it supplies the resolver for every call.
 */
package org.dranetix.com.vivo.identifier;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

public class DataBaseOperation {

    /**
     * Codes 0 to 5 are accepted only by queryValue, 6 and 7 by bulkInsertData, and 6 by
     * deleteData; any other code makes the method return without touching a provider.
     */
    private static final int TYPE_0 = 0;

    private static final int TYPE_1 = 1;

    private static final int TYPE_2 = 2;

    private static final int TYPE_3 = 3;

    private static final int TYPE_4 = 4;

    private static final int TYPE_5 = 5;

    private static final int TYPE_6 = 6;

    private static final int TYPE_7 = 7;

    /**
     * Every operation reaches its provider through this context's ContentResolver.
     */
    private Context context;

    private static final String TEXT_S = null;

    private static final String TEXT_A = null;

    private static final String TEXT_B = null;

    private static final String TEXT_C = null;

    private static final String TEXT_D = null;

    private static final String TEXT_E = null;

    private static final String TEXT_F = null;

    private static final String TEXT_G = null;

    private static final String TEXT_H = null;

    private static final String TEXT_I = null;

    private static final String TEXT_J = null;

    public DataBaseOperation(Context context) {
        this.context = context;
    }

    /**
     * Codes 6 and 7 each append config to their own base URI. Returns true only when the provider
     * reports a nonzero inserted count; an unknown code, an exception or a count of zero all give
     * false.
     */
    public boolean bulkInsertData(int type, String config, ContentValues[] values) {
        Uri uri = null;
        switch (type) {
            case TYPE_6:
                uri = Uri.parse(XorDecoder.decode(new byte[] {}, 67) + config);
                break;
            case TYPE_7:
                uri = Uri.parse(XorDecoder.decode(new byte[] {}, 234) + config);
                break;
            default:
                break;
        }
        if (uri == null) {
            return false;
        }
        int result = 0;
        try {
            result = context.getContentResolver().bulkInsert(uri, values);
            Log.d(XorDecoder.decode(new byte[] {}, 61),
                    XorDecoder.decode(new byte[] {}, 134) + result);
        } catch (Exception e) {
            Log.e(StringDecryptorKt.decryptFromBase64(new byte[] {}, 56),
                    StringDecryptorKt.decryptFromBase64(new byte[] {}, 71));
            return false;
        }
        return result != 0;

    }

    /**
     * Codes 1, 2 and 4 append value to their base URI, while 0, 3 and 5 ignore it.
     */
    public String queryValue(int type, String value) {
        Uri uri = null;
        switch (type) {
            case TYPE_0:
                uri = Uri.parse(XorDecoder.decode(new byte[] {}, 143));
                break;
            case TYPE_1:
                uri = Uri.parse(XorDecoder.decode(new byte[] {}, 226) + value);
                break;
            case TYPE_2:
                uri = Uri.parse(StringDecryptorKt.decryptFromBase64(new byte[] {}, 206) + value);
                break;
            case TYPE_3:
                uri = Uri.parse(XorDecoder.decode(new byte[] {}, 34));
                break;
            case TYPE_4:
                uri = Uri.parse(StringDecryptorKt.decryptFromBase64(new byte[] {}, 226) + value);
                break;
            case TYPE_5:
                uri = Uri.parse(XorDecoder.decode(new byte[] {}, 100));
        }
        if (uri == null) {
            return null;
        }
        String value1 = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                // Only the first row is read; further rows are ignored, and an empty cursor leaves
                // the result null.
                if (cursor.moveToNext()) {
                    value1 = cursor.getString(cursor.getColumnIndex(
                            StringDecryptorKt.decryptFromBase64(new byte[] {}, 146)));
                }
            }
            else {
                Log.d(StringDecryptorKt.decryptFromBase64(new byte[] {}, 44),
                        StringDecryptorKt.decryptFromBase64(new byte[] {}, 80));
            }
        } catch (Exception e) {
            // Any failure while querying or reading is logged and leaves the result null, so
            // callers cannot tell a provider error from an empty answer.
            Log.e(StringDecryptorKt.decryptFromBase64(new byte[] {}, 238),
                    XorDecoder.decode(new byte[] {}, 213));
        } finally {
            // Closing in finally releases the cursor on both the success path and the exception
            // path.
            if (cursor != null) {
                cursor.close();
            }
        }
        return value1;

    }

    public boolean deleteData(int type, String config, String uuid, String appKey) {
        Uri uri = null;
        switch (type) {

            case TYPE_6:
                uri = Uri.parse(XorDecoder.decode(new byte[] {}, 109) + config);
                break;
        }
        if (uri == null) {
            return false;
        }

        int result = 0;
        try {
            // The arguments are bound in this order, uuid then appKey, to the placeholders of the
            // selection clause passed below, so this order must match the clause.
            String selectionArgs [] = new String[]{uuid, appKey};
            result = context.getContentResolver().delete(uri,
                    StringDecryptorKt.decryptFromBase64(new byte[] {}, 59),
                    selectionArgs);
            Log.d(XorDecoder.decode(new byte[] {}, 46),
                    StringDecryptorKt.decryptFromBase64(new byte[] {}, 202) + result);
        } catch (Exception e) {
            Log.e(XorDecoder.decode(new byte[] {}, 154),
                    XorDecoder.decode(new byte[] {}, 133));
            return false;
        }
        // True means at least one row was deleted; no matching rows and errors both give false.
        return result != 0;

    }

}
