/*
 * Stores report records in a local SQLite table and reads them back. Insert, update and delete are
 * posted as tasks to a background HandlerThread created by init, so they run one at a time in the
 * order posted, while getAllPages queries on the caller's thread. Every access pairs openDatabase
 * with releaseDatabase in a finally block, and the two share a reference count so one writable
 * connection stays open while any user holds it. init must run first; until then the write methods
 * return without queuing anything.
 */
package com.vivo.mobilead.cache;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class CacheDatabase {

    /**
     * Set only by init; the handler posts to this thread's looper, so writes are serialized on one
     * worker thread.
     */
    private HandlerThread handlerThread;
    private Handler handler;

    /**
     * Volatile so the double-checked lock in getInstance never exposes a partly built instance to
     * another thread.
     */
    private static volatile CacheDatabase instance;
    private AdDatabaseHelper dbHelper;

    /**
     * Double-checked locking: the unlocked null check skips synchronization once the instance
     * exists, and the locked recheck stops two racing threads from both constructing one.
     */
    public static CacheDatabase getInstance() {
        if (null == instance) {
            synchronized (CacheDatabase.class) {
                if (null == instance) {
                    instance = new CacheDatabase();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized with itself only. Each call replaces the helper and starts a new thread and
     * handler; the application context is used so the helper does not hold an Activity.
     */
    public synchronized void init(Context context) {
        dbHelper = new AdDatabaseHelper(context.getApplicationContext());
        handlerThread = new HandlerThread(StringDecryptorKt.decryptFromBase64(new byte[]{}, 53));
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    /**
     * Returns at once if init has not run. Otherwise the insert happens later on the worker
     * thread, so the id is not yet set when this method returns.
     */
    public void insertPage(final ReportInfo info) {
        if (null == handler) {
            return;
        }
        handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                VADLog.w(XorDecoder.decode(new byte[]{}, 190), XorDecoder.decode(new byte[]{}, 81) + System.currentTimeMillis());
                if (null == info) {
                    return;
                }
                try {
                    SQLiteDatabase database = openDatabase();
                    // SQLiteDatabase.insert returns -1 when the row cannot be inserted, so the
                    // record's id becomes -1 in that case rather than an exception being thrown.
                    long id = database.insert(XorDecoder.decode(new byte[]{}, 79), null, toValues(info));
                    info.setId(id);
                    VADLog.w(XorDecoder.decode(new byte[]{}, 221), StringDecryptorKt.decryptFromBase64(new byte[]{}, 30) + System.currentTimeMillis());
                } catch (Exception e) {
                    VADLog.e(StringDecryptorKt.decryptFromBase64(new byte[]{}, 53), XorDecoder.decode(new byte[]{}, 202) + e);
                } finally {
                    // Runs even after an exception or a null database, keeping the reference count
                    // balanced with the openDatabase call above.
                    releaseDatabase();
                }
            }
        });
    }

    /**
     * Removes the row matching the record's id on the worker thread; a null record or an
     * uninitialized handler makes this a no-op.
     */
    public void deletePage(final ReportInfo info) {
        if (null == handler) {
            return;
        }
        handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (null == info) {
                    return;
                }
                try {
                    SQLiteDatabase database = openDatabase();
                    ContentValues values = new ContentValues();
                    values.put(XorDecoder.decode(new byte[]{}, 4), 2);
                    StringBuilder where = new StringBuilder();
                    where.append(XorDecoder.decode(new byte[]{}, 22));
                    where.append(info.getId());
                    // The where clause is the decoded prefix with the id appended as text, so a
                    // record never inserted (id -1 after a failed insert) matches nothing and the
                    // log reports false.
                    int update = database.delete(XorDecoder.decode(new byte[]{}, 196), where.toString(), null);
                    VADLog.d(StringDecryptorKt.decryptFromBase64(new byte[]{}, 150), StringDecryptorKt.decryptFromBase64(new byte[]{}, 158) + info.getId() + XorDecoder.decode(new byte[]{}, 214) + (update > 0));
                } catch (Exception e) {
                    VADLog.e(XorDecoder.decode(new byte[]{}, 39), XorDecoder.decode(new byte[]{}, 180) + e);
                } finally {
                    releaseDatabase();
                }
            }
        });
    }

    /**
     * Writes only the record's error code back to its row, matched by id the same way as
     * deletePage.
     */
    public void updatePage(final ReportInfo info) {
        if (null == handler) {
            return;
        }
        handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (null == info) {
                    return;
                }
                try {
                    SQLiteDatabase database = openDatabase();
                    ContentValues values = new ContentValues();
                    values.put(XorDecoder.decode(new byte[]{}, 112), info.getErrorCode());
                    int update = database.update(StringDecryptorKt.decryptFromBase64(new byte[]{}, 59), values, XorDecoder.decode(new byte[]{}, 28) + info.getId(), null);
                    VADLog.d(StringDecryptorKt.decryptFromBase64(new byte[]{}, 57), XorDecoder.decode(new byte[]{}, 36) + info.getId() + StringDecryptorKt.decryptFromBase64(new byte[]{}, 129) + (update > 0));
                } catch (Exception e) {
                    VADLog.e(StringDecryptorKt.decryptFromBase64(new byte[]{}, 186), StringDecryptorKt.decryptFromBase64(new byte[]{}, 118) + e);
                } finally {
                    releaseDatabase();
                }
            }
        });
    }

    /**
     * Runs on the calling thread, not the worker, so it can overlap queued writes; the shared
     * reference count keeps the connection open until both sides release it. Any exception, such
     * as a missing column from getColumnIndexOrThrow, is logged and the rows read so far are
     * returned, possibly none.
     */
    public List<ReportInfo> getAllPages() {
        List<ReportInfo> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = queryPages(openDatabase());
            if (null != cursor) {
                while (cursor.moveToNext()) {
                    int favorite = cursor.getInt(cursor.getColumnIndexOrThrow(StringDecryptorKt.decryptFromBase64(new byte[]{}, 103)));
                    // Negative stored values are replaced with 5 before deriving audit; for
                    // example a stored -3 becomes 5 and gives audit 6, while a stored 2 gives
                    // audit 3.
                    if (favorite < 0) {
                        favorite = 5;
                    }

                    int audit = favorite + 1;
                    long expireTime = cursor.getLong(cursor.getColumnIndexOrThrow(StringDecryptorKt.decryptFromBase64(new byte[]{}, 173)));
                    String adKey = cursor.getString(cursor.getColumnIndexOrThrow(XorDecoder.decode(new byte[]{}, 246)));
                    String pageUrl = cursor.getString(cursor.getColumnIndexOrThrow(StringDecryptorKt.decryptFromBase64(new byte[]{}, 132)));
                    long createTime = cursor.getLong(cursor.getColumnIndexOrThrow(XorDecoder.decode(new byte[]{}, 140)));
                    int errorCode = cursor.getInt(cursor.getColumnIndexOrThrow(StringDecryptorKt.decryptFromBase64(new byte[]{}, 202)));
                    String appName = cursor.getString(cursor.getColumnIndexOrThrow(XorDecoder.decode(new byte[]{}, 174)));
                    String appPackage = cursor.getString(cursor.getColumnIndexOrThrow(XorDecoder.decode(new byte[]{}, 211)));
                    String sessionId = cursor.getString(cursor.getColumnIndexOrThrow(StringDecryptorKt.decryptFromBase64(new byte[]{}, 203)));
                    int clickArea = cursor.getInt(cursor.getColumnIndexOrThrow(StringDecryptorKt.decryptFromBase64(new byte[]{}, 15)));
                    int backgroundShow = cursor.getInt(cursor.getColumnIndexOrThrow(StringDecryptorKt.decryptFromBase64(new byte[]{}, 175)));
                    ReportInfo page = new ReportInfo(adKey, pageUrl, createTime, errorCode, audit, expireTime);
                    page.setAppName(appName);
                    page.setPackageName(appPackage);
                    page.setSessionId(sessionId);
                    page.setClickArea(clickArea);
                    page.setBackgroundShow(backgroundShow);
                    result.add(page);
                }
            } else {
                VADLog.e(StringDecryptorKt.decryptFromBase64(new byte[]{}, 134), StringDecryptorKt.decryptFromBase64(new byte[]{}, 0));
            }
        } catch (Exception e) {
            VADLog.e(StringDecryptorKt.decryptFromBase64(new byte[]{}, 93), StringDecryptorKt.decryptFromBase64(new byte[]{}, 198), e);
        } finally {
            // The cursor is closed before releaseDatabase so the connection is not closed under an
            // open cursor.
            if (null != cursor) {
                try {
                    cursor.close();
                } catch (Exception e2) {
                    VADLog.e(XorDecoder.decode(new byte[]{}, 102), XorDecoder.decode(new byte[]{}, 70), e2);
                }
            }
            releaseDatabase();
        }
        String log = StringDecryptorKt.decryptFromBase64(new byte[]{}, 247) + result.size();
        VADLog.d(XorDecoder.decode(new byte[]{}, 212), log);
        return result;
    }

    /**
     * Builds the insert row from the record's getters; getPlacementId feeds the value named
     * pageUrl and getSourceUrl the one named adKey, so the local names do not match the getters.
     */
    private ContentValues toValues(ReportInfo info) {
        ContentValues  values = new ContentValues();

        String pageUrl = info.getPlacementId();
        values.put(XorDecoder.decode(new byte[]{}, 33), pageUrl);

        Integer openMode = info.getMode();
        values.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 146), openMode);

        Long createTime = info.getCreateTime();
        values.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 55), createTime);

        Integer errorCode = info.getErrorCode();
        values.put(XorDecoder.decode(new byte[]{}, 178), errorCode);

        String adKey = info.getSourceUrl();
        values.put(XorDecoder.decode(new byte[]{}, 78), adKey);

        String appName = info.getAppName();
        values.put(XorDecoder.decode(new byte[]{}, 118), appName);

        String appPackage = info.getPackageName();
        values.put(XorDecoder.decode(new byte[]{}, 23), appPackage);

        Integer favorite = info.getFavorite();
        values.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 26), favorite);

        Integer audit = info.getAudit();
        values.put(XorDecoder.decode(new byte[]{}, 188), audit);
        // The session id column is set only when non-empty, so a null or empty session leaves that
        // column out of the insert and the table's default applies.
        if (!TextUtils.isEmpty(info.getSessionId())) {
            String sessionId = info.getSessionId();
            values.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 45), sessionId);
        }

        return values;
    }

    /**
     * The selection is three fixed fragments joined with no bound arguments; the null projection
     * returns all columns, and with no order clause the row order is whatever SQLite yields.
     */
    private Cursor queryPages(SQLiteDatabase database) {
        StringBuffer selection = new StringBuffer();
        selection.append(StringDecryptorKt.decryptFromBase64(new byte[]{}, 157));
        selection.append(StringDecryptorKt.decryptFromBase64(new byte[]{}, 51));
        selection.append(StringDecryptorKt.decryptFromBase64(new byte[]{}, 189));
        return database.query(StringDecryptorKt.decryptFromBase64(new byte[]{}, 80), null, selection.toString(), null, null, null, null);
    }

    /**
     * Counts current users of the connection; changed only inside the synchronized open and
     * release methods.
     */
    private AtomicInteger openCount = new AtomicInteger();
    private SQLiteDatabase database;

    // Reference-counted open: the database is opened by the first user and closed by the last release.
    private synchronized SQLiteDatabase openDatabase() {
        // Without init there is no helper, so this returns null and leaves the count unchanged;
        // callers then fail on the null and their catch blocks log it.
        if (null == dbHelper) {
            VADLog.w(XorDecoder.decode(new byte[]{}, 46), XorDecoder.decode(new byte[]{}, 166));
            return null;
        }
        // Only the first concurrent user opens the connection; later users get the same instance.
        // Two overlapping tasks take the count 0→1 (open), 1→2, then 2→1 and 1→0 (close).
        if (openCount.incrementAndGet() == 1) {
            database = dbHelper.getWritableDatabase();
        }
        return database;
    }

    private synchronized void releaseDatabase() {
        if (null == dbHelper) {
            VADLog.w(StringDecryptorKt.decryptFromBase64(new byte[]{}, 57), XorDecoder.decode(new byte[]{}, 110));
            return;
        }
        // Reached when the count was raised but the connection is gone; decrementing still keeps
        // increments and decrements paired.
        if (null == database) {
            VADLog.w(StringDecryptorKt.decryptFromBase64(new byte[]{}, 85), StringDecryptorKt.decryptFromBase64(new byte[]{}, 185));
            openCount.decrementAndGet();
            return;
        }
        try {
            int count = openCount.decrementAndGet();
            // The connection is closed and cleared only when the last holder releases, so the next
            // openDatabase sees a count of 1 and reopens.
            if (count == 0) {
                database.close();
                database = null;
            }
        } catch (Exception e) {
        }
    }
}
