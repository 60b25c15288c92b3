/*
 * Robolectric tests of MediaAppApplication, read from what the stub services write to the Android
 * log and from standard output: only two named exception kinds reach crash reporting, trim-memory
 * calls print a NativeOnTrimMemory JSON line, and analytics hits are dropped until analyticsInit
 * has run.
 */
package com.belnevel.mediaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MediaAppApplicationTest
{
	private final MediaAppApplication application = (MediaAppApplication) RuntimeEnvironment.getApplication();

	private List< ShadowLog.LogItem > logs( String tag )
	{
		return ShadowLog.getLogsForTag( tag );
	}

	@Test
	public void crashlyticsRecordsOnlyTheKnownExceptions()
	{
		application.sendExceptionToCrashlytics( "NoOpenGLContext", "no context" );
		application.sendExceptionToCrashlytics( "NoOpenGLSurface", "no surface" );
		// The unknown name records nothing, so the tag holds exactly two entries, in call order.
		application.sendExceptionToCrashlytics( "Other", "ignored" );

		List< ShadowLog.LogItem > recorded = logs( "FirebaseCrashlytics" );
		assertEquals( 2, recorded.size() );
		assertEquals( MediaAppApplication.NoOpenGLContextException.class, recorded.get( 0 ).throwable.getClass() );
		assertEquals( "no context", recorded.get( 0 ).throwable.getMessage() );
		assertEquals( MediaAppApplication.NoOpenGLSurfaceException.class, recorded.get( 1 ).throwable.getClass() );
		assertEquals( "no surface", recorded.get( 1 ).throwable.getMessage() );
	}

	@Test
	public void trimMemoryReachesNativeCode()
	{
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// System.out is swapped for a buffer and restored in finally, so a failing call cannot
		// leave later tests writing into it.
		System.setOut( new PrintStream( printed, true ) );
		try
		{
			application.onTrimMemory( 20 );
			// 20 is TRIM_MEMORY_UI_HIDDEN; 7 matches no named level, so its line carries UNKNOWN.
			application.onTrimMemory( 7 );
		}
		finally
		{
			System.setOut( out );
		}

		String[] lines = printed.toString().split( "\n" );
		assertTrue( lines[ 0 ], lines[ 0 ].matches( "NativeOnTrimMemory: \\{\"level\":20,\"levelString\":\"TRIM_MEMORY_UI_HIDDEN\",\"totalMem\":\\d+,\"availMem\":\\d+,\"threshold\":\\d+,\"lowMemory\":(true|false)\\}" ) );
		assertTrue( lines[ 1 ], lines[ 1 ].contains( "\"level\":7,\"levelString\":\"UNKNOWN\"" ) );
	}

	@Test
	public void analyticsSendsHitsOnlyAfterInit()
	{
		Map< Integer, String > dimensions = Map.of( 1, "tv" );
		// The unparsable second metric is expected to be left out: the hits show cm1=2.5 and no
		// cm2.
		Map< Integer, String > metrics = Map.of( 1, "2.5", 2, "not a number" );

		application.analyticsSetParameter( "uid", "early" );
		application.analyticsSendScreenHit( dimensions, metrics, "Before" );
		application.analyticsSendEvent( dimensions, metrics, "c", "a", "l", 1 );
		assertTrue( logs( "GoogleAnalytics" ).isEmpty() );

		application.analyticsInit( "UA-1", 100 );
		application.analyticsSetParameter( "uid", "42" );
		application.analyticsRestartSession( dimensions, metrics, "Home" );
		application.analyticsSendScreenHit( null, null, "Channels" );
		application.analyticsSendEvent( dimensions, metrics, "player", "play", "channel", 5 );

		// The stub tracker prints a TreeMap, so keys come sorted; uid and the screen name stay on
		// the tracker, which is why the event carries uid=42 and cd=Channels, while null maps add
		// no cd or cm keys.
		List< ShadowLog.LogItem > hits = logs( "GoogleAnalytics" );
		assertEquals( 3, hits.size() );
		assertEquals( "send {cd=Home, cd1=tv, cm1=2.5, sc=start, t=screenview, tid=UA-1, uid=42}", hits.get( 0 ).msg );
		assertEquals( "send {cd=Channels, t=screenview, tid=UA-1, uid=42}", hits.get( 1 ).msg );
		assertEquals( "send {cd=Channels, cd1=tv, cm1=2.5, ea=play, ec=player, el=channel, ev=5, t=event, tid=UA-1, uid=42}", hits.get( 2 ).msg );
	}
}
