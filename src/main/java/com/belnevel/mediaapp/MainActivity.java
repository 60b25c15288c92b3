package com.belnevel.mediaapp;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.belnevel.symphony.SymphonyActivity;

/**
 * Launcher activity: until the user has agreed to the subscription rules, it opens the agreement
 * screen on every start.
 */
public class MainActivity extends SymphonyActivity
{
	private static final String PREFERENCES_NAME = "MediaApp";
	private static final String EULA_AGREED_KEY  = "EulaAgreed";

	// The callback may arrive serialized, so it reaches the activity through this field.
	private static MainActivity mMainActivity = null;

	private static class MainEulaCallback implements EulaCallback
	{
		@Override
		public void onEulaAgree()
		{
			mMainActivity.getEulaPreferences().edit().putBoolean( EULA_AGREED_KEY, true ).apply();
		}

		@Override
		public void onEulaCancel()
		{
			mMainActivity.finish();
		}
	}

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

		mMainActivity = this;

		if ( !getEulaPreferences().getBoolean( EULA_AGREED_KEY, false ) )
		{
			boolean isPhone = getResources().getConfiguration().smallestScreenWidthDp < 600;

			EulaActivity.show( this, 0, new MainEulaCallback(), isPhone, false, getLocalizedString( "subscription_rules_link" ) );
		}
	}

	public String getLocalizedString( String name )
	{
		return getString( getResources().getIdentifier( name, "string", getPackageName() ) );
	}

	private SharedPreferences getEulaPreferences()
	{
		return getSharedPreferences( PREFERENCES_NAME, MODE_PRIVATE );
	}
}
