/*
 * Sets up each test as a game would: it resets the SDK's and stubs' singletons, builds a
 * Robolectric Activity, loads the SDK config and sets the app info. It also records every listener
 * callback as a string and starts MergeBackend on the port of the configured SERVER_URL.
 * Subclasses then call initSdk and login and wait with await or awaitEvent, which pump the main
 * looper while the backend answers on its own thread.
 */
package com.cyvatix.mergeSdk.merge;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.cyvatix.backend.MergeBackend;
import com.cyvatix.channel.cyvatix.Channel_6kwanSDK;
import com.cyvatix.mergeSdk.merge.plugin.GameEventHandler;
import com.cyvatix.mergeSdk.merge.plugin.PayHandler;
import com.cyvatix.mergeSdk.merge.plugin.SessionManager;
import com.cyvatix.mergeSdk.merge.plugin.ShareHandler;
import com.cyvatix.mergeSdk.merge.verify.SDKToken;
import com.cyvatix.sdk.CyvaTixChannelSDK;
import com.cyvatix.sdk.pay.PayManager;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

/**
 * A game as the SDK sees it: fresh singletons, the backend stand-in on SERVER_URL, an Activity,
 * loadConfig, setAppInfo and a listener that records each callback.
 */
public abstract class SdkTestCase {
    /**
     * Must match the appID the backend was started with, or its init answer is an error.
     */
    static final String APP_ID = "1001";
    /**
     * Handed back by the backend's init reply as the channel extension.
     */
    static final String EXTENSION = "{\"appid\":\"6kw_app\",\"cpLoginKey\":\"6kw_login_key\"}";

    protected Activity activity;
    protected MergeSdkCore core;
    protected MergeBackend backend;
    /**
     * Each callback as a name or "name:args", e.g. "onResult:-50:支付未完成", in arrival order.
     */
    protected final List<String> events = new ArrayList<>();
    protected SDKToken token;

    @Before
    public void setUpGame() throws Exception {
        // Nulls each listed class's static "instance" field so getInstance builds a new object;
        // without it, stub fields such as paid, uid and lastPay would carry over from the previous
        // test.
        for (Class<?> type : new Class<?>[]{MergeSdkCore.class, Channel_6kwanSDK.class, GameEventHandler.class,
                PayHandler.class, ShareHandler.class, CyvaTixChannelSDK.class, PayManager.class}) {
            Field field = type.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        core = MergeSdkCore.getInstance();
        // loadConfig must run before startBackend, which reads SERVER_URL from the loaded params.
        core.loadConfig(activity);
        core.setAppInfo(APP_ID, "app_key");
        core.addListener(new IListener() {
            public void onInit() {
                events.add("onInit");
            }

            public void onResult(int code, String msg) {
                events.add("onResult:" + code + ":" + msg);
            }

            public void onLoginResult(SDKToken sdkToken) {
                token = sdkToken;
                events.add("onLoginResult");
            }

            public void onLogout() {
                events.add("onLogout");
            }

            public void onPayResult(String orderId) {
                events.add("onPayResult:" + orderId);
            }

            public void onExit() {
                events.add("onExit");
            }
        });
        startBackend(APP_ID, EXTENSION);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    protected void startBackend(String appId, String extension) throws Exception {
        // Only the port of SERVER_URL is used; the backend binds 127.0.0.1.
        int port = URI.create(core.getSdkParams().getString("SERVER_URL")).getPort();
        // 5 is the sdkChannelID the backend's init reply gives.
        backend = new MergeBackend(port, appId, 5, extension);
    }

    /**
     * Idles the main looper until the condition holds, for at most ten seconds.
     */
    protected void await(String what, BooleanSupplier condition) throws InterruptedException {
        // Deadline ten seconds from now; each pass idles the main looper so that posted callbacks
        // run, then sleeps 10 ms to let the backend thread progress.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            // Fails, listing the events so far, once the deadline has passed.
            assertTrue("timed out waiting for " + what + ", events: " + events, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Passes as soon as the string is anywhere in events, including one recorded by an earlier
     * step.
     */
    protected void awaitEvent(String event) throws InterruptedException {
        await(event, () -> events.contains(event));
    }

    protected void initSdk() throws InterruptedException {
        core.init(activity, true);
        awaitEvent("onInit");
    }

    protected void login() throws InterruptedException {
        // Login goes through SessionManager rather than MergeSdkCore, and is done once
        // onLoginResult is recorded.
        SessionManager.getInstance().login();
        awaitEvent("onLoginResult");
    }
}
