/*
 * A content provider that stores user and launcher settings as string pairs, keeping them in an
 * in-memory map and in a JSON file in the app's files directory. onCreate loads the file into the
 * map once. Each insert updates the map and then merges its keys into the file. Each query returns
 * a one-row cursor built from the map. The save methods and getProviderData are synchronized on
 * the provider instance, so a query never sees a map that is halfway through an insert.
 */
package com.belnevel.mediaapp.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import static com.belnevel.mediaapp.provider.ProviderContract.CONTENT_AUTHORITY;
import static com.belnevel.mediaapp.provider.ProviderContract.LAUNCHER_PACKAGE_ID;
import static com.belnevel.mediaapp.provider.ProviderContract.LAUNCHER_STARTUP_BEHAVIOR;
import static com.belnevel.mediaapp.provider.ProviderContract.MEGAFON_SESSION_ID;
import static com.belnevel.mediaapp.provider.ProviderContract.PATH_LAUNCHER;
import static com.belnevel.mediaapp.provider.ProviderContract.PATH_USER;
import static com.belnevel.mediaapp.provider.ProviderContract.PROVIDER_FILE;
import static com.belnevel.mediaapp.provider.ProviderContract.USER_LOGIN;
import static com.belnevel.mediaapp.provider.ProviderContract.USER_OPERATOR;

public class MediaAppCP extends ContentProvider {

    /**
     * Routes the two paths under the authority to USER or LAUNCHER; any other URI matches NO_MATCH
     * and is rejected by query and insert.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    private static final int USER = 1;
    private static final int LAUNCHER = 2;


    static {
        uriMatcher.addURI(CONTENT_AUTHORITY, PATH_USER, USER);
        uriMatcher.addURI(CONTENT_AUTHORITY, PATH_LAUNCHER, LAUNCHER);
    }

    private File providerFile;
    /**
     * Holds the current values and is the only source that queries read. After onCreate it holds
     * all five keys, with "" for any missing value.
     */
    private Map<String, String> providerMap;

    @Override
    public boolean onCreate() {
        // Without a context there is no files directory, so the fields stay null and the provider
        // reports that it failed to start.
        if(getContext() != null) {
            File filesDir = getContext().getFilesDir();
            providerFile = new File(filesDir, PROVIDER_FILE);
            providerMap = new HashMap<String, String>();
            initProviderMap(providerFile.getPath(), providerMap);
            return true;
        }
        else {
            return false;
        }
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri,  @Nullable String[] projection,  @Nullable String selection,
            @Nullable String[] selectionArgs,  @Nullable String sortOrder) {
        // Both paths return the same row with every stored key; projection, selection, arguments
        // and sort order are ignored.
        switch (uriMatcher.match(uri)) {
            case USER:
            case LAUNCHER:
                return getProviderData();
        }
        throw new UnsupportedOperationException();
    }

    @Nullable
    @Override
    public String getType( @NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert( @NonNull Uri uri,  @Nullable ContentValues values) {
        switch (uriMatcher.match(uri)) {
            case USER:
                saveUserData(values);
                break;
            case LAUNCHER:
                saveLauncherData(values);
                break;
            default:
                throw new UnsupportedOperationException();
        }
        return null;
    }

    /**
     * Absent keys are written as "", so every user insert overwrites both login and operator. If
     * building the JSON fails, the method returns before the map or the file is touched.
     */
    private synchronized void saveUserData( ContentValues values) {
        String login =  values.containsKey(USER_LOGIN) ? values.getAsString(USER_LOGIN) : "";
        String operator =  values.containsKey(USER_OPERATOR) ? values.getAsString(USER_OPERATOR) : "";
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put(USER_LOGIN, login);
            jsonObject.put(USER_OPERATOR, operator);
        } catch (JSONException e) {
            return;
        }
        providerMap.put(USER_LOGIN, login);
        providerMap.put(USER_OPERATOR, operator);
        mergeJsonToProviderFile(jsonObject);
    }


