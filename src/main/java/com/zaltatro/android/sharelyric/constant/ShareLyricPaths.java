package com.zaltatro.android.sharelyric.constant;

import com.zaltatro.common.constant.KugouPaths;

/** The lyric shares' working folders: the song's copy that a clip is cut from. */
public class ShareLyricPaths {
    public static final String CLIP_LYRIC_DIR = KugouPaths.otherImageDir + ".cliplyric";
}
