package com.cyvatix.mergeSdk.merge.plugin;

import android.app.Activity;

import com.cyvatix.mergeSdk.merge.ISDK;
import com.cyvatix.mergeSdk.merge.MergeSdkCore;

/**
 * Finds a channel's classes: config key CHANNEL_<sdkChannelID> holds the class-name prefix, and the
 * classes are that prefix + SDK, + Pay, + Share.
 */
class ChannelLoader {

    private static Class<?> load(int channelId, String part) throws ClassNotFoundException {
        // For example, with CHANNEL_5=a.B the SDK class for channel 5 is a.BSDK.
        String prefix = MergeSdkCore.getInstance().getSdkParams().getString("CHANNEL_" + channelId);
        if (prefix == null) {
            // This is raised as ClassNotFoundException, so callers handle a missing key and a
            // missing class the same way.
            throw new ClassNotFoundException("sdk_config.properties has no CHANNEL_" + channelId);
        }
        return Class.forName(prefix + part);
    }

    /**
     * The channel's ISDK singleton, from its static getInstance().
     */
    static ISDK sdk(int channelId) throws ReflectiveOperationException {
        return (ISDK) load(channelId, "SDK").getMethod("getInstance").invoke(null);
    }

    /**
     * A new channel Pay or Share object, given the game's Activity.
     */
    static Object create(int channelId, String part) throws ReflectiveOperationException {
        // The class needs a public constructor taking an Activity. It receives whatever Activity
        // the core holds at call time.
        return load(channelId, part).getConstructor(Activity.class)
                .newInstance(MergeSdkCore.getInstance().getActivity());
    }
}
