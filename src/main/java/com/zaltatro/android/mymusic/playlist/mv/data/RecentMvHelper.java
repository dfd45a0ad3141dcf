package com.zaltatro.android.mymusic.playlist.mv.data;

import com.zaltatro.android.common.entity.MV;

import java.util.ArrayList;
import java.util.List;

/**
 * The MVs played lately, newest first. This version of the app plays MVs without keeping them as
 * history, so the list is empty.
 */
public class RecentMvHelper {

    public static List<MV> load(int limit) {
        return new ArrayList<MV>(0);
    }
}
