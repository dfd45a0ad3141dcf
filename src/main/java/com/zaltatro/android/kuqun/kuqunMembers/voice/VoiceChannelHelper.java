package com.zaltatro.android.kuqun.kuqunMembers.voice;

/** Whether the user is in a group room's voice channel. */
public class VoiceChannelHelper {

    private static volatile boolean inVoiceChannel;

    public static boolean isInVoiceChannel() {
        return inVoiceChannel;
    }

    public static void setInVoiceChannel(boolean in) {
        inVoiceChannel = in;
    }
}
