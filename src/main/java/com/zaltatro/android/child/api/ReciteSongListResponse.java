/*
 * Holds the reply for a recite album's or playlist's page as Gson reads it: a status and errcode,
 * then data with the list's info and a page of its songs. The JSON nests as data.info for the list
 * and data.lists.info for the songs, so the key name info holds an object at one level and an
 * array one level down. Every field is filled from the reply and read only through getters. A key
 * the reply leaves out leaves its field at 0 or null.
 */
package com.zaltatro.android.child.api;

import com.google.gson.annotations.SerializedName;
import com.zaltatro.common.base.INoProguard;

import java.util.List;

/**
 * A recite album's or playlist's reply: its info and a page of its songs.
 */
public class ReciteSongListResponse implements INoProguard {

    private int status;
    private int errcode;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public int getErrcode() {
        return errcode;
    }

    /**
     * Null when the reply has no data, so page code must check it before reaching info or lists.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Splits the reply's payload into the list's own details (info) and its songs (lists).
     */
    public static class DataBean implements INoProguard {
        private InfoBeanX info;
        private ListsBean lists;

        public InfoBeanX getInfo() {
            return info;
        }

        public ListsBean getLists() {
            return lists;
        }

        /**
         * The album's or playlist's details in one class: album fields (albumname, albumid,
         * publishtime) and playlist fields (specialname, specialid, global_specialid) sit side by
         * side. Whichever keys the reply sends are filled, and the rest stay at null or 0.
         */
        public static class InfoBeanX implements INoProguard {
            private String singername;
            private String albumname;
            private int albumid;
            private String imgurl;
            private String intro;
            private String publishtime;
            private String specialname;
            private long specialid;
            private int songcount;
            private String global_specialid;
            private int type;
            private String ugc_talent_review;
            /**
             * is_selected and ugc_talent_review are read as strings, not booleans or numbers, so
             * any check on them compares text.
             */
            private String is_selected;
            private String nickname;
            private String suid;
            private String slid;

            public String getSingername() {
                return singername;
            }

            public String getAlbumname() {
                return albumname;
            }

            public int getAlbumid() {
                return albumid;
            }

            public String getImgurl() {
                return imgurl;
            }

            public String getIntro() {
                return intro;
            }

            public String getPublishtime() {
                return publishtime;
            }

            public String getSpecialname() {
                return specialname;
            }

            public long getSpecialid() {
                return specialid;
            }

            public int getSongcount() {
                return songcount;
            }

            public String getGlobal_specialid() {
                return global_specialid;
            }

            public int getType() {
                return type;
            }

            public String getUgc_talent_review() {
                return ugc_talent_review;
            }

            public String getIs_selected() {
                return is_selected;
            }

            public String getNickname() {
                return nickname;
            }

            public String getSuid() {
                return suid;
            }

            public String getSlid() {
                return slid;
            }
        }

        /**
         * A wrapper object around the song array: the reply nests the array under lists.info
         * rather than giving it to lists directly, and this class matches that shape.
         */
        public static class ListsBean implements INoProguard {
            private List<InfoBean> info;

            /**
             * Null when lists has no info key, even if lists itself is present.
             */
            public List<InfoBean> getInfo() {
                return info;
            }

            /**
             * One song of the page, with three sets of file fields: the plain hash, filesize and
             * privilege, the ones keyed with a 320 prefix, and the sq ones.
             */
            public static class InfoBean implements INoProguard {
                /**
                 * album_audio_id is the one song number read as a long; audio_id is an int.
                 */
                private long album_audio_id;
                private int audio_id;
                private int bitrate;
                private int duration;
                private String filename;
                private String extname;
                private String old_cpy;
                private int privilege;
                /**
                 * The reply's key starts with a digit, which a Java name cannot, so the field is
                 * named _$320privilege and this annotation maps 320privilege to it. The same holds
                 * for 320hash and 320filesize below, and their getters keep the odd names.
                 */
                @SerializedName("320privilege")
                private int _$320privilege;
                private int sqprivilege;
                private String hash;
                private int filesize;
                @SerializedName("320hash")
                private String _$320hash;
                @SerializedName("320filesize")
                private int _$320filesize;
                private String sqhash;
                private int sqfilesize;
                private String read_status;
                private String song_read_id;
                private int fail_process;
                private String mvhash;
                private int pay_type;
                /**
                 * Extra values the reply groups under trans_param; null when a song has none.
                 */
                private TransParamBean trans_param;

                public long getAlbum_audio_id() {
                    return album_audio_id;
                }

                public int getAudio_id() {
                    return audio_id;
                }

                public int getBitrate() {
                    return bitrate;
                }

                public int getDuration() {
                    return duration;
                }

                public String getFilename() {
                    return filename;
                }

                public String getExtname() {
                    return extname;
                }

                public String getOld_cpy() {
                    return old_cpy;
                }

                public int getPrivilege() {
                    return privilege;
                }

                public int get_$320privilege() {
                    return _$320privilege;
                }

                public int getSqprivilege() {
                    return sqprivilege;
                }

                public String getHash() {
                    return hash;
                }

                public int getFilesize() {
                    return filesize;
                }

                public String get_$320hash() {
                    return _$320hash;
                }

                public int get_$320filesize() {
                    return _$320filesize;
                }

                public String getSqhash() {
                    return sqhash;
                }

                public int getSqfilesize() {
                    return sqfilesize;
                }

                public String getRead_status() {
                    return read_status;
                }

                public String getSong_read_id() {
                    return song_read_id;
                }

                public int getFail_process() {
                    return fail_process;
                }

                public String getMvhash() {
                    return mvhash;
                }

                public int getPay_type() {
                    return pay_type;
                }

                public TransParamBean getTrans_param() {
                    return trans_param;
                }

                /**
                 * Four integer values from a song's trans_param, each 0 when the reply leaves it
                 * out.
                 */
                public static class TransParamBean implements INoProguard {
                    private int musicpack_advance;
                    private int display;
                    private int display_rate;
                    private int pay_block_tpl;

                    public int getMusicpack_advance() {
                        return musicpack_advance;
                    }

                    public int getDisplay() {
                        return display;
                    }

                    public int getDisplay_rate() {
                        return display_rate;
                    }

                    public int getPay_block_tpl() {
                        return pay_block_tpl;
                    }
                }
            }
        }
    }
}
