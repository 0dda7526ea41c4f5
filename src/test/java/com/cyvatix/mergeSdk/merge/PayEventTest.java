/*
 * Drives MergeSdkCore's pay, share, role-data and event-log calls against the stub channel SDK,
 * the stub cooperation billing SDK and the local MergeBackend. Each test checks what reaches each
 * of them and which listener events come back. Every test starts from SdkTestCase's fresh
 * singletons and backend, and most call initSdk and then login before acting, because the expected
 * results differ before each of these. Results are read from the recorded event strings, from the
 * public last-call fields of the stubs and from the backend's roleData and logs lists.
 */
package com.cyvatix.mergeSdk.merge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.cyvatix.mergeSdk.merge.param.PayParams;
import com.cyvatix.mergeSdk.merge.param.ShareParams;
import com.cyvatix.mergeSdk.merge.param.UserExtraData;
import com.cyvatix.sdk.CyvaTixChannelSDK;
import com.cyvatix.sdk.pay.PayManager;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PayEventTest extends SdkTestCase {

    /**
     * Builds the same order each time with only price and extension varying; with buyNum 3 and
     * price 6 the tests expect the amount "18" to reach the channel.
     */
    private PayParams payParams(int price, String extension) {
        PayParams params = new PayParams();
        params.setBuyNum(3);
        params.setPrice(price);
        params.setProductID("7");
        params.setProductName("元宝");
        params.setOrderID("game-1");
        params.setRoleID("r1");
        params.setRoleName("李白");
        params.setRoleLevel(12);
        params.setServerID(2);
        params.setServerName("二区");
        params.setExtension(extension);
        return params;
    }

    /**
     * The backend's first order gives ORD1 and echoes the extension back. While unpaid the channel
     * stub answers -3 "支付未完成", and the test expects the SDK to report that as -50 with the same
     * text.
     */
    @Test
    public void serverOrderPaysThroughTheChannel() throws Exception {
        initSdk();
        login();
        CyvaTixChannelSDK channel = CyvaTixChannelSDK.getInstance();
        core.pay(payParams(6, "game-ext"), true);
        awaitEvent("onResult:-50:支付未完成");
        // Expected slots in wdPay order: amount 6×3=18, server name, server id, role name, role
        // id, role level in the vipLv slot, product name, product id as the int 7, the backend's
        // order id and the echoed extension.
        assertEquals(Arrays.<Object>asList("18", "二区", "2", "李白", "r1", "12", "元宝", 7, "ORD1", "game-ext"),
                channel.lastPay);
        assertEquals("{\"state\":{\"code\":1,\"msg\":\"success\"},\"data\":{\"orderID\":\"ORD1\",\"extension\":\"game-ext\"}}",
                core.getOrderJson());

        // After setPaid the second order gets ORD2 from the backend's counter, and the stub calls
        // onPayResult with that id.
        channel.setPaid(true);
        core.pay(payParams(6, "game-ext"), true);
        awaitEvent("onPayResult:ORD2");
    }

    @Test
    public void payWithoutServerOrderKeepsTheGamesOrder() throws Exception {
        initSdk();
        // Pays before login with a game extension whose payCooperation is 0; the assertion expects
        // the extension handed to the channel to carry payCooperation "3" instead.
        core.pay(payParams(6, "{\"payCooperation\":0}"), false);
        awaitEvent("onResult:-50:支付未完成");
        assertEquals("{\"payCooperation\":\"3\"}", CyvaTixChannelSDK.getInstance().lastPay.get(9));
        // awaitEvent only checks that the list contains the string, so without this clear the
        // earlier -50 event would satisfy the next wait at once.
        events.clear();
        login();
        core.pay(payParams(6, ""), false);
        awaitEvent("onResult:-50:支付未完成");
        // Index 8 is the order id slot; with no server order the game's own "game-1" is expected
        // there.
        assertEquals("game-1", CyvaTixChannelSDK.getInstance().lastPay.get(8));
    }

    @Test
    public void refusedOrUnreachableOrderReportsMinus50() throws Exception {
        initSdk();
        login();
        // The last event is read with no wait, so the test expects the refusal of a zero-price
        // order to be reported before pay returns.
        core.pay(payParams(0, ""), true);
        assertEquals("onResult:-50:支付未开放", events.get(events.size() - 1));
        // With the backend stopped the order request cannot connect, and the expected message
        // carries a null result.
        backend.stop();
        core.pay(payParams(6, ""), true);
        assertEquals("onResult:-50:获取订单失败,result:null", events.get(events.size() - 1));
        // Starts a backend again on the same port so that the @After stopBackend call has a
        // running server to stop.
        startBackend(APP_ID, EXTENSION);
    }

    @Test
    public void cooperationOrderPaysThroughPayManager() throws Exception {
        initSdk();
        login();
        // payCooperation 1 with its own appid and keys is expected to route payment to PayManager,
        // initialised with these values, instead of the channel.
        String extension = "{\"payCooperation\":1,\"appid\":\"coop\",\"cpLoginKey\":\"coop_login\",\"cpPayKey\":\"coop_pay\"}";
        core.pay(payParams(6, extension), true);
        awaitEvent("onResult:-50:支付未完成");
        PayManager manager = PayManager.getInstance();
        assertEquals("coop", manager.appid);
        assertEquals("coop_login", manager.cpLoginKey);
        assertEquals(Arrays.<Object>asList("18", "二区", "2", "李白", "r1", "12", "元宝", 7, "ORD1"),
                manager.lastPay.subList(0, 9));
        // The tenth argument is a JSON string; it is expected to name the SDK user id as userName
        // and to carry payCooperation "3".
        JSONObject sent = new JSONObject((String) manager.lastPay.get(9));
        assertEquals(core.getSdkUserId(), sent.getString("userName"));
        assertEquals("3", sent.getString("payCooperation"));

        manager.setPaid(true);
        core.pay(payParams(6, extension), true);
        awaitEvent("onPayResult:ORD2");
    }

    @Test
    public void shareReachesTheChannel() throws Exception {
        initSdk();
        core.share(new ShareParams());
        // The share result is seen only as a log entry under the "share" tag, so the test polls
        // ShadowLog rather than the event list.
        await("share log", () -> !ShadowLog.getLogsForTag("share").isEmpty());
        assertEquals("分享功能未开放", ShadowLog.getLogsForTag("share").get(0).msg);
    }

    @Test
    public void roleDataReachesChannelAndBackendAfterLogin() throws Exception {
        UserExtraData data = new UserExtraData();
        data.setServerID(2);
        data.setServerName("二区");
        data.setRoleID("r1");
        data.setRoleName("李白");
        data.setRoleLevel("12");
        data.setPayLevel("3");
        data.setExtension("ext");
        initSdk();
        core.submitExtraData(data);
        // Before login the call is refused with -40, read without waiting.
        assertEquals("onResult:-40:用户未登录", events.get(events.size() - 1));

        login();
        core.submitExtraData(data);
        // Waits for both sides, since the backend row and the channel's lastRole need not arrive
        // together.
        await("roleData", () -> backend.roleData.size() == 1 && CyvaTixChannelSDK.getInstance().lastRole != null);
        assertEquals(Arrays.asList("2", "二区", "r1", "李白", "12", "3", "ext"), CyvaTixChannelSDK.getInstance().lastRole);
        assertEquals("李白", backend.roleData.get(0).get("roleName"));
        // The backend gives the first uid it verifies the user id 10001 (10001 plus zero known
        // uids), so this ties the row to the login just made.
        assertEquals("10001", backend.roleData.get(0).get("uid"));
    }

    @Test
    public void gameEventsReachTheBackendLog() throws Exception {
        initSdk();
        core.reportCreateRole();
        core.reportEnterGame();
        core.reportLevelUp();
        core.reportGoldChange();
        core.reportExitGame();
        core.reportEvent("buyItem");
        core.reportRoleEvent("joinGuild");
        core.sendLog("hello");
        // Eight calls give eight log entries; containsAll leaves the order in which they reached
        // the backend unchecked.
        await("8 logs", () -> backend.logs.size() == 8);
        assertTrue(backend.logs.containsAll(Arrays.asList("createRole", "enterGame", "levelUp", "goldChange",
                "exitGame", "buyItem", "joinGuild", "hello")));
    }

    @Test
    public void callsBeforeInitShowTheInitDialog() {
        // With no active network, init is expected to show a dialog. The count of five expects
        // init and each of the four later calls to show one, with no listener event and nothing
        // logged at the backend.
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        core.init(activity, true);
        core.pay(payParams(6, ""), true);
        core.share(new ShareParams());
        core.reportCreateRole();
        core.reportEvent("buyItem");
        assertEquals(5, ShadowDialog.getShownDialogs().size());
        assertTrue(events.isEmpty());
        assertTrue(backend.logs.isEmpty());
    }
}
