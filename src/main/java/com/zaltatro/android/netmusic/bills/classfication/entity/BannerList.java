package com.zaltatro.android.netmusic.bills.classfication.entity;

import java.util.List;

/** The banners of the bill classification page, as BannerRequest parses them; null when none came. */
public class BannerList {
    private List<BannerItem> items;

    public List<BannerItem> getItems() {
        return items;
    }

    public void setItems(List<BannerItem> items) {
        this.items = items;
    }
}
