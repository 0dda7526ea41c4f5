/*
 * ChannelLoader obtains the implementation through its static getInstance(), GameEventHandler
 * calls init with the game's Activity and sends role data here, and SessionManager routes login
 * and logout to it.
 */
package com.cyvatix.mergeSdk.merge;

import android.content.Context;

import com.cyvatix.mergeSdk.merge.param.PayParams;
import com.cyvatix.mergeSdk.merge.param.ShareParams;
import com.cyvatix.mergeSdk.merge.param.UserExtraData;

/**
 * 渠道SDK接口，渠道类 Channel_xxxSDK 实现
 */
public interface ISDK {
    void init(Context context);

    void loginCustom(String s);

    void login();

    void switchLogin();

    void logout();

    void exit();

    void pay(PayParams payParams);

    void submitExtendData(UserExtraData userExtraData);

    void postGiftCode(String s);

    void share(ShareParams shareParams);

    void realNameRegister();

    void showAccountCenter();

    void queryAntiAddiction();
}
