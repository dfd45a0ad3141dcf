package com.zaltatro.android.common.widget.songItem;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/** The singer line of a song row: the song's singer name, or "未知歌手" when it has none. */
public class DisplaySingerView extends TextView {

    public DisplaySingerView(Context context) {
        super(context);
    }

    public DisplaySingerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The singer info (the singers' entries) is shown by the name that joins them. */
    public void setSingers(String singerName, Object singerInfo) {
        setText(TextUtils.isEmpty(singerName) ? "未知歌手" : singerName);
    }
}
