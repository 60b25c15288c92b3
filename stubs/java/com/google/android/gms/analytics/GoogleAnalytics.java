/*
 * Stand-in for Google Analytics, an outside service that is not served here: it hands out
 * trackers that write their hits to the Android log, since there is no server to dispatch to.
 */
package com.google.android.gms.analytics;

import android.app.Application;
import android.content.Context;

public class GoogleAnalytics
{
	private static final GoogleAnalytics mInstance = new GoogleAnalytics();

	public static GoogleAnalytics getInstance( Context context )
	{
		return mInstance;
	}

	// No activity reports and no dispatch: every hit is logged when it is sent.
	public void enableAutoActivityReports( Application application )
	{
	}

	public void setLocalDispatchPeriod( int seconds )
	{
	}

	public Tracker newTracker( String trackingId )
	{
		return new Tracker( trackingId );
	}
}
