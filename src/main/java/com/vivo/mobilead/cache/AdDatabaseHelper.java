/*
 * Keeps one SQLite database whose name and SQL text all come from decoded strings. The
 * constructors chain down to SQLiteOpenHelper, with version 4 as the default. onCreate builds a
 * table, and any version change in either direction drops a table and then calls onCreate again,
 * so stored rows are discarded. Every execSQL call sits in a try/catch that logs through VADLog,
 * so schema errors never reach the caller.
 */
package com.vivo.mobilead.cache;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.vivo.mobilead.util.VADLog;

public class AdDatabaseHelper extends SQLiteOpenHelper {

    /**
     * The application context is passed on rather than the given one, so the helper keeps no
     * reference to a shorter-lived context.
     */
    public AdDatabaseHelper(Context context) {
        this(context.getApplicationContext(),
                StringDecryptorKt.decode(new byte[]{},
                190));
    }

    public AdDatabaseHelper(Context context, String name) {
        // Opening a database stored at another version, say 3, makes SQLiteOpenHelper call
        // onUpgrade with 3 and 4.
        this(context, name, 4);
    }

    public AdDatabaseHelper(Context context, String name, int version) {
        this(context, name, null, version);
    }

    public AdDatabaseHelper(Context context, String name,
                            SQLiteDatabase.CursorFactory factory, int version) {
        // A null factory makes SQLite use its default cursor type.
        super(context, name, factory, version);
    }

    // Method to construct the table creation SQL statement
    private String buildCreateTableSql(String tableName) {
        // The statement is a decoded prefix, then the table name, then decoded fragments joined in
        // this fixed order, so reordering or dropping a piece changes the SQL.
        return StringDecryptorKt.decode(new byte[]{}, 217) + tableName
                + StringDecryptorKt.decode(new byte[]{}, 180) + StringDecryptorKt.decode(new byte[]{}, 41)
                + XorDecoder.decode(new byte[]{}, 166) + XorDecoder.decode(new byte[]{}, 102)
                + StringDecryptorKt.decode(new byte[]{}, 107)
                + XorDecoder.decode(new byte[]{}, 65)
                + StringDecryptorKt.decode(new byte[]{}, 34)
                + StringDecryptorKt.decode(new byte[]{}, 213)
                + XorDecoder.decode(new byte[]{}, 194)
                + StringDecryptorKt.decode(new byte[]{}, 155)
                + XorDecoder.decode(new byte[]{}, 6)
                + StringDecryptorKt.decode(new byte[]{}, 176)
                + StringDecryptorKt.decode(new byte[]{}, 240)
                + XorDecoder.decode(new byte[]{}, 60)
                + XorDecoder.decode(new byte[]{}, 250)
                + XorDecoder.decode(new byte[]{}, 201)
                + XorDecoder.decode(new byte[]{}, 182)
                + XorDecoder.decode(new byte[]{}, 104)
                + XorDecoder.decode(new byte[]{}, 209)
                + StringDecryptorKt.decode(new byte[]{}, 121)
                + StringDecryptorKt.decode(new byte[]{}, 42)
                + XorDecoder.decode(new byte[]{}, 47)
                + StringDecryptorKt.decode(new byte[]{}, 29);
    }

    private void createTable(SQLiteDatabase db) {
        try {
            // A failed create is only logged, which leaves the database without this table while
            // later queries still run against it.
            db.execSQL(buildCreateTableSql(XorDecoder.decode(new byte[]{}, 86)));
        } catch (Exception e) {
            String str = StringDecryptorKt.decode(new byte[]{}, 230) + e.getMessage();
            VADLog.e(XorDecoder.decode(new byte[]{}, 135), str);
        }
    }

    // Method to construct the table drop SQL statement
    private String buildDropTableSql(String tableName) {
        // The name is appended straight after the decoded prefix with nothing in between.
        return StringDecryptorKt.decode(new byte[]{}, 182) + tableName;
    }

    private void dropTable(SQLiteDatabase db) {
        try {
            // A failed drop is logged and skipped, so the following onCreate still runs and may
            // then fail on an existing table.
            db.execSQL(buildDropTableSql(StringDecryptorKt.decode(new byte[]{},
                    32)));
        } catch (Exception e) {
            String str = StringDecryptorKt.decode(new byte[]{}, 30) + e.getMessage();
            VADLog.e(StringDecryptorKt.decode(new byte[]{}, 231), str);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // createTable already catches its own errors, so this outer catch only sees errors thrown
        // outside execSQL.
        try {
            createTable(db);
        } catch (Exception e) {
            String str = XorDecoder.decode(new byte[]{}, 202) + e;
            VADLog.e(StringDecryptorKt.decode(new byte[]{}, 28), str);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion,
                          int newVersion) {
        // A move from version 3 to 4 passes this check, so the table is dropped and then rebuilt
        // through onCreate.
        if (newVersion > oldVersion) {
            dropTable(db);
            onCreate(db);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db,
                            int oldVersion, int newVersion) {
        // Going back from version 5 to 4 takes the same drop-then-create path as an upgrade.
        if (newVersion < oldVersion) {
            dropTable(db);
            onCreate(db);
        }
    }
}
