/*
 * Gives each of the nine IActivityCallback methods an empty body; a channel subclass is registered
 * through absImpl.setActivityCallback, which passes it to MergeSdkCore.addActivityCallback so the
 * core's lifecycle notifications reach it.
 */
package com.cyvatix.mergeSdk.merge;

import android.content.Intent;

/**
 * Empty IActivityCallback; a channel overrides only the calls it needs.
 */
public class ActivityCallbackAdapter implements IActivityCallback {
    @Override
    public void onCreate() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
