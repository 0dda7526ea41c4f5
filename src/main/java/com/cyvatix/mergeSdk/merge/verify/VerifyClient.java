/*
 * Builds form parameters for init, login verification, order, role data and log requests and posts
 * them through post, which adds appID, URL-encodes the body and reads the whole reply as UTF-8
 * text. Only verifyToken parses the reply; the other calls return the raw text, or null through
 * postQuietly when the request fails. Every request is synchronous and can block for up to the two
 * ten-second timeouts, so callers belong off the Android main thread.
 */
package com.cyvatix.mergeSdk.merge.verify;

import com.cyvatix.mergeSdk.merge.MergeSdkCore;
import com.cyvatix.mergeSdk.merge.log.LogUtil;
import com.cyvatix.mergeSdk.merge.param.OrderParams;
import com.cyvatix.mergeSdk.merge.param.UserExtraData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 与合并后台通讯：表单 POST 到 SERVER_URL + 路径，回复为
 * {"state":{"code":1|0,"msg":"..."},"data":{...}}
 */
public class VerifyClient {

    /**
     * The init reply text, or null when the server can't be reached.
     */
    public static String verifyInit() {
        Map<String, String> params = new LinkedHashMap<>();
        // ConfigTest shows the core's mergeChannel is "3" after loading config and "2" without it.
        params.put("mergeChannel", MergeSdkCore.getInstance().getMergeChannel());
        // The caller gets the raw JSON text and parses state and data itself.
        return postQuietly("init", params);
    }

    /**
     * Never null: a token that is not suc carries the backend's msg or the error's text.
     */
    public static SDKToken verifyToken(String extension) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("extension", extension);
        try {
            // post throws IOException both for connection failures and for HTTP error statuses,
            // and the catch below turns either into a failed token.
            JSONObject reply = new JSONObject(post("verifyToken", params));
            JSONObject state = reply.getJSONObject("state");
            // A missing code defaults to 0, so only an explicit 1 counts as success; e.g.
            // {"state":{"code":0,"msg":"x"}} gives a failed token with errorMsg "x".
            if (state.optInt("code", 0) != 1) {
                return new SDKToken(state.optString("msg"));
            }
            JSONObject data = reply.getJSONObject("data");
            // optString returns "" for missing keys, so a success reply without ids still gives a
            // suc token with empty ids; the backend's username becomes sdkUsername.
            return new SDKToken(data.optString("userID"), data.optString("sdkUserID"), data.optString("username"));
        } catch (IOException | JSONException e) {
            // Non-JSON replies or a missing state or data object also end here with the exception
            // text; the tests expect a java.net.ConnectException text when the backend is down.
            return new SDKToken(e.toString());
        }
    }

    public static String requestOrder(OrderParams order) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("isClientPay", order.getIsClientPay());
        // Concatenation with "" turns ints into decimal text, e.g. uid 0 becomes "0".
        params.put("uid", "" + order.getUid());
        params.put("nums", "" + order.getNums());
        params.put("money", "" + order.getMoney());
        params.put("total", "" + order.getTotal());
        params.put("gameOrder", order.getGameOrder());
        params.put("productID", order.getProductID());
        params.put("productName", order.getProductName());
        params.put("roleID", order.getRoleID());
        params.put("roleName", order.getRoleName());
        params.put("roleLevel", "" + order.getRoleLevel());
        params.put("serverID", "" + order.getServerID());
        params.put("serverName", order.getServerName());
        params.put("notifyUrl", order.getNotifyUrl());
        params.put("extension", order.getExtension());
        // LinkedHashMap keeps insertion order, so the body lists fields in this order with appID
        // last.
        return postQuietly("order", params);
    }

    public static String submitExtraData(UserExtraData data) {
        Map<String, String> params = new LinkedHashMap<>();
        // uid comes from the core, not from UserExtraData; the tests show it is "0" when no one is
        // logged in.
        params.put("uid", MergeSdkCore.getInstance().getUserId());
        params.put("serverID", "" + data.getServerID());
        params.put("serverName", data.getServerName());
        params.put("roleID", data.getRoleID());
        params.put("roleName", data.getRoleName());
        params.put("roleLevel", data.getRoleLevel());
        params.put("payLevel", data.getPayLevel());
        params.put("extension", data.getExtension());
        return postQuietly("roleData", params);
    }

    public static String sendLog(String log) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("log", log);
        return postQuietly("log", params);
    }

    /**
     * MalformedURLException is an IOException too, so a missing SERVER_URL, which makes the URL
     * "null" + path, also ends here with null.
     */
    private static String postQuietly(String path, Map<String, String> params) {
        try {
            return post(path, params);
        } catch (IOException e) {
            LogUtil.e("请求" + path + "失败:" + e);
            return null;
        }
    }

    private static String post(String path, Map<String, String> params) throws IOException {
        // Adds appID to the caller's map before encoding, which is why it lands last in the body.
        params.put("appID", MergeSdkCore.getInstance().getAppId());
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // The separator goes before every pair but the first, e.g. a=1&b=2.
            if (body.length() > 0) {
                body.append('&');
            }
            // Null values are sent as empty strings, e.g. an unset roleName gives roleName=.
            String value = entry.getValue() == null ? "" : entry.getValue();
            // Form encoding turns spaces into + and percent-escapes & and = inside values, so a
            // value can't split into extra pairs.
            body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
        }
        // SERVER_URL is joined directly to the path, so a base ending in /api/ gives /api/init
        // while one without the slash gives /apiinit.
        URL url = new URL(MergeSdkCore.getInstance().getSdkParams().getString("SERVER_URL") + path);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            // The ten-second connect and read limits stop an unreachable backend from blocking the
            // calling thread indefinitely.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // Closing the output stream before reading finishes sending the body.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            // getInputStream throws IOException for error statuses of 400 and up, so those replies
            // never reach callers as text.
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                // Reads in 4096-byte chunks until -1 signals end of stream; only n bytes are
                // copied because a read may fill just part of the buffer.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    reply.write(buffer, 0, n);
                }
            }
            // Decodes as UTF-8 whatever charset the reply declares.
            return reply.toString("UTF-8");
        } finally {
            // In finally so the connection is released even when writing or reading throws.
            connection.disconnect();
        }
    }
}
