/*
 * Creates the channel's IPay in initChannel and forwards pay calls to it; pay before a successful
 * initChannel throws NullPointerException.
 */
package com.cyvatix.mergeSdk.merge.plugin;

import com.cyvatix.mergeSdk.merge.IPay;
import com.cyvatix.mergeSdk.merge.param.PayParams;

/**
 * 渠道支付 - 单例
 */
public class PayHandler {
    private static PayHandler instance;

    private IPay pay;

    public static PayHandler getInstance() {
        if (instance == null) {
            instance = new PayHandler();
        }
        return instance;
    }

    public void initChannel(int channelId) throws ReflectiveOperationException {
        // Builds a new object on each call with the game's Activity; a failed lookup or a class
        // that isn't IPay throws and leaves pay unchanged.
        pay = (IPay) ChannelLoader.create(channelId, "Pay");
    }

    public void pay(PayParams params) {
        pay.pay(params);
    }
}
