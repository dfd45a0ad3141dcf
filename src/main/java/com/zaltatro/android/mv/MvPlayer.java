package com.zaltatro.android.mv;

import com.zaltatro.common.base.AbsFrameworkFragment;

/** Plays MVs from a page (MvPlayHelper), under the video page's name. */
public class MvPlayer extends MvPlayHelper {

    public MvPlayer(AbsFrameworkFragment fragment) {
        super(fragment);
    }
}
