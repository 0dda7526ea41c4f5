/*
 * Implements IPay by passing each PayParams straight to pay on the shared Channel_6kwanSDK
 * singleton, and answers true for any method name in isSupportMethod.
 */
package com.cyvatix.channel.cyvatix;

import android.app.Activity;

import com.cyvatix.mergeSdk.merge.IPay;
import com.cyvatix.mergeSdk.merge.param.PayParams;

public class Channel_6kwanPay implements IPay {
    private Activity context;

    public Channel_6kwanPay(Activity mContext) {
        context = mContext;
    }

    @Override
    public void pay(PayParams payParams) {
       Channel_6kwanSDK.getInstance().pay(payParams);
    }

    @Override
    public boolean isSupportMethod(String s) {
        return true;
    }
}
