/*
 * Tab model that holds the discovery data for a bottom tag area and its category items, under a
 * fixed title.
 */
package com.zaltatro.android.app.tabting.tab;

import com.zaltatro.android.netmusic.discovery.DiscoveryData;

import java.util.List;

public class BottomTagTab extends BaseTab {

    public DiscoveryData tag;
    public List<DiscoveryData.DiscoveryCategory.CategoryItem> tagItems;

    @Override
    public String getTitle() {
        return "底部标签";
    }
}
