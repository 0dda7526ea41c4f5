/*
 * Holds the channel ISDK that initChannel loads and passes role data to it, while each report
 * method posts a fixed or caller-given event name through MergeSdkCore.sendLog. initChannel has to
 * succeed before submitExtraData, because sdk stays null until then. The report methods don't
 * touch the channel at all.
 */
package com.cyvatix.mergeSdk.merge.plugin;

import com.cyvatix.mergeSdk.merge.ISDK;
import com.cyvatix.mergeSdk.merge.MergeSdkCore;
import com.cyvatix.mergeSdk.merge.param.UserExtraData;

/**
 * 渠道初始化、角色数据和游戏事件 - 单例
 */
public class GameEventHandler {
    private static GameEventHandler instance;

    /**
     * Set only by initChannel; submitExtraData before that throws NullPointerException.
     */
    private ISDK sdk;

    public static GameEventHandler getInstance() {
        if (instance == null) {
            instance = new GameEventHandler();
        }
        return instance;
    }

    public void initChannel(int channelId) throws ReflectiveOperationException {
        // A lookup failure propagates to the caller and leaves sdk as it was.
        sdk = ChannelLoader.sdk(channelId);
        // The channel receives the game's Activity rather than the application Context.
        sdk.init(MergeSdkCore.getInstance().getActivity());
    }

    public void submitExtraData(UserExtraData userExtraData) {
        sdk.submitExtendData(userExtraData);
    }

    public void reportCreateRole() {
        MergeSdkCore.getInstance().sendLog("createRole");
    }

    public void reportEnterGame() {
        MergeSdkCore.getInstance().sendLog("enterGame");
    }

    public void reportLevelUp() {
        MergeSdkCore.getInstance().sendLog("levelUp");
    }

    public void reportGoldChange() {
        MergeSdkCore.getInstance().sendLog("goldChange");
    }

    public void reportExitGame() {
        MergeSdkCore.getInstance().sendLog("exitGame");
    }

    /**
     * reportEvent and reportRoleEvent both send the name unchanged, so the log line alone doesn't
     * tell them apart.
     */
    public void reportEvent(String eventName) {
        MergeSdkCore.getInstance().sendLog(eventName);
    }

    public void reportRoleEvent(String eventName) {
        MergeSdkCore.getInstance().sendLog(eventName);
    }
}
