/*
 * Stand-in for AppMetrica's configuration: it only keeps the API key. The real library refuses
 * the placeholder key that the application carries, and the operator's key is not held here.
 */
package com.yandex.metrica;

public class YandexMetricaConfig
{
	final String apiKey;

	private YandexMetricaConfig( String apiKey )
	{
		this.apiKey = apiKey;
	}

	public static Builder newConfigBuilder( String apiKey )
	{
		return new Builder( apiKey );
	}

	public static class Builder
	{
		private final String mApiKey;

		Builder( String apiKey )
		{
			mApiKey = apiKey;
		}

		public YandexMetricaConfig build()
		{
			return new YandexMetricaConfig( mApiKey );
		}
	}
}
