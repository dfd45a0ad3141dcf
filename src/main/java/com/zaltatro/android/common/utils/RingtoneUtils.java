package com.zaltatro.android.common.utils;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.framework.musicfees.ringtone.helper.RingtoneFeeHelper;

/** Sets a song of a list as the phone's ringtone, through the ringtone purchase (source 1: a list). */
public class RingtoneUtils {

    public static void setRingtone(KGMusic music, DelegateFragment fragment) {
        if (music == null || fragment == null || fragment.getContext() == null) {
            return;
        }
        new RingtoneFeeHelper<KGSong>(fragment, fragment.getContext().getMusicFeesDelegate(), KGSong.fromKGMusic(music)).start(1);
    }
}
