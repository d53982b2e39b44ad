/*
 * Reads and writes values through content providers chosen by a numeric id. Each method maps its
 * id to a fixed URI, appending the caller's v for ids 1, 2, 4, 6 and 7. It then queries or
 * bulk-inserts through the stored context's ContentResolver. Unknown ids return null or false
 * without touching any provider.
 */
package com.vivo.mobilead.provider;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class ContentQueryHelper {

    private Context context;

    public ContentQueryHelper(Context context) {
        this.context = context;
    }

    /**
     * Accepts ids 0 to 5. Returns null when the id is unknown, the cursor is null or empty, or the
     * query throws.
     */
    public String queryValue(int id, String v) {
        Uri uri = null;
        switch (id) {
            case 0:
                uri = Uri.parse(StringDecryptorKt.decryptFromBase64(new byte[]{}, 231));
                break;
            case 1:
                // v is concatenated as-is, so a null v appends the text "null" to the URI.
                uri = Uri.parse(XorDecoder.decode(new byte[]{}, 78) + v);
                break;
            case 2:
                uri = Uri.parse(StringDecryptorKt.decryptFromBase64(new byte[]{}, 149) + v);
                break;
            case 3:
                uri = Uri.parse(XorDecoder.decode(new byte[]{}, 44));
                break;
            case 4:
                uri = Uri.parse(StringDecryptorKt.decryptFromBase64(new byte[]{}, 63) + v);
                break;
            case 5:
                uri = Uri.parse(StringDecryptorKt.decryptFromBase64(new byte[]{}, 237));
                break;
            default:
                break;
        }
        if (uri == null) {
            return null;
        }
        Cursor cursor = null;
        String value = null;
        try {
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (null != cursor) {
                // Only the first row is read; any further rows are ignored.
                if (cursor.moveToNext()) {
                    value = cursor.getString(cursor.getColumnIndex(StringDecryptorKt.decryptFromBase64(new byte[]{}, 87)));
                }
            } else {
                Logger.info(XorDecoder.decode(new byte[]{}, 111), StringDecryptorKt.decryptFromBase64(new byte[]{
                        109, 80, 50, 74, 47, 73, 55, 103, 119, 75, 80, 87, 112, 78, 101, 52, 121, 117, 113, 68,
                        56, 78, 67, 43, 121, 54, 102, 76, 53, 53, 88, 119, 104, 80, 71, 68, 55, 81, 61, 61, 10
                }, 234));
            }
        } catch (Exception e) {
            Logger.error(StringDecryptorKt.decryptFromBase64(new byte[]{}, 198), XorDecoder.decode(new byte[]{}, 170));
        } finally {
            // The cursor is closed on every path, including after an exception.
            if (null != cursor)
                cursor.close();
        }
        return value;
    }

    /**
     * Accepts only ids 6 and 7; ids 0 to 5 belong to queryValue and give false here.
     */
    public boolean bulkInsertValues(int id, String v, ContentValues[] contentValues) {
        Uri uri = null;
        switch (id) {
            case 6:
                uri = Uri.parse(StringDecryptorKt.decryptFromBase64(new byte[]{}, 186) + v);
                break;
            case 7:
                uri = Uri.parse(StringDecryptorKt.decryptFromBase64(new byte[]{}, 141) + v);
                break;
            default:
                break;
        }
        if (uri == null) {
            return false;
        }
        try {
            int insertCount = context.getContentResolver().bulkInsert(uri, contentValues);
            Logger.info(XorDecoder.decode(new byte[]{}, 184), XorDecoder.decode(new byte[]{}, 207) + insertCount);
            // A reported count of zero, like any exception, means failure; for example, inserting
            // two rows and getting back 2 returns true.
            return insertCount == 0 ? false : true;
        } catch (Exception e) {
            Logger.error(XorDecoder.decode(new byte[]{}, 86), StringDecryptorKt.decryptFromBase64(new byte[]{}, 111));
            return false;
        }
    }
}
