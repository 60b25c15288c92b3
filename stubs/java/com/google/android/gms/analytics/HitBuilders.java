/*
 * Stand-in for Google Analytics' hit builders: build() gives the hit's parameters, named as in the
 * measurement protocol, from what was set.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders
{
	/**
	 * The setters here return nothing, unlike the library's builders, whose setters return the
	 * builder so calls can be chained.
	 */
	public static class HitBuilder
	{
		private final Map< String, String > mParameters = new HashMap<>();

		HitBuilder( String hitType )
		{
			set( "t", hitType );
		}

		void set( String key, String value )
		{
			mParameters.put( key, value );
		}

		public void setCustomDimension( int index, String dimension )
		{
			set( "cd" + index, dimension );
		}

		public void setCustomMetric( int index, float metric )
		{
			set( "cm" + index, Float.toString( metric ) );
		}

		public void setNewSession()
		{
			set( "sc", "start" );
		}

		public Map< String, String > build()
		{
			return new HashMap<>( mParameters );
		}
	}

	public static class ScreenViewBuilder extends HitBuilder
	{
		public ScreenViewBuilder()
		{
			super( "screenview" );
		}
	}

	public static class EventBuilder extends HitBuilder
	{
		public EventBuilder()
		{
			super( "event" );
		}

		public void setCategory( String category )
		{
			set( "ec", category );
		}

		public void setAction( String action )
		{
			set( "ea", action );
		}

		public void setLabel( String label )
		{
			set( "el", label );
		}

		public void setValue( long value )
		{
			set( "ev", Long.toString( value ) );
		}
	}
}
