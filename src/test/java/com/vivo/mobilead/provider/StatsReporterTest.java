/*
 * Checks ContentQueryHelper against a test content provider registered under the authority
 * ids.test. It also checks that StatsReporter counts a failed OAID lookup. The provider answers
 * every query with one row built from the URI's last path segment, and it adds bulk-inserted rows
 * to a static counter. The helper's first int argument decides whether it acts. A query with 1 and
 * an insert with 7 succeed; a query with 9 and an insert with 1 give null and false.
 */
package com.vivo.mobilead.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatsReporterTest {

    /**
     * Echoes the URI in its query result, so the test can tell which URI the helper actually
     * queried.
     */
    public static class IdProvider extends ContentProvider {
        /**
         * Static, so the test can read it without a provider reference; it is never reset, so it
         * counts every bulk insert in the run.
         */
        static int inserted;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // One single-column row: a URI ending in app1 yields "id-for-app1".
            MatrixCursor cursor = new MatrixCursor(new String[]{""});
            cursor.addRow(new Object[]{"id-for-" + uri.getLastPathSegment()});
            return cursor;
        }

        @Override
        public int bulkInsert(Uri uri, ContentValues[] values) {
            // Counts rows, not calls, so the two-row insert below brings the total to 2.
            inserted += values.length;
            return values.length;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void helperReadsAndWritesThroughTheProvider() {
        // Registers the provider under ids.test, so the content URIs below resolve to it.
        Robolectric.buildContentProvider(IdProvider.class).create("ids.test");
        ContentQueryHelper helper = new ContentQueryHelper(RuntimeEnvironment.getApplication());

        assertEquals("id-for-app1", helper.queryValue(1, "content://ids.test/app1"));
        assertNull(helper.queryValue(9, "content://ids.test/app1"));

        ContentValues[] rows = {new ContentValues(), new ContentValues()};
        assertTrue(helper.bulkInsertValues(7, "content://ids.test/stats", rows));
        assertEquals(2, IdProvider.inserted);
        // The same rows passed with 1 as the first argument give false; the counter is not checked
        // again.
        assertFalse(helper.bulkInsertValues(1, "content://ids.test/stats", rows));
    }

    @Test
    public void unansweredLookupIsCountedAsAFailure() {
        StatsReporter reporter = StatsReporter.getInstance(RuntimeEnvironment.getApplication());
        assertNotNull(reporter);
        // The fail count is static and may already be above zero, so the test compares against the
        // value before the call.
        int before = StatsReporter.getOaIdFailCount();

        // In this environment the lookup gives null, and the fail count rises by exactly one.
        assertNull(reporter.fetchOaId());
        assertEquals(before + 1, StatsReporter.getOaIdFailCount());
    }
}
