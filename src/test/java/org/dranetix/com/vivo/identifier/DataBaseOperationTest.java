/*
 * Checks that DataBaseOperation sends inserts and deletes through a content provider, picked by a
 * numeric type, and reports false when the type is not handled or no row is affected. A fake
 * provider registered under the test.ids authority counts inserted rows and records delete
 * arguments in static fields.
 */
package org.dranetix.com.vivo.identifier;

import static org.junit.Assert.*;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBaseOperationTest {

    /** Stand-in for the id provider: counts inserted rows and records delete arguments. */
    public static class FakeIdProvider extends ContentProvider {
        /**
         * Static, so it is shared by every test and instance; each test that checks it must clear
         * it first.
         */
        static final List<String> deleted = new ArrayList<>();
        /**
         * Static, so it keeps its count across tests and must be reset before it is checked.
         */
        static int inserted;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { inserted++; return uri; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        @Override public int delete(Uri uri, String selection, String[] args) {
            for (String arg : args) deleted.add(arg);
            // The "none" URI reports zero rows deleted, which lets the test reach the case where
            // nothing was done.
            return "content://test.ids/none".equals(uri.toString()) ? 0 : 1;
        }
    }

    @Test
    public void insertsAndDeletesThroughTheProviderByType() {
        // Registers the fake under the test.ids authority, so content URIs with that authority
        // reach it.
        Robolectric.setupContentProvider(FakeIdProvider.class, "test.ids");
        FakeIdProvider.inserted = 0;
        FakeIdProvider.deleted.clear();
        DataBaseOperation op = new DataBaseOperation(RuntimeEnvironment.getApplication());
        ContentValues[] rows = {new ContentValues(), new ContentValues()};

        // Type 7 is the insert type. Both rows reach the provider's insert, because the base
        // ContentProvider bulkInsert inserts row by row.
        assertTrue(op.bulkInsertData(7, "content://test.ids/ids", rows));
        assertEquals(2, FakeIdProvider.inserted);

        // Type 6 is the delete type; the two id values reach the provider in order as selection
        // arguments.
        assertTrue(op.deleteData(6, "content://test.ids/ids", "uuid-1", "key-1"));
        assertEquals(List.of("uuid-1", "key-1"), FakeIdProvider.deleted);
    }

    @Test
    public void unknownTypeOrNothingDoneReportsFalse() {
        Robolectric.setupContentProvider(FakeIdProvider.class, "test.ids");
        DataBaseOperation op = new DataBaseOperation(RuntimeEnvironment.getApplication());

        // Inserts with type 1, and with type 6 but no rows, both report false.
        assertFalse(op.bulkInsertData(1, "content://test.ids/ids", new ContentValues[] {new ContentValues()}));
        assertFalse(op.bulkInsertData(6, "content://test.ids/ids", new ContentValues[0]));
        // A delete with type 7 is not handled, and a delete the provider answers with zero rows
        // both report false.
        assertFalse(op.deleteData(7, "content://test.ids/ids", "u", "k"));
        assertFalse(op.deleteData(6, "content://test.ids/none", "u", "k"));
        // Querying with type 9 yields null.
        assertNull(op.queryValue(9, "content://test.ids/ids"));
    }
}
