package com.zaltatro.android.netmusic.bills.singer.detail.model.item;

import android.view.View;

/**
 * One entry row of the singer page's detail tab: its title and count, its icon (a drawable, or an
 * image url with the drawable as placeholder), an optional extra icon, the "new" mark, and what a
 * tap on it does.
 */
public class SingerInfoData {

    private final String title;
    private final String countText;
    private final int iconRes;
    private final String iconUrl;
    private final int extraIconRes;
    private final boolean showNewTag;
    private final View.OnClickListener clickListener;

    public SingerInfoData(String title, String countText, int iconRes, String iconUrl, int extraIconRes,
                          boolean showNewTag, View.OnClickListener clickListener) {
        this.title = title;
        this.countText = countText;
        this.iconRes = iconRes;
        this.iconUrl = iconUrl;
        this.extraIconRes = extraIconRes;
        this.showNewTag = showNewTag;
        this.clickListener = clickListener;
    }

    public String getTitle() {
        return title;
    }

    public String getCountText() {
        return countText;
    }

    public int getIconRes() {
        return iconRes;
    }

    public boolean isLoadFromUrl() {
        return iconUrl != null && iconUrl.length() > 0;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public boolean isShowExtraIcon() {
        return extraIconRes != 0;
    }

    public int getExtraIconRes() {
        return extraIconRes;
    }

    public boolean isShowNewTag() {
        return showNewTag;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }
}
