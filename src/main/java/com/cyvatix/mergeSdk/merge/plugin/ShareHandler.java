/*
 * Forwards share requests to one channel IShare built with the current channel id. Once built,
 * later shares reuse it even if the channel id changes.
 */
package com.cyvatix.mergeSdk.merge.plugin;

import com.cyvatix.mergeSdk.merge.IShare;
import com.cyvatix.mergeSdk.merge.MergeSdkCore;
import com.cyvatix.mergeSdk.merge.log.LogUtil;
import com.cyvatix.mergeSdk.merge.param.ShareParams;

/**
 * 渠道分享 - 单例，渠道分享类在第一次分享时创建
 */
public class ShareHandler {
    private static ShareHandler instance;

    private IShare share;

    public static ShareHandler getInstance() {
        if (instance == null) {
            instance = new ShareHandler();
        }
        return instance;
    }

    public void share(ShareParams shareParams) {
        try {
            if (share == null) {
                share = (IShare) ChannelLoader.create(MergeSdkCore.getInstance().getSdkChannelId(), "Share");
            }
            share.share(shareParams);
        } catch (ReflectiveOperationException e) {
            LogUtil.e("渠道分享类加载失败:" + e);
        }
    }
}
