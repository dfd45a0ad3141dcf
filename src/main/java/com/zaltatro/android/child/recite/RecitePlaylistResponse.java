/*
 * Holds the reply to the recite collection request as status, errcode and a data block. Its lists
 * hold the collections, each with a type, id, name, icon and an extend block carrying a global
 * special id. Only getters exist, so the private fields can only be filled reflectively.
 */
package com.zaltatro.android.child.recite;

import com.zaltatro.common.base.INoProguard;
import java.util.List;

/**
 * The recite collections: playlists (resource type 3) and albums (4).
 */
public class RecitePlaylistResponse implements INoProguard {

    private int status;
    /**
     * error has no getter, so callers cannot read the message text through this class.
     */
    private String error;
    private int errcode;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public int getErrcode() {
        return errcode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements INoProguard {

        /**
         * Null until filled, because nothing here turns a missing list into an empty one.
         */
        private List<ListsBean> lists;

        public List<ListsBean> getLists() {
            return lists;
        }

        public static class ListsBean implements INoProguard {

            private int resource_type;
            private String resource_id;
            private String resource_name;
            private String resource_icon;
            /**
             * extend may be null, so getGlobal_specialid needs a null check on it first.
             */
            private ExtendBean extend;

            public int getResource_type() {
                return resource_type;
            }

            public String getResource_id() {
                return resource_id;
            }

            public String getResource_name() {
                return resource_name;
            }

            public String getResource_icon() {
                return resource_icon;
            }

            public ExtendBean getExtend() {
                return extend;
            }
        }

        public static class ExtendBean implements INoProguard {

            private String global_specialid;

            public String getGlobal_specialid() {
                return global_specialid;
            }
        }
    }
}
