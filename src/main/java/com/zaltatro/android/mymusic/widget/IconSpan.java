package com.zaltatro.android.mymusic.widget;

import android.content.Context;

/** An icon in a line of text, centred on it with a margin (CenterImageSpan), under the video page's name. */
public class IconSpan extends CenterImageSpan {

    public IconSpan(Context context, int resourceId, int margin) {
        super(context, resourceId, margin);
    }
}