    /**
     * Startup behavior and package id are always written, as "" when absent, while the session id
     * changes only when the caller supplies it.
     */
    private synchronized void saveLauncherData( ContentValues values) {
        JSONObject jsonObject = new JSONObject();
        String startupBehavior = "";
        String packageId = "";
        String sessionId = "";
        try {
            startupBehavior = values.containsKey(LAUNCHER_STARTUP_BEHAVIOR) ?
                    values.getAsString(LAUNCHER_STARTUP_BEHAVIOR) : "";
            jsonObject.put(LAUNCHER_STARTUP_BEHAVIOR, startupBehavior);
            packageId = values.containsKey(LAUNCHER_PACKAGE_ID) ?
                    values.getAsString(LAUNCHER_PACKAGE_ID) : "";
            jsonObject.put(LAUNCHER_PACKAGE_ID, packageId);
            if (values.containsKey(MEGAFON_SESSION_ID)) {
                sessionId = values.getAsString(MEGAFON_SESSION_ID);
                jsonObject.put(MEGAFON_SESSION_ID, sessionId);
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        // The has checks copy into the map only the keys that reached jsonObject, so a
        // JSONException partway through still keeps the map and the file in agreement.
        if (jsonObject.has(LAUNCHER_STARTUP_BEHAVIOR)) {
            providerMap.put(LAUNCHER_STARTUP_BEHAVIOR, startupBehavior);
        }
        if (jsonObject.has(LAUNCHER_PACKAGE_ID)) {
            providerMap.put(LAUNCHER_PACKAGE_ID, packageId);
        }
        if (jsonObject.has(MEGAFON_SESSION_ID)) {
            providerMap.put(MEGAFON_SESSION_ID, sessionId);
        }
        if(jsonObject.length() > 0) {
            mergeJsonToProviderFile(jsonObject);
        }
    }

    /**
     * Missing keys come back from optString as "", and an unparsable file leaves all five values
     * at "". Either way the map always receives all five keys.
     */
    private void initProviderMap(String filePath, Map<String, String> map) {
        String jsonStr = JsonFileUtils.loadStrFromFile(filePath);
        String userLogin = "";
        String userOperator = "";
        String startupBehavior = "";
        String packageId = "";
        String sessionId = "";
        try {
            JSONObject obj = new JSONObject(jsonStr);
            userLogin = obj.optString(USER_LOGIN);
            userOperator = obj.optString(USER_OPERATOR);
            startupBehavior = obj.optString(LAUNCHER_STARTUP_BEHAVIOR);
            packageId = obj.optString(LAUNCHER_PACKAGE_ID);
            sessionId = obj.optString(MEGAFON_SESSION_ID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put(USER_LOGIN, userLogin);
        map.put(USER_OPERATOR, userOperator);
        map.put(LAUNCHER_STARTUP_BEHAVIOR, startupBehavior);
        map.put(LAUNCHER_PACKAGE_ID, packageId);
        map.put(MEGAFON_SESSION_ID, sessionId);
    }

    private synchronized Cursor getProviderData() {
        return mapToCursor(providerMap);
    }

    private Cursor mapToCursor(Map<String, String> providerData) {
        // Columns follow the HashMap's iteration order, so callers must look columns up by name,
        // not by position.
        String[] columns = new String[providerData.size()];
        String[] values = new String[providerData.size()];
        int num = 0;
        for (Map.Entry<String, String> entry : providerData.entrySet()) {
            columns[num] = entry.getKey();
            values[num] = entry.getValue();
            num++;
        }
        MatrixCursor mc = new MatrixCursor(columns);
        mc.addRow(values);
        return mc;
    }

    /**
     * Delete and update change nothing and always report zero rows.
     */
    @Override
    public int delete( @NonNull Uri uri,  @Nullable String selection,  @Nullable String[] selectionArgs) {
        return 0;
    }


    @Override
    public int update( @NonNull Uri uri,  @Nullable ContentValues values,  @Nullable String selection,
            @Nullable String[] selectionArgs) {
        return 0;
    }

    /**
     * The map is already updated at this point, so if reading or writing the file fails and the
     * exception is swallowed, the file lags the map until the next successful merge.
     */
    private void mergeJsonToProviderFile(JSONObject newJson) {
        try {
            String oldJson = JsonFileUtils.loadStrFromFile(providerFile);
            if(oldJson.isEmpty()) {
                JsonFileUtils.saveToFile(providerFile.getAbsolutePath(), newJson.toString());
            }
            else {
                // The new values win on shared keys. For example, an old file {login:"a",
                // package:"x"} merged with {login:"b"} is saved as {login:"b", package:"x"}.
                JSONObject merged = merge(new JSONObject(oldJson), newJson);
                JsonFileUtils.saveToFile(providerFile.getAbsolutePath(), merged.toString());
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the keys of each object in argument order into a fresh object, so a key in a later
     * argument replaces the same key from an earlier one.
     */
    private static JSONObject merge(JSONObject... jsonObjects) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        for(JSONObject temp : jsonObjects){
            Iterator<String> keys = temp.keys();
            while(keys.hasNext()){
                String key = keys.next();
                jsonObject.put(key, temp.get(key));
            }
        }
        return jsonObject;
    }
}
