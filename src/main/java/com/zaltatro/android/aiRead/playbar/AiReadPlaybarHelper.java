package com.zaltatro.android.aiRead.playbar;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.zaltatro.common.utils.DisplayUtils;

/** Keeps a list's last rows clear of the playing bar over the page's bottom: they scroll up past it. */
public class AiReadPlaybarHelper {
    static final float PLAYBAR_HEIGHT_DP = 56.0f;

    public static void attach(Fragment fragment, RecyclerView list) {
        if (fragment == null || list == null || fragment.getContext() == null) {
            return;
        }
        list.setClipToPadding(false);
        list.setPadding(list.getPaddingLeft(), list.getPaddingTop(), list.getPaddingRight(),
                DisplayUtils.dip2px(fragment.getContext(), PLAYBAR_HEIGHT_DP));
    }
}
