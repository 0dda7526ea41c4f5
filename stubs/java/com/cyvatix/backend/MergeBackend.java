package com.cyvatix.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the merge backend (the game's server, not rebuilt here): a small HTTP server on
 * 127.0.0.1 answering the form POSTs of VerifyClient with {"state":{"code","msg"},"data":{...}}.
 * It knows one appID, and gives the channel id and extension it was started with. What came to
 * roleData and log is kept and printed.
 */
public class MergeBackend implements HttpHandler {
    private final HttpServer server;
    private final String appId;
    private final int sdkChannelId;
    private final String extension;
    private final Map<String, String> userIds = new HashMap<>();
    private int orders;
    public final List<Map<String, String>> roleData = new CopyOnWriteArrayList<>();
    public final List<String> logs = new CopyOnWriteArrayList<>();

    public MergeBackend(int port, String appId, int sdkChannelId, String extension) throws IOException {
        this.appId = appId;
        this.sdkChannelId = sdkChannelId;
        this.extension = extension;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JSONObject reply;
        try {
            reply = answer(path.substring(path.lastIndexOf('/') + 1), readForm(exchange.getRequestBody()));
        } catch (Exception e) {
            reply = reply(0, e.toString(), null);
        }
        byte[] bytes = reply.toString().getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject answer(String path, Map<String, String> form) throws JSONException {
        JSONObject data = new JSONObject();
        switch (path) {
            case "init":
                if (!appId.equals(form.get("appID"))) {
                    return reply(0, "未知的appID:" + form.get("appID"), null);
                }
                data.put("sdkChannelID", sdkChannelId).put("extension", extension);
                break;
            case "verifyToken":
                String uid;
                try {
                    uid = new JSONObject(form.getOrDefault("extension", "")).optString("uid");
                } catch (JSONException e) {
                    uid = "";
                }
                if (uid.isEmpty()) {
                    return reply(0, "登录验证失败:无效的extension", null);
                }
                if (!userIds.containsKey(uid)) {
                    userIds.put(uid, String.valueOf(10001 + userIds.size()));
                }
                data.put("userID", userIds.get(uid)).put("sdkUserID", uid).put("username", uid);
                break;
            case "order":
                if (Integer.parseInt(form.get("money")) <= 0) {
                    return reply(0, "金额错误", null);
                }
                data.put("orderID", "ORD" + (++orders)).put("extension", form.getOrDefault("extension", ""));
                break;
            case "roleData":
                roleData.add(form);
                System.out.println("[backend] roleData " + form);
                break;
            case "log":
                logs.add(form.get("log"));
                System.out.println("[backend] log " + form.get("log"));
                break;
            default:
                return reply(0, "未知的请求:" + path, null);
        }
        return reply(1, "success", data);
    }

    private static JSONObject reply(int code, String msg, JSONObject data) {
        try {
            return new JSONObject().put("state", new JSONObject().put("code", code).put("msg", msg)).put("data", data);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> readForm(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            body.write(buffer, 0, n);
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : body.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }
}
