/*
 * Application class that loads the native library "MediaApp" when the class loads. In onCreate,
 * only in the process named PACKAGE_ID, it measures the display, checks Widevine support, passes
 * both to native code through NativeOnCreate, and initializes Firebase. In every process it then
 * activates Yandex AppMetrica and its push module. Memory-trim events reach native code as a JSON
 * string. Named native errors are raised as exceptions and recorded by Crashlytics. A Google
 * Analytics tracker is kept in static fields; analyticsInit must run first, or every analytics
 * call returns early.
 */
package com.belnevel.mediaapp;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.media.MediaDrm;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.view.inputmethod.InputConnection;

import androidx.multidex.MultiDexApplication;

import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.belnevel.symphony.SymphonyActivity;
import com.belnevel.symphony.TextInput;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;
import com.yandex.metrica.push.YandexMetricaPush;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself for activity lifecycle events, but every one of those callbacks is empty.
 */
public class MediaAppApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks
{
	/**
	 * Compared with the current process name, so native and Firebase setup run only in the process
	 * with exactly this name.
	 */
	private static final String PACKAGE_ID = "tv.sybedor.sevenskytv_stb";

	private static final String WIDEVINE_DRM_SCHEME = "widevine";
	private static final String LOG_TAG = "SymphonyJava";

	/**
	 * Exception names the caller passes to sendExceptionToCrashlytics. Any other name records
	 * nothing.
	 */
	private static final String NO_OPENGL_CONTEXT_EXCEPTION = "NoOpenGLContext";
	private static final String NO_OPENGL_SURFACE_EXCEPTION = "NoOpenGLSurface";

	/**
	 * Static, so getAnalytics and getAnalyticsTracker work without an instance. Both return null
	 * until analyticsInit runs.
	 */
	private static GoogleAnalytics mAnalytics = null;
	private static Tracker mAnalyticsTracker = null;

    static
    {
        // Runs at class initialization, before onCreate, so the native methods can be bound when
        // NativeOnCreate is called.
        System.loadLibrary( "MediaApp" );
    }

	class NoOpenGLContextException extends Exception
	{
		NoOpenGLContextException() {}

		NoOpenGLContextException( String text )
		{
			super( text );
		}
	}

	class NoOpenGLSurfaceException extends Exception
	{
		NoOpenGLSurfaceException() {}
		
		NoOpenGLSurfaceException( String text )
		{
			super( text );
		}
	}

	public static GoogleAnalytics getAnalytics()
	{
		return mAnalytics;
	}

	public static Tracker getAnalyticsTracker()
	{
		return mAnalyticsTracker;
	}

	/**
	 * Throwing and then catching gives Crashlytics an exception of a distinct class that carries
	 * exceptionText as its message. An unknown name throws nothing. A null exceptionName makes
	 * compareTo throw NullPointerException, which the catch also records.
	 */
	public void sendExceptionToCrashlytics( String exceptionName, String exceptionText )
	{
		try
		{
			if ( exceptionName.compareTo( NO_OPENGL_CONTEXT_EXCEPTION ) == 0 )
				throw new NoOpenGLContextException( exceptionText );
			else
			if ( exceptionName.compareTo( NO_OPENGL_SURFACE_EXCEPTION ) == 0 )
				throw new NoOpenGLSurfaceException( exceptionText );
		}
		catch ( Exception exception )
		{
			Log.d( LOG_TAG, "catch( SmotreshkaTestException e )" );

			FirebaseCrashlytics.getInstance().recordException( exception );
		}
	}

    @Override
    public void onActivityCreated( Activity activity, Bundle savedInstanceState )
    {
    }

    @Override
    public void onActivityStarted( Activity activity )
    {
	}

    @Override
    public void onActivityResumed( Activity activity )
    {
	}

    @Override
    public void onActivityPaused( Activity activity )
    {
	}

    @Override
    public void onActivityStopped( Activity activity )
    {
	}

    @Override
    public void onActivitySaveInstanceState( Activity activity, Bundle outState )
    {
    }

    @Override
    public void onActivityDestroyed( Activity activity )
    {
    }

