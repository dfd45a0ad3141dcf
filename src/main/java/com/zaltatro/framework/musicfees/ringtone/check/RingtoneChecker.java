package com.zaltatro.framework.musicfees.ringtone.check;

import android.app.Activity;
import android.widget.Toast;

import com.zaltatro.android.common.entity.KGSong;

/**
 * Stand-in for the ringtone service's check (an operator's ring-back and ringtone service, not
 * part of this program): a song can't be set as ringtone here, and the user is told so.
 */
public class RingtoneChecker<T> {

    private final Activity activity;
    private final KGSong song;

    public RingtoneChecker(Activity activity, KGSong song) {
        this.activity = activity;
        this.song = song;
    }

    public void check(boolean fromSearch) {
        if (activity != null && song != null && !activity.isFinishing()) {
            Toast.makeText(activity, "暂不支持设置铃声", Toast.LENGTH_SHORT).show();
        }
    }
}
