/*
 * Stand-in for Firebase Crashlytics, an outside reporting service: a recorded exception is written
 * to the Android log, with its class, message and stack trace, instead of being sent.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics
{
	private static final FirebaseCrashlytics mInstance = new FirebaseCrashlytics();

	public static FirebaseCrashlytics getInstance()
	{
		return mInstance;
	}

	public void recordException( Throwable throwable )
	{
		Log.e( "FirebaseCrashlytics", "recordException", throwable );
	}
}
