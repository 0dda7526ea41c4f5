/*
 * PayHandler builds the implementation reflectively and forwards each pay call to it.
 */
package com.cyvatix.mergeSdk.merge;

import com.cyvatix.mergeSdk.merge.param.PayParams;

/**
 * 渠道支付接口，渠道类 Channel_xxxPay 实现
 */
public interface IPay {
    void pay(PayParams payParams);

    boolean isSupportMethod(String s);
}
