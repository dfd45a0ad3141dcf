/*
 * Holds the recommended-songs reply: a status, an error text and code, and a data object whose
 * list has one entry per song. Callers read status and then data.getList(). Both data and list
 * stay null unless the reply sets them, so each needs a check.
 */
package com.zaltatro.android.child.api;

import com.zaltatro.common.base.INoProguard;
import java.util.List;

/**
 * The daily recommended songs.
 */
public class RecommendListResponse implements INoProguard {

    private int status;
    /**
     * error and errcode have no getters, so only status and data can be read from outside.
     */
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

            /**
             * Each field keeps the reply's key name as it is. The getters only return the values
             * and check nothing.
             */
            private String songname;
            private String singername;
            private int songid;
            private int mixsongid;
            private String hash;
            /**
             * Two sizes are kept side by side, file_size and filesize_320, and neither one is
             * derived from bitrate here.
             */
            private int file_size;
            private int filesize_320;
            private String extname;
            private int bitrate;

            public String getSongname() {
                return songname;
            }

            public String getSingername() {
                return singername;
            }

            public int getSongid() {
                return songid;
            }

            public int getMixsongid() {
                return mixsongid;
            }

            public String getHash() {
                return hash;
            }

            public int getFile_size() {
                return file_size;
            }

            public int getFilesize_320() {
                return filesize_320;
            }

            public String getExtname() {
                return extname;
            }

            public int getBitrate() {
                return bitrate;
            }
        }
    }
}
