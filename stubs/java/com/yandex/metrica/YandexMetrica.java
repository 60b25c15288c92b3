/*
 * Stand-in for Yandex AppMetrica, an outside analytics service: it logs what it was given and
 * sends nothing.
 */
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public class YandexMetrica
{
	public static void activate( Context context, YandexMetricaConfig config )
	{
		Log.i( "YandexMetrica", "activate( " + context.getPackageName() + ", " + config.apiKey + " )" );
	}

	public static void enableActivityAutoTracking( Application application )
	{
		Log.i( "YandexMetrica", "enableActivityAutoTracking( " + application.getClass().getName() + " )" );
	}
}
