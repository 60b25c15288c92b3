/*
 * Runs the agreement screen as its own activity. The static show puts its arguments into intent
 * extras and starts the activity. onCreate reads them back, sets the phone or regular layout, and
 * calls Eula.show with a null root. Eula then finds its views in this activity and finishes it on
 * hide. MainActivity is not placed in the intent, so it reaches onCreate through a static field.
 */
package com.belnevel.mediaapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import tv.sybedor.sevenskytv_stb.R;

public class EulaActivity extends Activity
{
    // ====================================== Class Public Methods ====================================

	public static void show( MainActivity mainActivity, long nativePointer, EulaCallback eulaCallback, boolean isPhone, boolean alreadyAgreed, String eulaLink )
	{
		// Kept in a static field because onCreate reads it from there. It stays referenced until
		// the next show replaces it.
		mLastMainActivity = mainActivity;

        Intent intent = new Intent( mainActivity, EulaActivity.class );

        intent.putExtra( "CppPointer"	,	new Long( nativePointer ) );
        // Passed as a Serializable extra, since onCreate reads it back with getSerializableExtra
        // and casts it to EulaCallback.
        intent.putExtra( "EulaCallback"	,	eulaCallback                 );
        intent.putExtra( "IsPhone"		,	new Boolean( isPhone )       );
        intent.putExtra( "AlreadyAgreed",	new Boolean( alreadyAgreed ) );
        intent.putExtra( "EulaLink"		,	eulaLink                     );

        mainActivity.startActivity( intent );
    }

    // ==================================== Class Protected Methods ===================================

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        // The keys must match those used in show. The two Boolean extras are unboxed into
        // primitive fields, so this activity expects to be started through show with every extra
        // present.
        mCppPointer   = (Long)          getIntent().getSerializableExtra( "CppPointer"	);
        mEulaCallback = (EulaCallback)  getIntent().getSerializableExtra( "EulaCallback"	);
		mIsPhone      = (Boolean)       getIntent().getSerializableExtra( "IsPhone"		);
		mAlreadyAgreed= (Boolean)       getIntent().getSerializableExtra( "AlreadyAgreed");
		mEulaLink     = (String)        getIntent().getSerializableExtra( "EulaLink"		);

		// The layout must be in place before Eula.show, because null-root mode looks its views up
		// in this activity.
		if ( mIsPhone )
	        setContentView( R.layout.com_tangible_games_eula_phone );
        else
	        setContentView( R.layout.com_tangible_games_eula );

	    mEula = new Eula( this, mLastMainActivity );

    	mEula.show( null, mEulaCallback, mIsPhone, mAlreadyAgreed, mEulaLink );
	}

    // ======================================= Class Private Members ==================================

	private static MainActivity mLastMainActivity = null;
    
    private long      mCppPointer    = 0;
    private Eula 	  mEula          = null;
    private EulaCallback	  mEulaCallback  = null;

	private boolean   mIsPhone       = false;
	private boolean   mAlreadyAgreed = false;

	private String    mEulaLink      = null;
};
