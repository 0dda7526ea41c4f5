/*
 * Robolectric tests for config defaults, the install id, the log switch and the exit callback,
 * using the core, activity, events list and APP_ID inherited from SdkTestCase. One test resets the
 * core singleton by reflection to see its behaviour before config is loaded.
 */
package com.cyvatix.mergeSdk.merge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest extends SdkTestCase {

    @Test
    public void loadConfigThenSetAppInfoFollowsTheFile() {
        // Expected values come from the test config: merge channel 3, version code 100 and no
        // splash.
        assertEquals("3", core.getMergeChannel());
        assertEquals("100", core.getSdkVersionCode());
        assertFalse(core.isSplashShown());
        assertEquals(APP_ID, core.getAppId());
    }

    @Test
    public void mergeChannelDefaultsToTwoWithoutLoadConfig() throws Exception {
        // Clears the private static singleton so getInstance builds a core that has never loaded
        // config.
        Field field = MergeSdkCore.class.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
        MergeSdkCore fresh = MergeSdkCore.getInstance();
        fresh.setAppInfo(APP_ID, "app_key");
        // Without config the merge channel falls back to "2" and the version code to empty text.
        assertEquals("2", fresh.getMergeChannel());
        assertEquals("", fresh.getSdkVersionCode());
    }

    @Test
    public void uuidIsOneForTheInstall() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network keeps init from reaching the backend; InitLoginTest shows it shows a
        // dialog instead.
        shadowOf(manager).setActiveNetworkInfo(null);
        core.init(activity, false);
        String uuid = core.getUuid();
        assertTrue(uuid.length() > 0);
        assertEquals(uuid, core.getUuid());
        // creatUUID on the application Context returns the core's id, so both read the same stored
        // preference.
        assertEquals(uuid, SDKTools.creatUUID(activity.getApplicationContext()));
    }

    @Test
    public void showLogMetaDataOverridesInitsArgument() {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        Bundle metaData = new Bundle();
        // SHOW_LOG true is placed in the package's meta-data, and init with false still enables
        // logging.
        metaData.putBoolean("SHOW_LOG", true);
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData = metaData;
        core.init(activity, false);
        assertTrue(core.isLogEnabled());
    }

    @Test
    public void notifyExitReachesTheListener() {
        core.notifyExit();
        // events records each listener call as text, so exactly one onExit means no other callback
        // fired.
        assertEquals("[onExit]", events.toString());
    }
}