    @Override
    public void onConfigurationChanged( Configuration newConfig )
    {
		super.onConfigurationChanged( newConfig );
	}
	
    @Override
    public void onCreate()
    {
        registerActivityLifecycleCallbacks( this );

        // getCurrentProcessName can return null. equals then yields false, and native setup is
        // skipped the same way as in a secondary process.
        if ( PACKAGE_ID.equals( getCurrentProcessName( getApplicationContext( ) ) ) )
		{
			WindowManager windowManager = (WindowManager) getSystemService( Context.WINDOW_SERVICE );
			Display display = windowManager.getDefaultDisplay( );

			int displayWidth  = 0;
			int displayHeight = 0;

			// Below API 13 the size comes from the older getWidth and getHeight. Newer versions
			// fill a Point through getSize.
			if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2 )
			{
				displayWidth  = display.getWidth( );
				displayHeight = display.getHeight( );
			}
			else
			{
				Point size = new Point( );
				display.getSize( size );
				displayWidth  = size.x;
				displayHeight = size.y;
			}

			boolean isDRMSupported = false;

			// Stays false below KitKat or when isDrmDisabledForcibly holds. Otherwise MediaDrm
			// reports whether the Widevine scheme UUID is supported.
			if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !isDrmDisabledForcibly( ) )
				isDRMSupported = MediaDrm.isCryptoSchemeSupported( Util.getDrmUuid( WIDEVINE_DRM_SCHEME  ) );

			// Build.DISPLAY is passed as the display name next to the measured size and the asset
			// manager.
			NativeOnCreate( displayWidth, displayHeight, PACKAGE_ID, Build.DISPLAY, getAssets( ), isDRMSupported );

