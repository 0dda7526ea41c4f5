/*
 * Holds configuration keys mapped to trimmed values, filled once in the constructor.
 */
package com.cyvatix.mergeSdk.merge.param;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * sdk_config.properties 的键值
 */
public class SDKParams {
    private final Map<String, String> values = new HashMap<>();

    public SDKParams(Properties properties) {
        for (String key : properties.stringPropertyNames()) {
            // Trimming keeps trailing spaces in the file out of values such as the SERVER_URL that
            // VerifyClient builds URLs from.
            values.put(key, properties.getProperty(key).trim());
        }
    }

    public boolean contains(String key) {
        return values.containsKey(key);
    }

    public String getString(String key) {
        // Null for an absent key; contains distinguishes absence from a key with an empty value.
        return values.get(key);
    }
}
