package com.cyvatix.mergeSdk.merge.log;

import android.util.Log;

import com.cyvatix.mergeSdk.merge.MergeSdkCore;

public class LogUtil {
    private static final String TAG = "MergeSdk";

    /**
     * Logs only when init turned the log on.
     */
    public static void e(String msg) {
        // Logging is on when init's argument or the SHOW_LOG meta-data turns it on.
        if (MergeSdkCore.getInstance().isLogEnabled()) {
            Log.e(TAG, msg);
        }
    }
}
