package com.zaltatro.android.mymusic;

/**
 * The personal FM's state as the main screen asks for it.
 */
public class PersonalFmUtil {

    public static boolean isPersonalFmPlaying() {
        return MyMusicUtil.isPersonalFmPlaying();
    }
}
