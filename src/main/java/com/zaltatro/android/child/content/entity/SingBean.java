/*
 * Holds a list of ListBean entries, each a set of public fields with no accessors; list stays null
 * until it is assigned.
 */
package com.zaltatro.android.child.content.entity;

import com.zaltatro.common.base.INoProguard;

import java.util.List;

public class SingBean implements INoProguard {

    public List<ListBean> list;

    public static class ListBean implements INoProguard {
        public int workid;
        public String cover;
        public String title;
        public String author;
        public int join;
        public int teacherid;

    }
}
