/*
 * Opens the SDK's SQLite database at schema version 2 and creates it with two statements on first
 * use. An upgrade or a downgrade runs two further statements, rebuilds the schema through
 * onCreate, then deletes a cache directory under the app's files directory. Stored data and cached
 * files are therefore reset together.
 */
package com.vivo.adloadsdk.manager.db;

import stringguard.runtime.codec.impl.decoder.StringDecoder;
import stringguard.runtime.codec.impl.decoder.TextDecoder;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.vivo.adloadsdk.file.ZipUtils;

import java.io.File;

/**
 * Desc 队列数据库初始化帮助类
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private Context context;

    public DatabaseHelper(Context context) {
        super(context, StringDecoder.decode(new byte[]{}, 123), null, 2);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = TextDecoder.decode(new byte[]{}, 23);
        db.execSQL(sql);
        String queueSql = TextDecoder.decode(new byte[]{}, 242);
        db.execSQL(queueSql);
    }

    /**
     * All failures are ignored, so a cache cleanup problem cannot abort the schema change that
     * called it.
     */
    private void deleteCache() {
        try {
            File receiveDir = new File(context.getFilesDir(),
                    TextDecoder.decode(new byte[]{}, 105));
            ZipUtils.deleteRecursive(receiveDir);
        } catch (Throwable ignore) {
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String sql_action = StringDecoder.decode(new byte[]{}, 31);
        db.execSQL(sql_action);
        String sql_queueAction = TextDecoder.decode(new byte[]{}, 238);
        db.execSQL(sql_queueAction);
        onCreate(db);
        deleteCache();
    }

    /**
     * Overriding this replaces SQLiteOpenHelper's default downgrade exception, so a lower schema
     * version gets the same reset as an upgrade.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String sql = TextDecoder.decode(new byte[]{}, 107);
        db.execSQL(sql);
        String queueSql = TextDecoder.decode(new byte[]{}, 200);
        db.execSQL(queueSql);
        onCreate(db);
        deleteCache();
    }
}
