package com.zaltatro.android.netmusic.discovery;

import java.util.ArrayList;
import java.util.List;

/**
 * The catalogue's playlist tags: categories of tags, each tag opening a tag page, a special tag
 * page or a web page. status 1 means the server answered well.
 */
public class DiscoveryData {

    public int status;
    public List<DiscoveryCategory> categories = new ArrayList<>();

    /** What a row of the tag list shows: a category card or a tag. */
    public static class DiscoveryCell {
        public int id;
        public String name;
        public String title;

        public int getId() {
            return id;
        }

        /** The given title, else the name. */
        public String getTitle() {
            return title != null ? title : name;
        }
    }

    /** A category card and its tags. */
    public static class DiscoveryCategory extends DiscoveryCell {
        public String imageUrl;
        public List<CategoryItem> items = new ArrayList<>();

        /** One tag. type 1 opens url as a web page. */
        public static class CategoryItem extends DiscoveryCell {
            public int parentId;
            public int pid;
            public int type;
            public String url;
            public String imageUrl;
            public String bannerUrl;
            public int songTag;
            public int specialTag;
            public int albumTag;
            public int badgeFlag;
            public int altBadgeFlag;
            public int zoneFlag;
            public boolean plainStyle;
            /** Where the tag stands in its category, once placed in a row. */
            public int count;
            public int index;

            /** This tag as a row cell, the index-th of the category's count tags. */
            public DiscoveryCell toCell(int count, int index) {
                this.count = count;
                this.index = index;
                return this;
            }
        }
    }
}
