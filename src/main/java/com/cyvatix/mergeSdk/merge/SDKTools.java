/*
 * Static helpers that read application meta-data as text, report whether a network is connected,
 * and keep one generated id per install in private SharedPreferences.
 */
package com.cyvatix.mergeSdk.merge;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import java.util.UUID;

public class SDKTools {

    /**
     * The application meta-data value as text, null when absent.
     */
    public static String getMetaData(Context context, String key) {
        // The Bundle comes from the package's ApplicationInfo through SdkConfigLoader, which
        // yields null when the package can't be found or declares no meta-data.
        Bundle bundle = SdkConfigLoader.getInstance().getMetaBundle(context);
        if (bundle == null || bundle.get(key) == null) {
            return null;
        }
        // String.valueOf turns non-string values into text, so a Boolean true meta-data entry
        // yields "true".
        return String.valueOf(bundle.get(key));
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, as the tests force, which
        // gives false here.
        return info != null && info.isConnected();
    }

    /**
     * One id for this install: made once, then kept in SharedPreferences.
     */
    public static String creatUUID(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("merge_sdk", Context.MODE_PRIVATE);
        // Null means no id was stored yet, so only the first call generates one; later calls from
        // any Context of the app read the same value.
        String uuid = preferences.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            // apply writes in the background, but the in-memory preferences already hold the
            // value, so an immediate second call returns the same id.
            preferences.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }
}
