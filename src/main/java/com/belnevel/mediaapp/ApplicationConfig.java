/*
 * Picks which numbered application variant this build acts as. The static `app` holds the chosen
 * value, and every APPLICATION_ constant is a distinct int from 1 to 68. Other code compares `app`
 * against a constant, as MediaAppApplication does for MEGAFON_VIDEOSTRONG and MEGAFON_Q5. None of
 * the fields is final, so a check reads whatever value `app` holds at that moment.
 */
package com.belnevel.mediaapp;

/**
 * Package-private holder with only static fields, so it is never instantiated and each use reads
 * it by class name.
 */
class ApplicationConfig
{
	/**
	 * 21 equals APPLICATION_SEVENSKYTV, so the variant checks in MediaAppApplication for
	 * MEGAFON_VIDEOSTRONG (6) and MEGAFON_Q5 (7) fail. isMegafonVideostrong and isMegafonQ5 then
	 * return false, and DRM is switched off only by the device brand test. Changing this number
	 * changes every comparison at once.
	 */
	public static int app                                   = 21;

    /**
     * The constants count up by one with no gaps or repeats, from 1 here to 68 at the end. A new
     * variant should take 69, because two equal values would make one equality check match both
     * variants.
     */
    public static int APPLICATION_SMOTRESHKA               = 1;
    public static int APPLICATION_SMOTRESHKA_SBER          = 2;
    public static int APPLICATION_SMOTRESHKA_SBER_BOX      = 3;
    public static int APPLICATION_MEGAFON                  = 4;
    public static int APPLICATION_MEGAFON_MOBILE           = 5;
    /**
     * Read by isMegafonVideostrong, which also needs Build.MODEL to be "ampere" before it returns
     * true.
     */
    public static int APPLICATION_MEGAFON_VIDEOSTRONG      = 6;
    /**
     * Read by isMegafonQ5 and isDrmDisabledForcibly. Having this value alone in `app` is enough to
     * force DRM support off.
     */
    public static int APPLICATION_MEGAFON_Q5               = 7;
    public static int APPLICATION_INTER                    = 8;
    public static int APPLICATION_KRISTALL                 = 9;
    public static int APPLICATION_N3                       = 10;
    public static int APPLICATION_RTRS                     = 11;
    public static int APPLICATION_LETAY                    = 12;
    public static int APPLICATION_SIBSETI                  = 13;
    public static int APPLICATION_LOVIT                    = 14;
    public static int APPLICATION_LOVIT_DEFAULT_SIGNATURE  = 15;
    public static int APPLICATION_GETT                     = 16;
	public static int APPLICATION_ACTIVTV                  = 17;
	public static int APPLICATION_KCELL_DEMO               = 18;
	public static int APPLICATION_ALMATV                   = 19;
	public static int APPLICATION_SAMSUNGTV                = 20;
    /**
     * Currently selected, since `app` is 21.
     */
    public static int APPLICATION_SEVENSKYTV               = 21;
    public static int APPLICATION_TELEKARTA                = 22;
    public static int APPLICATION_ALTELTV                  = 23;
	public static int APPLICATION_CELLCARDTV               = 24;
    public static int APPLICATION_BEELINETV                = 25;
    public static int APPLICATION_TELE2TV                  = 26;
    public static int APPLICATION_MTSTV                    = 27;
	public static int APPLICATION_MTSHOTELS                = 28;
	public static int APPLICATION_TATTELEKOMTV             = 29;
    public static int APPLICATION_BEETV                    = 30;
    public static int APPLICATION_TTKTV                    = 31;
	public static int APPLICATION_BEELINEAMTV              = 32;
	public static int APPLICATION_OTV                      = 33;
    public static int APPLICATION_ALMAGROUP                = 34;
	public static int APPLICATION_NTVPLUS                  = 35;
	public static int APPLICATION_GALAMTV                  = 36;
	public static int APPLICATION_DARPLAY                  = 37;
	public static int APPLICATION_VIRGIN                   = 38;
	public static int APPLICATION_VOLNA                    = 39;
	public static int APPLICATION_UFANET                   = 40;
	public static int APPLICATION_AKADOTV                  = 41;
	public static int APPLICATION_ZELENAYATV               = 42;
	public static int APPLICATION_MGTS                     = 43;
	public static int APPLICATION_PROGTEH                  = 44;
	public static int APPLICATION_GPM                      = 45;
	public static int APPLICATION_CHANNELONE               = 46;
	public static int APPLICATION_TNT                      = 47;
	public static int APPLICATION_QWERTY                   = 48;
	public static int APPLICATION_SETANTA                  = 49;
	public static int APPLICATION_RZD                      = 50;
	public static int APPLICATION_KAZTELEKOM               = 51;
	public static int APPLICATION_UCELL                    = 52;
	public static int APPLICATION_AZCONNECT                = 53;
	public static int APPLICATION_UZTELECOM                = 54;
	public static int APPLICATION_UZTELECOMVIP             = 55;
	public static int APPLICATION_MEGACOM                  = 56;
	public static int APPLICATION_OZBEELINE                = 57;
	public static int APPLICATION_KCELL                    = 58;
	public static int APPLICATION_TRICOLOR                 = 59;
	public static int APPLICATION_METROSET                 = 60;
	public static int APPLICATION_RTVI                     = 61;
	public static int APPLICATION_MEGAITV                  = 62;
	public static int APPLICATION_PAZL                     = 63;
	public static int APPLICATION_POST                     = 64;
	public static int APPLICATION_Vainakh                  = 65;
	public static int APPLICATION_INSYS                    = 66;
	public static int APPLICATION_ORIONTV                  = 67;
	public static int APPLICATION_ZALA                     = 68;
};
