/*
 * Carries a search or hot list of sing assignments: a status, then data whose list gives one
 * ListBean per assignment with its id, title, author, cover, join value, is_teacher value and
 * school name. At the top level only status and data can be read, because error and errcode have
 * no getters.
 */
package com.zaltatro.android.child.api;

import com.zaltatro.common.base.INoProguard;
import java.util.List;

/**
 * Sing assignments found by a search, or the hot ones.
 */
public class SearchSingWorkResponse implements INoProguard {

    private int status;
    private String error;
    private int errcode;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements INoProguard {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements INoProguard {

            private int workid;
            private String title;
            private String author;
            private String cover;
            /**
             * join and is_teacher come back as raw ints. Nothing here turns is_teacher into a
             * boolean, so callers have to compare it themselves.
             */
            private int join;
            private int is_teacher;
            private String school_name;

            public int getWorkid() {
                return workid;
            }

            public String getTitle() {
                return title;
            }

            public String getAuthor() {
                return author;
            }

            /**
             * author and cover are the only ListBean fields with setters, so callers can overwrite
             * them on an item after it arrives.
             */
            public void setAuthor(String author) {
                this.author = author;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public int getJoin() {
                return join;
            }

            public int getIs_teacher() {
                return is_teacher;
            }

            public String getSchool_name() {
                return school_name;
            }
        }
    }
}
