/*
 * Stand-in for AppMetrica's push library, which is not served here: it logs the call and
 * receives no pushes.
 */
package com.yandex.metrica.push;

import android.content.Context;
import android.util.Log;

public class YandexMetricaPush
{
	public static void init( Context context )
	{
		Log.i( "YandexMetricaPush", "init( " + context.getPackageName() + " )" );
	}
}
