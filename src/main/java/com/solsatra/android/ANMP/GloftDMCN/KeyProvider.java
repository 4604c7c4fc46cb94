/*
 * Exposes the glshare table of the database opened through DatabaseHelper as a content provider
 * whose only accepted URI is the authority's key path. query, insert, update and delete each throw
 * IllegalArgumentException for any other URI. They pass selection, projection and values straight
 * to SQLite. Every write notifies observers of that URI, so cursors returned by query, which watch
 * it, can refresh.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

public class KeyProvider extends ContentProvider {

	public static final String CONTENT_TYPE		= "vnd.android.cursor.dir/mt-key";
	private static final String AUTHORITY	= "com.solsatra.android.ANMP.GloftDMCN.KeyProvider";	
	private static final String KEY_PATH	= "key";
	public static final Uri 	CONTENT_URI	= Uri.parse("content://" + AUTHORITY + "/" + KEY_PATH); 
	
	public static final int MATCH_KEYS = 1;
	private static final UriMatcher URI_MATCHER;
	static { 
	    URI_MATCHER	= new UriMatcher(UriMatcher.NO_MATCH);
	    URI_MATCHER.addURI(AUTHORITY, KEY_PATH, MATCH_KEYS);
	}
	
	
	private DatabaseHelper	dbHelper;	

	@Override public boolean onCreate() {
		dbHelper = new DatabaseHelper(getContext());
		return true;
	}

	@Override public String getType(Uri uri) {
		switch (URI_MATCHER.match(uri)) {
			case MATCH_KEYS:
				return CONTENT_TYPE;
			default:
				return null;
		}
	}

	@Override public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
		builder.setTables("glshare");
		
		if (MATCH_KEYS != URI_MATCHER.match(uri)) {
		    throw new IllegalArgumentException("Unknown URI");
		}	
			
		SQLiteDatabase sqlDB = dbHelper.getReadableDatabase();
		Cursor cursor = builder.query(sqlDB, projection, selection, selectionArgs, null, null, sortOrder);
		// Registers the cursor for change notifications on this URI, which insert, update and
		// delete send.
		cursor.setNotificationUri(getContext().getContentResolver(), uri);	
		
		return cursor;
	}

	@Override public Uri insert(Uri uri, ContentValues values) {
		if (URI_MATCHER.match(uri) != MATCH_KEYS) {
		    throw new IllegalArgumentException("Invalid URI for insert");
		}	
		
		SQLiteDatabase sqlDB = dbHelper.getWritableDatabase();
		Uri retUri;
		long rowid = sqlDB.insert("glshare", null, values);
		// SQLiteDatabase.insert returns -1 on failure, so only a positive row id produces a
		// result. Row 7, for example, gives the key URI followed by /7; a failed insert throws
		// SQLException instead.
		if(rowid > 0) {
		    retUri = ContentUris.withAppendedId(uri, rowid);
		    getContext().getContentResolver().notifyChange(uri, null);
		    return retUri;
		}
		throw new SQLException("Failed to insert row into " + uri);		
	}

	@Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int count = 0;
		int uriType = URI_MATCHER.match(uri);
		// The writable database is opened before the URI check, so an unknown URI still opens it
		// before the exception is thrown.
		SQLiteDatabase sqlDB = dbHelper.getWritableDatabase();
		if (MATCH_KEYS != uriType) {
		    throw new IllegalArgumentException("Unknown URI");
		}
		count = sqlDB.update("glshare", values, selection, selectionArgs);		
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override public int delete(Uri uri, String selection, String[] selectionArgs) {
		int count = 0;
		int uriType = URI_MATCHER.match(uri);
		SQLiteDatabase sqlDB	= dbHelper.getWritableDatabase();
		switch (uriType) {
		    case MATCH_KEYS:
			// A null selection deletes every row of the table. Observers are notified even when
			// nothing was deleted.
			count = sqlDB.delete("glshare", selection, selectionArgs);
			break;
		    default:
			throw new IllegalArgumentException("Unknown or Invalid URI " + uri); 
		}
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}
}
