/*
 * Stand-in for Google Analytics' tracker: send() writes the hit, with the tracking id, the values
 * given to set() and the screen name, to the Android log.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class Tracker
{
	private final Map< String, String > mValues = new TreeMap<>();

	Tracker( String trackingId )
	{
		mValues.put( "tid", trackingId );
	}

	// No exception reports, advertising id or sampling: every hit sent is logged.
	public void enableExceptionReporting( boolean enable )
	{
	}

	public void enableAdvertisingIdCollection( boolean enable )
	{
	}

	public void setSampleRate( double sampleRate )
	{
	}

	public void set( String key, String value )
	{
		mValues.put( key, value );
	}

	public void setScreenName( String screenName )
	{
		mValues.put( "cd", screenName );
	}

	public void send( Map< String, String > hit )
	{
		Map< String, String > parameters = new TreeMap<>( mValues );
		parameters.putAll( hit );

		Log.i( "GoogleAnalytics", "send " + parameters );
	}
}
