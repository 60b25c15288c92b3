/*
 * Stand-in for Firebase's FirebaseApp: the real one starts only with the operator's
 * google-services values, which this project does not hold. It logs the start and nothing more.
 */
package com.google.firebase;

import android.content.Context;
import android.util.Log;

public class FirebaseApp
{
	public static FirebaseApp initializeApp( Context context )
	{
		Log.i( "FirebaseApp", "initializeApp( " + context.getPackageName() + " )" );

		return new FirebaseApp();
	}
}
