/*
 * Reads the SDK's key-value configuration from an asset file into one SDKParams held by a
 * process-wide instance, and also fetches the application's meta-data Bundle. getSdkParams loads
 * on first use, so callers need no explicit load call; calling load again rereads the file and
 * replaces the cached params.
 */
package com.cyvatix.mergeSdk.merge;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.cyvatix.mergeSdk.merge.log.LogUtil;
import com.cyvatix.mergeSdk.merge.param.SDKParams;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 读取 assets/sdk_config.properties - 单例
 */
public class SdkConfigLoader {
    private static SdkConfigLoader instance;

    private SDKParams sdkParams;

    public static SdkConfigLoader getInstance() {
        if (instance == null) {
            instance = new SdkConfigLoader();
        }
        return instance;
    }

    public void load(Context context) {
        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open("sdk_config.properties")) {
            properties.load(in);
        } catch (IOException e) {
            LogUtil.e("读取sdk_config.properties失败:" + e.getMessage());
        }
        sdkParams = new SDKParams(properties);
    }

    public SDKParams getSdkParams(Context context) {
        if (sdkParams == null) {
            load(context);
        }
        return sdkParams;
    }

    public Bundle getMetaBundle(Context context) {
        try {
            return context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            // Null here for an unknown package; the metaData field itself is also null when the
            // manifest declares no meta-data.
            return null;
        }
    }
}
