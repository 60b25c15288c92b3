/*
 * Shows an agreement screen made of a header, a WebView loading a given link, and agree and cancel
 * buttons. The choice goes to an EulaCallback, then the screen hides itself. It works in two
 * modes. With a non-null root it inflates its own phone or regular layout and attaches it to that
 * root. With a null root it finds the views in the activity's current content and finishes that
 * activity on hide. The mIsShown flag pairs show with hide. Button and header text come from
 * MainActivity.getLocalizedString.
 */
package com.belnevel.mediaapp;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import tv.sybedor.sevenskytv_stb.R;

class Eula implements View.OnClickListener
{
    // ==================================== Class Constructor ===================================

	public Eula( Activity presentationActivity, MainActivity mainActivity )
	{
        mActivity     = presentationActivity;
        mMainActivity = mainActivity;
	}

    // ====================================== Class Public Methods ====================================

	public boolean show( ViewGroup root, EulaCallback eulaCallback, boolean isPhone, boolean alreadyAgreed, String eulaLink )
	{
		// A second show while visible returns false and leaves the views and the stored callback
		// as they were.
		if ( mIsShown )
			return( false );

        mRoot        = root;
        mEulaCallback = eulaCallback;

        if ( mRoot != null )
        {
	        LayoutInflater layoutInflater = mActivity.getLayoutInflater();

	        // The inflated view is kept for later shows. Once inflated, a later call with a
	        // different isPhone still reuses the first layout.
	        if ( mMainView == null )
            {
                if ( isPhone )
        	        mMainView = layoutInflater.inflate( R.layout.com_tangible_games_eula_phone, null );
		        else
        	        mMainView = layoutInflater.inflate( R.layout.com_tangible_games_eula, null );
            }
        }

        // hide removes this view from the root, so a show, hide, show sequence can add it again.
        // Adding it while it still has a parent would throw.
        if ( mRoot != null )
	        mRoot.addView( mMainView );

        // In null-root mode every lookup goes through the activity, so its layout must already be
        // set. EulaActivity calls setContentView before show for this reason.
        if ( mRoot != null )
	        mEulaHeaderText = mMainView.findViewById( R.id.com_tangible_games_eula_header_text );
        else
	        mEulaHeaderText = mActivity.findViewById( R.id.com_tangible_games_eula_header_text );

		if ( mEulaHeaderText != null )
			mEulaHeaderText.setText( mMainActivity.getLocalizedString( "subscription_rules_title" ) );
		
        if ( mRoot != null )
	        mWebView = mMainView.findViewById( R.id.com_tangible_games_eula_web_view );
        else
	        mWebView = mActivity.findViewById( R.id.com_tangible_games_eula_web_view );

		if ( mWebView != null )
		{
	    	// Loads every link clicked inside the page in this same WebView. Returning true tells
	    	// the WebView that the load has already been handled.
	    	WebViewClient client = new WebViewClient( )
	       	{ @Override public boolean shouldOverrideUrlLoading( WebView view, String url ) { view.loadUrl( url ); return( true ); } };

		    mWebView.setWebViewClient( client );
		    mWebView.loadUrl( eulaLink );
        }

		if ( mRoot != null )
	        mAgreeButton = mMainView.findViewById( R.id.com_tangible_games_eula_agree_button );
        else
	        mAgreeButton = mActivity.findViewById( R.id.com_tangible_games_eula_agree_button );

		if ( mAgreeButton != null )
		{
			mAgreeButton.setText( mMainActivity.getLocalizedString( "subscription_rules_agree" ) );
        	mAgreeButton.setOnClickListener( this );
        }

		if ( mRoot != null )
	        mCancelButton = mMainView.findViewById( R.id.com_tangible_games_eula_cancel_button );
        else
	        mCancelButton = mActivity.findViewById( R.id.com_tangible_games_eula_cancel_button );

		if ( mCancelButton != null )
		{
			// When the user has already agreed, the cancel button works as a close button. The
			// agree button is hidden below, and focus goes to close instead of agree.
			if ( alreadyAgreed )
			    mCancelButton.setText( mMainActivity.getLocalizedString( "subscription_rules_close" ) );
			else
			    mCancelButton.setText( mMainActivity.getLocalizedString( "subscription_rules_cancel" ) );

        	mCancelButton.setOnClickListener( this );
        }

        if ( alreadyAgreed )
	        if ( mAgreeButton != null )
	        	mAgreeButton.setVisibility( View.GONE );

        if ( alreadyAgreed )
        {
	        if ( mCancelButton != null )
	        	mCancelButton.requestFocus();
        }
        else
        {
	        // Initial focus lands on agree, so confirming needs no navigation first.
	        if ( mAgreeButton != null )
	        	mAgreeButton.requestFocus();
        }

		mIsShown = true;

    	return( true );
    }

	public void hide()
	{
		if ( mIsShown == false )
			return;

		// In root mode only the view is detached. Otherwise the hosting activity is finished,
		// which ends the screen.
		if ( mRoot != null )
			mRoot.removeView( mMainView );
		else
		{
			mActivity.finish();
		}
	
		mIsShown = false;
	}

    // ============================== Class Implementation of View.OnClickListener ====================

    @Override
    public void onClick( View view )
	{
		// The callback runs before hide. In activity mode it therefore runs while the activity is
		// not yet finishing.
		if ( view == mAgreeButton )
		{
			if ( mEulaCallback != null )
		        mEulaCallback.onEulaAgree();

			hide();
		}
        else
		if ( view == mCancelButton )
		{
			if ( mEulaCallback != null )
				mEulaCallback.onEulaCancel();

			hide();
		}
    }

    // ======================================= Class Private Members ==================================

	private Activity	mActivity     = null;
    private MainActivity mMainActivity = null;

	/**
	 * Set only by a successful show and cleared by hide. It stops double attach and double finish.
	 */
	private boolean 	mIsShown      = false;

	private ViewGroup	mRoot         = null;

	/**
	 * Inflated only in root mode. It stays null when the views come from the activity.
	 */
	private View     	mMainView     = null;

    private TextView 	mEulaHeaderText = null;
    private WebView  	mWebView      = null;
    private Button   	mAgreeButton  = null;
    private Button   	mCancelButton = null;

	private EulaCallback mEulaCallback = null;
};
