/*
 * Mirrors the Android Activity lifecycle callbacks plus onNewIntent and onActivityResult;
 * ActivityCallbackAdapter supplies empty defaults for channels.
 */
package com.cyvatix.mergeSdk.merge;

import android.content.Intent;

/**
 * Activity 生命周期回调，由 MergeSdkCore.notify* 转给渠道
 */
public interface IActivityCallback {
    void onCreate();

    void onStart();

    void onRestart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onNewIntent(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
