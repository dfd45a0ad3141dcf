package com.zaltatro.fanxing.allinone.watch.category.entity;

import android.text.TextUtils;

/** A music tag on a live room's card: a coloured text label, or a picture (tagUrl) in its place. */
public class FAMusicTagEntity {

    public String tagName;
    public String tagUrl;
    public String tagColor;

    /** A text label shows when the tag has a name and no picture. */
    public boolean canShowTag() {
        return !TextUtils.isEmpty(tagName) && TextUtils.isEmpty(tagUrl);
    }

    /** The label's colour (#RRGGBB), or the first or second label's own colour when it has none or an unreadable one. */
    public String getSafeColor(boolean first) {
        if (tagColor != null && tagColor.matches("#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})")) {
            return tagColor;
        }
        return first ? "#FF6A8B" : "#6AB8FF";
    }
}
