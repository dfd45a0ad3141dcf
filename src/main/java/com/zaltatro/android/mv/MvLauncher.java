package com.zaltatro.android.mv;

import com.zaltatro.android.common.entity.MV;
import com.zaltatro.common.base.AbsFrameworkFragment;

import java.util.ArrayList;
import java.util.List;

/** Plays one MV from a page (the page's path is its source). */
public class MvLauncher {

    private final AbsFrameworkFragment fragment;

    public MvLauncher(AbsFrameworkFragment fragment) {
        this.fragment = fragment;
    }

    /** fromType says where the MV was opened from (-1: a pushed message). */
    public void play(MV mv, int fromType) {
        if (mv == null) {
            return;
        }
        List<MV> list = new ArrayList<>();
        list.add(mv);
        String source = fragment == null ? "" : fragment.getClass().getSimpleName();
        new MvPageOpener().openMvList(list, source, 0, fromType);
    }
}
