/*
 * ShareHandler creates the implementation on first share and reuses it afterwards.
 */
package com.cyvatix.mergeSdk.merge;

import com.cyvatix.mergeSdk.merge.param.ShareParams;

/**
 * 渠道分享接口，渠道类 Channel_xxxShare 实现
 */
public interface IShare {
    void share(ShareParams shareParams);

    boolean isSupportMethod(String s);
}
