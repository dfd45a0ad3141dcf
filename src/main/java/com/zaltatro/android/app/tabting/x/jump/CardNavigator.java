package com.zaltatro.android.app.tabting.x.jump;

import android.view.View;

import com.zaltatro.android.app.fanxing.spv.entity.SpvVideoEntry;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.MV;
import com.zaltatro.android.mv.MvPlayHelper;

/** Opens a video card's video in the MV player. */
public class CardNavigator {

    /** The video of the given hash, by its singer. */
    public static void openVideo(DelegateFragment fragment, long videoId, String hash, String singerName) {
        MV mv = new MV(fragment.getSourcePath());
        mv.setMvId(videoId);
        mv.setMvHash(hash);
        mv.setSingerName(singerName);
        new MvPlayHelper(fragment).play(mv, 0);
    }

    /** The card's video with all it holds (title, cover, duration). */
    public static void openVideoDetail(DelegateFragment fragment, SpvVideoEntry video, View view) {
        new MvPlayHelper(fragment).play(video.toMv(fragment.getSourcePath()), 0);
    }
}
