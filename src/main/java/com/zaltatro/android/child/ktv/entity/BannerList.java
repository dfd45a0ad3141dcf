/*
 * Data holder for a banner response: a list of modules, each with an id and a list of items
 * describing a resource by id, name, icon, summary, type and sub-type. There is no logic; callers
 * read the public fields directly.
 */
package com.zaltatro.android.child.ktv.entity;

import com.zaltatro.fanxing.svcoreplayer.utils.BaseEntity;

import java.util.List;

public class BannerList implements BaseEntity {
    public List<Module> module;

    public static class Module implements BaseEntity {
        public int id;
        public List<Item> items;

        public static class Item implements BaseEntity {
            public int module_id;
            public int resource_child_type; // 子类型
            public String resource_icon;
            public String resource_id;
            public String resource_name;
            public String resource_summary;
            public int resource_type;
            public int web;
        }
    }
}
