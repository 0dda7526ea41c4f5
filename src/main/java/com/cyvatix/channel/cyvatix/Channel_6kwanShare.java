/*
 * Implements IShare by forwarding each ShareParams to the shared Channel_6kwanSDK singleton, whose
 * share only logs; isSupportMethod answers true for any method name.
 */
package com.cyvatix.channel.cyvatix;

import android.app.Activity;

import com.cyvatix.mergeSdk.merge.IShare;
import com.cyvatix.mergeSdk.merge.param.ShareParams;

public class Channel_6kwanShare implements IShare {
    private Activity context;

    public Channel_6kwanShare(Activity mContext) {
        context = mContext;
    }

    @Override
    public void share(ShareParams shareParams) {
        Channel_6kwanSDK.getInstance().share(shareParams);
    }

    @Override
    public boolean isSupportMethod(String s) {
        return true;
    }
}
