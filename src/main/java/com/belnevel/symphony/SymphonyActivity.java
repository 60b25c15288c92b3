package com.belnevel.symphony;

import android.app.Activity;

/**
 * Base activity of the applications built on the Symphony engine.
 */
public class SymphonyActivity extends Activity
{
}
