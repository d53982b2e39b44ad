/*
 * Stores ad items and their record keys in a local SQLite database and reads them back. Each
 * AdItem is flattened into ContentValues by fillValues, with its list and config fields turned
 * into strings by the four codec fields. The strings are parsed back by the same codecs when
 * queryAllRecords rebuilds items. Table and column names come from calls to decryptFromBase64 and
 * decode, so the write path and the read path must request matching names for a column to
 * round-trip. All methods share the single connection opened in the constructor.
 */
package com.vivo.adloadsdk.manager.db;

import static app.crypto.text.StringDecryptorKt.decryptFromBase64;
import static app.crypto.text.XorDecoder.decode;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.vivo.adloadsdk.manager.entity.AdConfigCodec;
import com.vivo.adloadsdk.manager.entity.AdItem;
import com.vivo.adloadsdk.manager.entity.AdRecordKey;
import com.vivo.adloadsdk.manager.entity.IntListCodec;
import com.vivo.adloadsdk.manager.entity.LoaderInfoCodec;
import com.vivo.adloadsdk.manager.entity.LoaderResourceCodec;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Wraps one writable connection and has no locking of its own, so callers that use an instance
 * from several threads rely on the thread handling of SQLiteDatabase.
 */
public class AdDatabaseManager {
    private SQLiteDatabase database;
    private DatabaseHelper dbHelper;
    /**
     * The codec instances are kept for the life of the manager and are shared by writes and reads,
     * so a field encoded here is decoded by the same codec type.
     */
    private final IntListCodec listConverter = new IntListCodec();
    private final AdConfigCodec mapConverter = new AdConfigCodec();
    private final LoaderInfoCodec timeConverter = new LoaderInfoCodec();
    private final LoaderResourceCodec jsonConverter = new LoaderResourceCodec();

    /**
     * Opening the writable database happens eagerly here, so constructing the manager does disk
     * work and may create or upgrade the schema through the helper before any query runs.
     */
    public AdDatabaseManager(Context context) {
        dbHelper = new DatabaseHelper(context);
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Writes every persisted AdItem field into the given ContentValues, so an insert stores a full
     * row rather than a partial update.
     */
    private void fillValues(AdItem item, ContentValues contentValues) {
        contentValues.put(decryptFromBase64(new byte[]{}, 132), item.code);
        contentValues.put(decryptFromBase64(new byte[]{}, 29), item.status);
        contentValues.put(decode(new byte[]{}, 124), item.packageName);
        contentValues.put(decode(new byte[]{}, 193), item.count);
        // Collection and config fields cannot be stored directly, so each is serialised to a
        // string column by its codec and must be parsed by the matching decode call in
        // queryAllRecords.
        contentValues.put(decode(new byte[]{}, 13), this.listConverter.toJson(item.typeIds));
        contentValues.put(decode(new byte[]{}, 128), this.mapConverter.encode(item.config));
        contentValues.put(decode(new byte[]{}, 89), item.versionCode);
        contentValues.put(decryptFromBase64(new byte[]{}, 158), item.checksum);
        contentValues.put(decode(new byte[]{}, 188), item.loadCount);
        contentValues.put(decode(new byte[]{}, 96), item.getLastUpdateTime());
        contentValues.put(decode(new byte[]{}, 107), item.fileName);
        contentValues.put(decode(new byte[]{}, 16), item.filePath);
        contentValues.put(decode(new byte[]{}, 240), item.downloadUrl);
        // Booleans are stored as 1 or 0; the reader treats only 1 as true, so any other stored
        // value reads back as false.
        contentValues.put(decode(new byte[]{}, 234), Integer.valueOf(item.enabled ? 1 : 0));
        contentValues.put(decryptFromBase64(new byte[]{}, 219), item.label);
        contentValues.put(decryptFromBase64(new byte[]{}, 225), this.timeConverter.encodeList(item.subItems));
        contentValues.put(decryptFromBase64(new byte[]{}, 128), this.jsonConverter.encodeList(item.resources));
        contentValues.put(decryptFromBase64(new byte[]{}, 157), Integer.valueOf(item.isDownloaded() ? 1 : 0));
    }

    /**
     * A null where clause makes SQLiteDatabase delete every row of the table; the returned row
     * count is discarded.
     */
    public void clearAll() {
        this.database.delete(decryptFromBase64(new byte[]{}, 109), null, null);
    }

    /**
     * Deletes by the item's code, which is converted to text and passed as the selection argument
     * rather than concatenated into the clause.
     */
    public void deleteRecord(AdItem item) {
        SQLiteDatabase db = this.database;
        db.delete(decode(new byte[]{}, 177), decryptFromBase64(new byte[]{}, 241), new String[]{String.valueOf(item.code)});
    }

    /**
     * Same pattern as deleteRecord, keyed on the record key's id.
     */
    public void deleteRecordKey(AdRecordKey adRecordKey) {
        SQLiteDatabase db = this.database;
        db.delete(decryptFromBase64(new byte[]{}, 4), decryptFromBase64(new byte[]{}, 202), new String[]{String.valueOf(adRecordKey.getKeyId())});
    }

    /**
     * Returns the new row ID, or -1 if the insert fails.
     */
    public long insertRecord(AdItem item) {
        ContentValues contentValues = new ContentValues();
        fillValues(item, contentValues);
        SQLiteDatabase db = this.database;
        // 5: replace the existing row on conflict
        return db.insertWithOnConflict(decode(new byte[]{}, 22), null, contentValues, 5);
    }

    public long insertRecordKey(AdRecordKey adRecordKey) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(decryptFromBase64(new byte[]{}, 204), adRecordKey.keyId);
        contentValues.put(decryptFromBase64(new byte[]{}, 214), adRecordKey.keyType);
        SQLiteDatabase db = this.database;
        // Uses the same replace-on-conflict flag as insertRecord, so inserting a key that violates
        // a constraint overwrites the existing row instead of failing.
        return db.insertWithOnConflict(decode(new byte[]{}, 132), null, contentValues, 5);
    }

