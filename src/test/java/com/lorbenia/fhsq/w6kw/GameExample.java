/*
 * Runs a whole game session through MergeSdkCore as a printed walkthrough rather than with
 * assertions: config, backend start, app info, listener, init, login, role data, pay, share, an
 * event, logout and exit. Each listener callback prints a line and bumps a counter. settle pumps
 * the main looper until that counter moves or about 1.5 s pass, so a step's asynchronous reply is
 * printed before the next step starts. The backend is stopped in finally so its port is freed even
 * when a step throws.
 */
package com.lorbenia.fhsq.w6kw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.cyvatix.backend.MergeBackend;
import com.cyvatix.mergeSdk.merge.IListener;
import com.cyvatix.mergeSdk.merge.MergeSdkCore;
import com.cyvatix.mergeSdk.merge.param.PayParams;
import com.cyvatix.mergeSdk.merge.param.ShareParams;
import com.cyvatix.mergeSdk.merge.param.UserExtraData;
import com.cyvatix.mergeSdk.merge.plugin.SessionManager;
import com.cyvatix.mergeSdk.merge.verify.SDKToken;

import java.net.URI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The game's part, end to end, under Robolectric and against the stand-ins in stubs/:
 * mvn -q test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    /**
     * Count of listener callbacks so far; settle compares it with its value on entry.
     */
    private int callbacks;

    @Test
    public void play() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Sends android.util.Log output to standard output so that the SDK's own logs appear among
        // the game's lines.
        ShadowLog.stream = System.out;
        MergeSdkCore sdk = MergeSdkCore.getInstance();
        sdk.loadConfig(activity);
        // The backend must listen on the port the loaded config names, so loadConfig comes first.
        int port = URI.create(sdk.getSdkParams().getString("SERVER_URL")).getPort();
        // Uses the same appID as setAppInfo below, otherwise the backend refuses init.
        MergeBackend backend = new MergeBackend(port, "1001", 5, "{\"appid\":\"6kw_app\",\"cpLoginKey\":\"6kw_login_key\"}");
        try {
            sdk.setAppInfo("1001", "app_key");
            sdk.addListener(new IListener() {
                public void onInit() {
                    print("onInit, sdkChannelId=" + MergeSdkCore.getInstance().getSdkChannelId());
                }

                public void onResult(int code, String msg) {
                    print("onResult code=" + code + " msg=" + msg);
                }

                public void onLoginResult(SDKToken token) {
                    print("onLoginResult userID=" + token.getUserID() + " sdkUserID=" + token.getSdkUserID()
                            + " username=" + token.getSdkUsername());
                }

                public void onLogout() {
                    print("onLogout");
                }

                public void onPayResult(String orderId) {
                    print("onPayResult orderId=" + orderId);
                }

                public void onExit() {
                    print("onExit");
                }
            });
            System.out.println("[game] mergeChannel=" + sdk.getMergeChannel());
            // settle returns after the first new callback, so if a step yields several, the later
            // ones may be printed during the following step.
            sdk.init(activity, false);
            settle();
            System.out.println("[game] uuid=" + sdk.getUuid());

            SessionManager.getInstance().login();
            settle();

            UserExtraData role = new UserExtraData();
            role.setServerID(1);
            role.setServerName("一区");
            role.setRoleID("r1");
            role.setRoleName("李白");
            role.setRoleLevel("10");
            role.setPayLevel("0");
            sdk.submitExtraData(role);
            settle();

            PayParams pay = new PayParams();
            pay.setBuyNum(3);
            pay.setPrice(6);
            pay.setProductID("7");
            pay.setProductName("元宝");
            pay.setOrderID("game-order-1");
            pay.setRoleID("r1");
            pay.setRoleName("李白");
            pay.setRoleLevel(10);
            pay.setServerID(1);
            pay.setServerName("一区");
            sdk.pay(pay, true);
            // Read right after pay returns, before the main looper is idled.
            System.out.println("[game] order reply " + sdk.getOrderJson());
            settle();

            sdk.share(new ShareParams());
            sdk.reportEnterGame();
            settle();

            // No settle follows, so any callback these post to the main looper is not run here.
            sdk.logout();
            sdk.notifyExit();
        } finally {
            backend.stop();
        }
    }

    private void print(String line) {
        callbacks++;
        System.out.println("[game] " + line);
    }

    /**
     * Idles the main looper until a callback came or a second and a half passed.
     */
    private void settle() throws InterruptedException {
        // 150 passes with a 10 ms sleep each give about 1.5 s; the loop ends early on the first
        // new callback.
        int before = callbacks;
        for (int i = 0; i < 150 && callbacks == before; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