			FirebaseApp.initializeApp( this );
			initHmsAnalytics( );
		}
	
		// The superclass onCreate runs after native setup and before analytics activation.
		super.onCreate();
	
		// AppMetrica setup runs in every process, including those that skipped the PACKAGE_ID
		// branch.
		YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").build();
		YandexMetrica.activate( getApplicationContext(), config );
		YandexMetrica.enableActivityAutoTracking(this);
		YandexMetricaPush.init( getApplicationContext() );
	}

    /**
     * Both conditions must hold: device model "ampere" and the MEGAFON_VIDEOSTRONG variant. With
     * `app` at 21 it returns false.
     */
    public static boolean isMegafonVideostrong()
	{
		if ( Build.MODEL.equals( "ampere" ) )
		{
			if ( ApplicationConfig.app == ApplicationConfig.APPLICATION_MEGAFON_VIDEOSTRONG )
				return true;
		}

		return false;
	}

    /**
     * Needs the MEGAFON_Q5 variant and the brand "Sumavision_Q5" together.
     */
    public static boolean isMegafonQ5()
	{
		if ( ApplicationConfig.app == ApplicationConfig.APPLICATION_MEGAFON_Q5 )
		{
			if ( Build.BRAND.equals( "Sumavision_Q5" ) )
				return true;
		}

		return false;
	}

    /**
     * Finds this process's name by matching its pid among the running processes. Returns null when
     * the service is unavailable, the list is null, or no entry matches.
     */
    private static String getCurrentProcessName( Context context )
    {
        int processID = android.os.Process.myPid( );
        ActivityManager activityManager = (ActivityManager) context.getSystemService( Context.ACTIVITY_SERVICE );

        if ( activityManager == null )
            return null;

        List< ActivityManager.RunningAppProcessInfo > processInfos = activityManager.getRunningAppProcesses( );

		if ( processInfos == null )
			return null;

        for ( ActivityManager.RunningAppProcessInfo processTypeInfo : processInfos )
        {
            if ( processTypeInfo.pid == processID )
                return processTypeInfo.processName;
        }

        return null;
    }

    /**
     * Either condition alone is enough here, unlike isMegafonQ5, which needs both. A Sumavision_Q5
     * device gets DRM switched off under any variant.
     */
    private static boolean isDrmDisabledForcibly()
	{
		if ( ApplicationConfig.app == ApplicationConfig.APPLICATION_MEGAFON_Q5 )
			return true;

		if ( Build.BRAND.equals( "Sumavision_Q5" ) )
			return true;

		return false;
	}

	@Override
    public void onLowMemory()
	{
        Log.w( LOG_TAG, "MediaAppApplication->onLowMemory( )" );

		super.onLowMemory();
	}

	@Override
	public void onTerminate()
	{
		Log.w( LOG_TAG, "MediaAppApplication->onTerminate( )" );

		unregisterActivityLifecycleCallbacks( this );

		super.onTerminate( );
	}
	
	/**
	 * Sends the trim level, its name and a MemoryInfo snapshot to native code as JSON. For
	 * example, TRIM_MEMORY_UI_HIDDEN (20) yields level 20 and levelString "TRIM_MEMORY_UI_HIDDEN"
	 * plus the memory fields.
	 */
	@Override
	public void onTrimMemory( int level )
	{
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo( );        
        ActivityManager activityManager = (ActivityManager)getSystemService( ACTIVITY_SERVICE );

		// If the service is missing, info keeps its default zero and false fields, and these are
		// still sent.
		if ( activityManager != null  )
			activityManager.getMemoryInfo( info );
                
        String levelString = "UNKNOWN";
		
		// Any other level is reported as "UNKNOWN".
		switch ( level )
		{
			case TRIM_MEMORY_COMPLETE:
			{
				levelString = "TRIM_MEMORY_COMPLETE";
				break;
			}
			
			case TRIM_MEMORY_MODERATE:
			{		
				levelString = "TRIM_MEMORY_MODERATE";
				break;
			}
			
			case TRIM_MEMORY_BACKGROUND:
			{		
				levelString = "TRIM_MEMORY_BACKGROUND";
				break;
			}
			
			case TRIM_MEMORY_UI_HIDDEN:
			{		
				levelString = "TRIM_MEMORY_UI_HIDDEN";
				break;
			}
				
			case TRIM_MEMORY_RUNNING_CRITICAL:
			{		
				levelString = "TRIM_MEMORY_RUNNING_CRITICAL";
				break;
			}
			
			case TRIM_MEMORY_RUNNING_LOW:
			{		
				levelString = "TRIM_MEMORY_RUNNING_LOW";
				break;
			}
			
			case TRIM_MEMORY_RUNNING_MODERATE:
			{		
				levelString = "TRIM_MEMORY_RUNNING_MODERATE";
				break;
			}
		}		
		
		JSONObject jsonObject = new JSONObject( );
		
		try
		{
			jsonObject.put( "level"      , level            );
			jsonObject.put( "levelString", levelString      );
			jsonObject.put( "totalMem"   , info.totalMem    );
			jsonObject.put( "availMem"   , info.availMem    );
			jsonObject.put( "threshold"  , info.threshold   );
			jsonObject.put( "lowMemory"  , info.lowMemory   );
			
			// Called inside the try, so if any put throws JSONException, native code gets no call
			// for this event.
			NativeOnTrimMemory( jsonObject.toString( ) );
		}
		catch ( JSONException e )
		{
		}

        Log.w( LOG_TAG, "MediaAppApplication->onTrimMemory( )" );

		super.onTrimMemory(level);
	}

	/**
	 * Returns early once both statics are set. A second call's id and sampleRate are ignored and
	 * the first tracker stays. Local hits are dispatched every 30 seconds.
	 */
	public void analyticsInit(String id, int sampleRate)
	{
		if (mAnalytics != null && mAnalyticsTracker != null)
			return;

		mAnalytics = GoogleAnalytics.getInstance(this);
		mAnalytics.enableAutoActivityReports(this);
		mAnalytics.setLocalDispatchPeriod(30);

		mAnalyticsTracker = mAnalytics.newTracker(id);
		mAnalyticsTracker.enableExceptionReporting(true);
		mAnalyticsTracker.enableAdvertisingIdCollection(true);
		mAnalyticsTracker.setSampleRate(sampleRate);
	}

	/**
	 * Silently does nothing before analyticsInit.
	 */
	public void analyticsSetParameter( String key, String value )
	{
		if ( mAnalyticsTracker == null )
			return;

		mAnalyticsTracker.set( key, value );
	}

	/**
	 * The screen name is set on the tracker itself, so later hits carry it too. setNewSession
	 * makes this hit start a new session.
	 */
	public void analyticsRestartSession( Map< Integer, String > dimensions, Map< Integer, String > metrics, String value )
	{
		if ( mAnalyticsTracker == null )
			return;

		mAnalyticsTracker.setScreenName( value );

		HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder();
		this.analyticsSetDimensionsAndMetrics( dimensions, metrics, builder );
		builder.setNewSession();
		mAnalyticsTracker.send( builder.build() );
	}
	
	public void analyticsSendScreenHit( Map< Integer, String > dimensions, Map< Integer, String > metrics, String value )
	{
		if ( mAnalyticsTracker == null )
			return;

		mAnalyticsTracker.setScreenName( value );

		HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder();
		this.analyticsSetDimensionsAndMetrics( dimensions, metrics, builder );
		mAnalyticsTracker.send( builder.build() );
	}

	/**
	 * Builds an event hit from category, action, label and integer value, plus any custom
	 * dimensions and metrics.
	 */
	public void analyticsSendEvent( Map< Integer, String > dimensions, Map< Integer, String > metrics, String category, String action, String label, int value )
	{
		if ( mAnalyticsTracker == null )
			return;

		HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
		this.analyticsSetDimensionsAndMetrics( dimensions, metrics, builder );
		builder.setCategory( category );
		builder.setAction( action );
		builder.setLabel( label );
		builder.setValue( value );
		mAnalyticsTracker.send( builder.build() );
	}

	/**
	 * Dimensions are copied as given. Metric strings are parsed to float, so "3.5" becomes 3.5f.
	 * An entry that does not parse, such as "abc" or null, is skipped and the rest still apply.
	 */
	private void analyticsSetDimensionsAndMetrics( Map< Integer, String > dimensions, Map< Integer, String > metrics, HitBuilders.ScreenViewBuilder builder )
	{
		if ( dimensions != null )
		{
			for ( Map.Entry< Integer, String > entry : dimensions.entrySet() )
				builder.setCustomDimension( entry.getKey(), entry.getValue() );
		}

		if ( metrics != null )
		{
			for ( Map.Entry< Integer, String > entry : metrics.entrySet() )
			{
				try
				{
					float parsedValue = Float.parseFloat( entry.getValue() );
					builder.setCustomMetric( entry.getKey(), parsedValue );
				}
				catch ( Exception e )
				{
				}
			}
		}
	}

	/**
	 * Same logic as the ScreenViewBuilder overload, repeated because the two builder types are
	 * separate.
	 */
	private void analyticsSetDimensionsAndMetrics( Map< Integer, String > dimensions, Map< Integer, String > metrics, HitBuilders.EventBuilder builder )
	{
		if ( dimensions != null )
		{
			for ( Map.Entry< Integer, String > entry : dimensions.entrySet() )
				builder.setCustomDimension( entry.getKey(), entry.getValue() );
		}

		if ( metrics != null )
		{
			for ( Map.Entry< Integer, String > entry : metrics.entrySet() )
			{
				try
				{
					float parsedValue = Float.parseFloat( entry.getValue() );
					builder.setCustomMetric( entry.getKey(), parsedValue );
				}
				catch ( Exception e )
				{
				}
			}
		}
	}

	public static void hideCustomKeyboard()
	{
	}

	public static void showCustomKeyboard( SymphonyActivity symphonyActivity, TextInput textInput, InputConnection inputConnection )
	{
	}

	// --- Native section ---

	public native void NativeOnCreate(int displayWidth, int displayHeight, String packageID, String displayName, AssetManager assets, boolean isDRMSupported);
	/**
	 * Receives the JSON text built in onTrimMemory.
	 */
	public native void NativeOnTrimMemory(String info);

	private void initHmsAnalytics() {
	}
}
