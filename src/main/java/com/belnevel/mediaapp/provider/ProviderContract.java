/*
 * Names shared by the provider and its callers: the authority and path segments that build the
 * content URIs, the file name for persisted data, and the keys used both as ContentValues and
 * cursor column names and as fields in the JSON file.
 */
package com.belnevel.mediaapp.provider;

import android.net.Uri;

public class ProviderContract {
    /**
     * The provider opens this file name inside the app's files directory.
     */
    public static final String PROVIDER_FILE = "user.json";
    // URI authority
    public static final String CONTENT_AUTHORITY = "tv.sybedor.sevenskytv_stb.mediaapp_provider";
    // URI paths
    public static final String PATH_LAUNCHER = "launcher";
    public static final String PATH_USER = "user";
    /**
     * Clients append PATH_USER or PATH_LAUNCHER to this URI to reach the provider.
     */
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);
    // content values
    public static final String USER_LOGIN = "user_login";
    public static final String USER_OPERATOR = "user_operator";
    public static final String USER_REGION = "user_region";
    public static final String LAUNCHER_STARTUP_BEHAVIOR = "launcher_startup_behavior";
    public static final String LAUNCHER_PACKAGE_ID = "launcher_package_id";
    public static final String MEGAFON_SESSION_ID = "megafon_session_id";
}
