/*
 * Robolectric tests of MediaAppCP through the content resolver: user and launcher values inserted
 * at either path come back in one row from either path and survive the provider being set up
 * again. Any other path throws UnsupportedOperationException for both query and insert.
 */
package com.belnevel.mediaapp.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaAppCPTest
{
	private static final Uri USER = Uri.withAppendedPath( ProviderContract.BASE_CONTENT_URI, ProviderContract.PATH_USER );
	private static final Uri LAUNCHER = Uri.withAppendedPath( ProviderContract.BASE_CONTENT_URI, ProviderContract.PATH_LAUNCHER );

	private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

	private void insert( Uri uri, String... keysAndValues )
	{
		ContentValues values = new ContentValues();
		// Arguments come as key, value pairs, so their count must be even.
		for ( int i = 0; i < keysAndValues.length; i += 2 )
			values.put( keysAndValues[ i ], keysAndValues[ i + 1 ] );
		resolver.insert( uri, values );
	}

	// login, operator, startup behaviour, launcher package, session id, as a query of the uri gives them
	private String read( Uri uri )
	{
		try ( Cursor cursor = resolver.query( uri, null, null, null, null ) )
		{
			cursor.moveToFirst();
			StringBuilder row = new StringBuilder();
			for ( String column : new String[] { ProviderContract.USER_LOGIN, ProviderContract.USER_OPERATOR,
					ProviderContract.LAUNCHER_STARTUP_BEHAVIOR, ProviderContract.LAUNCHER_PACKAGE_ID, ProviderContract.MEGAFON_SESSION_ID } )
				row.append( cursor.getString( cursor.getColumnIndexOrThrow( column ) ) ).append( '|' );
			return row.toString();
		}
	}

	private void restartProvider()
	{
		// Creates a fresh provider instance for the authority, so anything read afterwards must
		// have been kept outside the old instance.
		Robolectric.setupContentProvider( MediaAppCP.class, ProviderContract.CONTENT_AUTHORITY );
	}

	@Test
	public void insertThenQueryBothPaths()
	{
		insert( USER, ProviderContract.USER_LOGIN, "login", ProviderContract.USER_OPERATOR, "operator" );
		insert( LAUNCHER, ProviderContract.LAUNCHER_STARTUP_BEHAVIOR, "auto", ProviderContract.LAUNCHER_PACKAGE_ID, "pkg",
				ProviderContract.MEGAFON_SESSION_ID, "session" );
		// A query at the user path also returns the launcher values.
		assertEquals( "login|operator|auto|pkg|session|", read( USER ) );

		// This insert gives no session id, so the stored one stays while the given launcher values
		// replace the old ones.
		insert( LAUNCHER, ProviderContract.LAUNCHER_STARTUP_BEHAVIOR, "manual", ProviderContract.LAUNCHER_PACKAGE_ID, "other" );
		assertEquals( "login|operator|manual|other|session|", read( LAUNCHER ) );

		restartProvider();
		assertEquals( "login|operator|manual|other|session|", read( USER ) );
	}

	@Test
	public void launcherDataSavedAloneIsReadBack()
	{
		insert( LAUNCHER, ProviderContract.LAUNCHER_STARTUP_BEHAVIOR, "auto", ProviderContract.LAUNCHER_PACKAGE_ID, "pkg" );
		restartProvider();

		// Values never saved read back as empty strings, not null, since appending null to the row
		// would give the text null.
		assertEquals( "||auto|pkg||", read( LAUNCHER ) );
	}

	@Test
	public void unknownPathIsRefused()
	{
		Uri unknown = Uri.withAppendedPath( ProviderContract.BASE_CONTENT_URI, "other" );

		assertThrows( UnsupportedOperationException.class, () -> resolver.query( unknown, null, null, null, null ) );
		assertThrows( UnsupportedOperationException.class, () -> resolver.insert( unknown, new ContentValues() ) );
	}
}