    /**
     * Reads every row into a map keyed by item code. If two rows share a code, the later row
     * overwrites the earlier one. An empty table gives an empty map.
     */
    public ConcurrentHashMap<Integer, AdItem> queryAllRecords() {
        ConcurrentHashMap<Integer, AdItem> concurrentHashMap = new ConcurrentHashMap<>();
        Cursor query = null;
        try {
            SQLiteDatabase db = this.database;
            query = db.query(decryptFromBase64(new byte[]{}, 103), null, null, null, null, null, null);
            // moveToFirst returns false on an empty cursor, which skips column lookup and the loop
            // entirely.
            if (query.moveToFirst()) {
                // Column indices are resolved once before the loop instead of for every row.
                // getColumnIndexOrThrow throws IllegalArgumentException if a name is absent, and
                // the finally block still closes the cursor when that happens.
                int columnIndexOrThrow = query.getColumnIndexOrThrow(decode(new byte[]{}, 216));
                int columnIndexOrThrow2 = query.getColumnIndexOrThrow(decode(new byte[]{}, 43));
                int columnIndexOrThrow3 = query.getColumnIndexOrThrow(decode(new byte[]{}, 22));
                int columnIndexOrThrow4 = query.getColumnIndexOrThrow(decode(new byte[]{}, 161));
                int columnIndexOrThrow5 = query.getColumnIndexOrThrow(decryptFromBase64(new byte[]{}, 127));
                int columnIndexOrThrow6 = query.getColumnIndexOrThrow(decode(new byte[]{}, 91));
                int columnIndexOrThrow7 = query.getColumnIndexOrThrow(decryptFromBase64(new byte[]{}, 48));
                int columnIndexOrThrow8 = query.getColumnIndexOrThrow(decryptFromBase64(new byte[]{}, 176));
                int columnIndexOrThrow9 = query.getColumnIndexOrThrow(decryptFromBase64(new byte[]{}, 95));
                int columnIndexOrThrow10 = query.getColumnIndexOrThrow(decode(new byte[]{}, 252));
                int columnIndexOrThrow11 = query.getColumnIndexOrThrow(decode(new byte[]{}, 172));
                int columnIndexOrThrow12 = query.getColumnIndexOrThrow(decode(new byte[]{}, 79));
                int columnIndexOrThrow13 = query.getColumnIndexOrThrow(decryptFromBase64(new byte[]{}, 224));
                int columnIndexOrThrow14 = query.getColumnIndexOrThrow(decode(new byte[]{}, 249));
                int columnIndexOrThrow15 = query.getColumnIndexOrThrow(decode(new byte[]{}, 60));
                int columnIndexOrThrow16 = query.getColumnIndexOrThrow(decode(new byte[]{}, 48));
                int columnIndexOrThrow17 = query.getColumnIndexOrThrow(decryptFromBase64(new byte[]{}, 155));
                int columnIndexOrThrow18 = query.getColumnIndexOrThrow(decode(new byte[]{}, 19));
                // The do-while fits the moveToFirst check above: the first row is already current
                // when the loop body runs, and moveToNext then advances until it returns false
                // past the last row.
                do {
                    AdItem adItem = new AdItem();
                    adItem.code = query.getInt(columnIndexOrThrow);
                    adItem.status = query.getInt(columnIndexOrThrow2);
                    adItem.packageName = query.getString(columnIndexOrThrow3);
                    adItem.count = query.getInt(columnIndexOrThrow4);
                    // Reverses the string encoding done in fillValues; each decode must match the
                    // codec used to write that column.
                    adItem.typeIds = this.listConverter.fromJson(query.getString(columnIndexOrThrow5));
                    adItem.config = this.mapConverter.decode(query.getString(columnIndexOrThrow6));
                    adItem.versionCode = query.getInt(columnIndexOrThrow7);
                    adItem.checksum = query.getString(columnIndexOrThrow8);
                    adItem.loadCount = query.getInt(columnIndexOrThrow9);
                    adItem.lastUpdateTime = query.getInt(columnIndexOrThrow10);
                    adItem.fileName = query.getString(columnIndexOrThrow11);
                    adItem.filePath = query.getString(columnIndexOrThrow12);
                    adItem.downloadUrl = query.getString(columnIndexOrThrow13);
                    adItem.enabled = query.getInt(columnIndexOrThrow14) == 1;
                    adItem.label = query.getString(columnIndexOrThrow15);
                    adItem.subItems = this.timeConverter.decodeList(query.getString(columnIndexOrThrow16));
                    adItem.resources = this.jsonConverter.decodeList(query.getString(columnIndexOrThrow17));
                    adItem.downloaded = query.getInt(columnIndexOrThrow18) == 1;
                    // The int code is autoboxed for the key, so the map never receives a null key.
                    concurrentHashMap.put(adItem.code, adItem);
                } while (query.moveToNext());
            }
        } finally {
            // The cursor can still be null if db.query threw before assignment, so the null check
            // prevents a NullPointerException from hiding the original exception.
            if (query != null) {
                query.close();
            }
        }
        return concurrentHashMap;
    }

    /**
     * Loads all record keys in cursor order into a list; unlike queryAllRecords, duplicates are
     * kept, and an empty table returns an empty list.
     */
    public List<AdRecordKey> queryAllRecordKeys() {
        ArrayList<AdRecordKey> arrayList = new ArrayList<>();
        Cursor query = null;
        try {
            SQLiteDatabase db = this.database;
            query = db.query(decryptFromBase64(new byte[]{}, 142), null, null, null, null, null, null);
            if (query.moveToFirst()) {
                int columnIndexOrThrow = query.getColumnIndexOrThrow(decode(new byte[]{}, 214));
                int columnIndexOrThrow2 = query.getColumnIndexOrThrow(decryptFromBase64(new byte[]{}, 171));
                do {
                    AdRecordKey adRecordKey = new AdRecordKey();
                    adRecordKey.keyId = query.getInt(columnIndexOrThrow);
                    adRecordKey.keyType = query.getInt(columnIndexOrThrow2);
                    arrayList.add(adRecordKey);
                } while (query.moveToNext());
            }
        } finally {
            // Closing in finally releases the cursor even if reading a column throws partway
            // through the rows.
            if (query != null) {
                query.close();
            }
        }
        return arrayList;
    }
}
