package com.cyvatix.mergeSdk.merge.param;

/**
 * 分享参数；渠道目前不读取任何字段
 */
public class ShareParams {
}
