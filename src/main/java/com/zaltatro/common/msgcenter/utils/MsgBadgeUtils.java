package com.zaltatro.common.msgcenter.utils;

import android.widget.ImageView;
import android.widget.TextView;

/** The message badge under the name some pages use. */
public class MsgBadgeUtils extends com.zaltatro.common.msgcenter.badge.MsgBadgeUtils {
    public MsgBadgeUtils(ImageView iconView, TextView countView, String tag) {
        super(iconView, countView, tag);
    }
}
