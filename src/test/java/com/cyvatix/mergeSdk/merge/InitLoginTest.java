/*
 * Robolectric tests that drive init, login, logout and lifecycle calls against a local backend and
 * the CyvaTixChannelSDK test channel. They check the listener's recorded events, the gate dialogs
 * shown after failed init, and state on the channel object. initSdk, login, awaitEvent, await,
 * startBackend and backend come from SdkTestCase.
 */
package com.cyvatix.mergeSdk.merge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;

import com.cyvatix.mergeSdk.merge.param.ShareParams;
import com.cyvatix.mergeSdk.merge.param.UserExtraData;
import com.cyvatix.sdk.CyvaTixChannelSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class InitLoginTest extends SdkTestCase {

    @Test
    public void initLoadsTheChannelFromTheBackendReply() throws Exception {
        initSdk();
        // The backend's init reply sets channel id 5, and its extension fills appid and appKey on
        // the channel SDK.
        assertEquals(5, core.getSdkChannelId());
        assertEquals("6kw_app", CyvaTixChannelSDK.getInstance().appid);
        assertEquals("6kw_login_key", CyvaTixChannelSDK.getInstance().appKey);
    }

    @Test
    public void withoutNetworkTheDialogRetriesInit() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = manager.getActiveNetworkInfo();
        // Clears the network but keeps the original object so the retry can restore it.
        shadowOf(manager).setActiveNetworkInfo(null);
        core.init(activity, true);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Init without network shows this dialog and sends no listener event.
        assertEquals("未初始化成功:网络连接失败", shadowOf(dialog).getMessage().toString());
        assertTrue(events.isEmpty());

        shadowOf(manager).setActiveNetworkInfo(network);
        // The positive button retries init, which now completes with onInit.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitEvent("onInit");
    }

    @Test
    public void unreachableBackendOrUnknownAppIdFailsInitAndGatesCalls() throws Exception {
        // With the backend stopped the init request fails and is reported as -10 with the generic
        // init error text.
        backend.stop();
        core.init(activity, true);
        awaitEvent("onResult:-10:初始化错误");
        startBackend(APP_ID, EXTENSION);
        // An appID the backend doesn't know yields -10 carrying that id in the message.
        core.setAppInfo("9999", "app_key");
        core.verifyInit();
        awaitEvent("onResult:-10:未知的appID:9999");
        // After a failed init, share is gated: a dialog repeats the failure reason instead of
        // calling the channel.
        core.share(new ShareParams());
        assertEquals("未初始化成功:未知的appID:9999",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void channelExtensionWithoutAppidIsRefused() throws Exception {
        backend.stop();
        // An extension with cpLoginKey but no appid is refused with -10, and a later
        // reportEnterGame shows the gate dialog.
        startBackend(APP_ID, "{\"cpLoginKey\":\"6kw_login_key\"}");
        core.init(activity, true);
        await("-10", () -> events.size() == 1 && events.get(0).startsWith("onResult:-10:"));
        core.reportEnterGame();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        backend.stop();
        // An empty extension fails with the message for missing channel info.
        startBackend(APP_ID, "");
        core.verifyInit();
        awaitEvent("onResult:-10:初始化时获取渠道信息失败");
    }

    @Test
    public void loginGivesTheBackendsIds() throws Exception {
        initSdk();
        login();
        // The backend's userID becomes the core's user id, and the channel's uid becomes both
        // sdkUserID and sdkUsername.
        assertTrue(token.isSuc());
        assertEquals("10001", token.getUserID());
        assertEquals(CyvaTixChannelSDK.getInstance().uid, token.getSdkUserID());
        assertEquals(token.getSdkUserID(), token.getSdkUsername());
        assertEquals("10001", core.getUserId());
        assertEquals(token.getSdkUserID(), core.getSdkUserId());
    }

    @Test
    public void refusedLoginReportsMinus60AndStaysLoggedOut() throws Exception {
        initSdk();
        // An empty extension is refused by the backend, giving -60 with its msg while the user id
        // stays "0".
        absImpl.getInstance().onLoginResult("");
        await("-60", () -> events.size() == 2 && events.get(1).startsWith("onResult:-60:msg:登录验证失败"));
        assertEquals("0", core.getUserId());
        backend.stop();
        // With the backend down, the connection exception text becomes the -60 message.
        absImpl.getInstance().onLoginResult("{\"uid\":\"guest-1\"}");
        await("-60", () -> events.size() == 3 && events.get(2).startsWith("onResult:-60:msg:java.net.ConnectException"));
        startBackend(APP_ID, EXTENSION);
        // Role data without a logged-in user is rejected with -40.
        core.submitExtraData(new UserExtraData());
        assertEquals("onResult:-40:用户未登录", events.get(3));
    }

    @Test
    public void logoutFromGameOrChannelEndsTheSession() throws Exception {
        initSdk();
        login();
        // Game-side logout reaches the listener and clears the channel's uid.
        core.logout();
        assertEquals("onLogout", events.get(events.size() - 1));
        assertNull(CyvaTixChannelSDK.getInstance().uid);
        core.submitExtraData(new UserExtraData());
        assertEquals("onResult:-40:用户未登录", events.get(events.size() - 1));

        events.clear();
        login();
        // A channel-side logout through absImpl ends the session the same way, so role data is
        // rejected again.
        absImpl.getInstance().onLogout();
        core.submitExtraData(new UserExtraData());
        assertEquals("[onLoginResult, onLogout, onResult:-40:用户未登录]", events.toString());
    }

    @Test
    public void lifecycleReachesTheChannel() throws Exception {
        initSdk();
        CyvaTixChannelSDK channel = CyvaTixChannelSDK.getInstance();
        // notify calls reach the channel's registered callback, which records the latest state in
        // lifecycle.
        core.notifyPause();
        assertEquals("paused", channel.lifecycle);
        core.notifyResume();
        assertEquals("resumed", channel.lifecycle);
        core.notifyStop();
        // Stop then start leaves lifecycle at resumed, so the test channel doesn't record those
        // two events.
        core.notifyStart();
        assertEquals("resumed", channel.lifecycle);
        core.notifyDestroy();
        assertEquals("destroyed", channel.lifecycle);
    }
}
