/*
 * Holds a nested answer read through getData, then getTags, then each tag's getters; no code here
 * sets the fields, so getData or getTags returns null when the answer lacks that part.
 */
package com.zaltatro.android.audiobook.entity;

import java.util.List;

/** The audiobook tags the server lists: each tag's id, name and parent. */
public class ProgramTagsModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<TagsBean> tags;

        public List<TagsBean> getTags() {
            return tags;
        }

        public static class TagsBean {
            private int tag_id;
            private String tag_name;
            /**
             * The parent tag's id; AudiobookNavigator.openTag passes it on under "parent_id".
             */
            private int parent_id;

            public int getTag_id() {
                return tag_id;
            }

            public String getTag_name() {
                return tag_name;
            }

            public int getParent_id() {
                return parent_id;
            }
        }
    }
}
