/*
 * Robolectric tests of the agreement flow: the first start of MainActivity opens EulaActivity,
 * agreeing is stored so a later start opens nothing, cancelling finishes both activities and
 * stores nothing, and Eula can be shown once into a view group and hidden again. Every test starts
 * MainActivity first, since its onCreate fills the static field the callback uses.
 */
package com.belnevel.mediaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tv.sybedor.sevenskytv_stb.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	/**
	 * Equal to the URL the first test expects the started screen to load, so the
	 * subscription_rules_link string has to resolve to this value.
	 */
	private static final String LINK = "file:///android_asset/subscription_rules.html";

	private MainActivity mainActivity;

	private MainActivity startMainActivity()
	{
		// setup() runs the creation lifecycle, so onCreate has already queued any agreement
		// intent; the field keeps the activity for later helpers.
		return mainActivity = Robolectric.buildActivity( MainActivity.class ).setup().get();
	}

	// The intent crosses to the new activity parcelled, as on a device, so the callback arrives serialized.
	private EulaActivity startedEulaActivity()
	{
		Intent started = shadowOf( mainActivity ).getNextStartedActivity();
		assertEquals( EulaActivity.class.getName(), started.getComponent().getClassName() );
		Parcel parcel = Parcel.obtain();
		started.writeToParcel( parcel, 0 );
		// Rewinding is needed because writeToParcel leaves the position at the end, where
		// createFromParcel would find no data.
		parcel.setDataPosition( 0 );
		return Robolectric.buildActivity( EulaActivity.class, Intent.CREATOR.createFromParcel( parcel ) ).setup().get();
	}

	private Button button( EulaActivity eulaActivity, int id )
	{
		return (Button) eulaActivity.findViewById( id );
	}

	@Test
	public void startOpensAgreementScreen()
	{
		startMainActivity();
		EulaActivity eulaActivity = startedEulaActivity();

		assertEquals( "Subscription rules", ( (TextView) eulaActivity.findViewById( R.id.com_tangible_games_eula_header_text ) ).getText().toString() );
		assertEquals( "Agree", button( eulaActivity, R.id.com_tangible_games_eula_agree_button ).getText().toString() );
		assertEquals( "Cancel", button( eulaActivity, R.id.com_tangible_games_eula_cancel_button ).getText().toString() );
		WebView webView = (WebView) eulaActivity.findViewById( R.id.com_tangible_games_eula_web_view );
		assertEquals( LINK, shadowOf( webView ).getLastLoadedUrl() );
	}

	@Test
	public void agreeIsStoredAndNextStartShowsNoScreen()
	{
		startMainActivity();
		EulaActivity eulaActivity = startedEulaActivity();
		button( eulaActivity, R.id.com_tangible_games_eula_agree_button ).performClick();

		// Agreeing finishes only the agreement screen, and the next start finds the stored flag
		// and starts nothing.
		assertTrue( eulaActivity.isFinishing() );
		assertFalse( mainActivity.isFinishing() );
		startMainActivity();
		assertNull( shadowOf( mainActivity ).getNextStartedActivity() );
	}

	@Test
	public void cancelClosesTheApp()
	{
		startMainActivity();
		EulaActivity eulaActivity = startedEulaActivity();
		button( eulaActivity, R.id.com_tangible_games_eula_cancel_button ).performClick();

		assertTrue( eulaActivity.isFinishing() );
		assertTrue( mainActivity.isFinishing() );
		// Nothing was stored, so a fresh start opens the agreement screen again.
		startMainActivity();
		assertEquals( EulaActivity.class.getName(), shadowOf( mainActivity ).getNextStartedActivity().getComponent().getClassName() );
	}

	@Test
	public void alreadyAgreedShowsOnlyClose()
	{
		startMainActivity();
		// Discards the intent from the first start so startedEulaActivity picks up the one from
		// the explicit show call.
		shadowOf( mainActivity ).getNextStartedActivity();
		EulaActivity.show( mainActivity, 0, null, true, true, LINK );
		EulaActivity eulaActivity = startedEulaActivity();

		assertEquals( View.GONE, button( eulaActivity, R.id.com_tangible_games_eula_agree_button ).getVisibility() );
		assertEquals( "Close", button( eulaActivity, R.id.com_tangible_games_eula_cancel_button ).getText().toString() );
	}

	@Test
	public void showIntoViewGroupOnceAndHide()
	{
		startMainActivity();
		FrameLayout root = new FrameLayout( mainActivity );
		Eula eula = new Eula( mainActivity, mainActivity );

		assertTrue( eula.show( root, null, false, false, LINK ) );
		assertEquals( 1, root.getChildCount() );
		assertTrue( root.getChildAt( 0 ).findViewById( R.id.com_tangible_games_eula_web_view ) instanceof WebView );
		// A second show into the same group returns false and adds no second view.
		assertFalse( eula.show( root, null, false, false, LINK ) );
		assertEquals( 1, root.getChildCount() );
		eula.hide();
		assertEquals( 0, root.getChildCount() );
		// Hiding removes the view without finishing the host activity.
		assertFalse( mainActivity.isFinishing() );
	}
}
