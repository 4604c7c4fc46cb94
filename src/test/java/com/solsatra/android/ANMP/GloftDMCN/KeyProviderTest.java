/*
 * Exercises the key-value content provider through the application's ContentResolver, which is the
 * same path other components take to reach it. One test walks a single row through insert, update,
 * query and delete. The other checks that URIs other than CONTENT_URI are refused, and so are
 * columns outside key and value.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KeyProviderTest {
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    /**
     * Builds the two columns the provider's table accepts; the refusal test shows that any other
     * column name fails.
     */
    private static ContentValues pair(String key, String value) {
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", value);
        return values;
    }

    @Test
    public void keysAreInsertedQueriedUpdatedAndDeleted() {
        Uri row = resolver.insert(KeyProvider.CONTENT_URI, pair("k", "1"));
        // The first insert into the fresh per-test database gets row id 1, which the returned URI
        // carries as its last segment.
        assertEquals(1, ContentUris.parseId(row));
        String[] k = {"k"};
        assertEquals(1, resolver.update(KeyProvider.CONTENT_URI, pair("k", "2"), "key=?", k));
        try (Cursor c = resolver.query(KeyProvider.CONTENT_URI, new String[] {"value"}, "key=?", k, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("2", c.getString(0));
        }
        // A null selection deletes every row; the count is 1 because only the one key was ever
        // inserted.
        assertEquals(1, resolver.delete(KeyProvider.CONTENT_URI, null, null));
    }

    @Test
    public void otherUrisAndUnknownColumnsAreRefused() {
        Uri other = Uri.parse("content://com.solsatra.android.ANMP.GloftDMCN.KeyProvider/other");
        // An unmatched URI has no MIME type, and insert and query on it throw instead of reaching
        // the table.
        assertNull(resolver.getType(other));
        assertThrows(IllegalArgumentException.class, () -> resolver.insert(other, pair("k", "1")));
        assertThrows(IllegalArgumentException.class, () -> resolver.query(other, null, null, null, null));
        ContentValues bad = new ContentValues();
        bad.put("nokey", "1");
        // A column the table lacks makes the insert itself fail, and the caller sees an
        // SQLException.
        assertThrows(SQLException.class, () -> resolver.insert(KeyProvider.CONTENT_URI, bad));
    }
}
