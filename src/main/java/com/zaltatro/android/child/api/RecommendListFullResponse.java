/*
 * Models a JSON reply that carries a list of track records: status and error_code at the top, data
 * holding one list, and each ListBean describing one track with file sizes and hashes per quality
 * tier. All three levels implement the INoProguard imported from com.zaltatro.common.base, the
 * same import the other reply classes in this package use. The outer class names its code
 * error_code rather than errcode and has no error text field. No field has a serialized-name
 * annotation, so each binds to a key spelled exactly like the field.
 */
package com.zaltatro.android.child.api;

import com.zaltatro.common.base.INoProguard;

import java.util.List;

/**
 * This implements the INoProguard from com.zaltatro.android.app.miniapp.engine.entity, a different
 * type from the one the other reply classes use. An instanceof check against one does not match
 * the other.
 */
public class RecommendListFullResponse implements INoProguard {

    /**
     * Null when the key is missing, in which case getData().getList() throws, so check data before
     * reading its list.
     */
    private DataBean data;
    private int error_code;
    private int status;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Wraps only the list: list is null if its key is absent, and an empty JSON array gives an
     * empty list.
     */
    public static class DataBean implements INoProguard {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One track entry; static, so a mapper can create it without outer instances.
         */
        public static class ListBean implements INoProguard{

            private String album_id;
            private int bitrate;
            private String extname;
            /**
             * Sizes are ints, so a value above 2147483647 does not fit, and a mapper that reads
             * into int fails rather than wrapping.
             */
            private int file_size;
            private String filename;
            /**
             * filesize_128, filesize_320, filesize_flac and filesize_other pair by suffix with
             * hash_128, hash_320, hash_flac and hash_other below. Nothing here ties each pair
             * together, so a caller picking a tier must read the matching size and hash itself.
             */
            private int filesize_128;
            private int filesize_320;
            private int filesize_flac;
            private int filesize_other;
            private int has_album;
            /**
             * hash goes with the unsuffixed file_size and is separate from the suffixed tiers that
             * follow.
             */
            private String hash;
            private String hash_128;
            private String hash_320;
            private String hash_flac;
            private String hash_other;
            /**
             * is_file_head, is_file_head_320 and is_mv_file_head are ints, not booleans, so
             * callers compare the numbers themselves.
             */
            private int is_file_head;
            private int is_file_head_320;
            private int is_mv_file_head;
            private String language;
            /**
             * An int, while songid below is a String; the two are unrelated fields here, and an id
             * past the int range would not fit this one.
             */
            private int mixsongid;
            private int music_trac;
            private String mv_hash;
            private int mv_type;
            /**
             * An int, so whatever count it holds is capped at 2147483647, and no unit conversion
             * happens here.
             */
            private int publish_time;
            private int quality_level;
            private String remark;
            private String scid;
            private String song_type;
            private String songid;
            /**
             * time_length and timelength_320 are separate ints with no rule between them in this
             * class.
             */
            private int time_length;
            private int timelength_320;
            /**
             * Elements are typed Object, so their runtime shape is whatever the mapper produced,
             * and each caller must check and cast before use.
             */
            private List<Object> singerinfo;

            public String getAlbum_id() {
                return album_id;
            }

            /**
             * Each setter overwrites one field only; no check keeps the paired size and hash
             * fields consistent.
             */
            public void setAlbum_id(String album_id) {
                this.album_id = album_id;
            }

            public int getBitrate() {
                return bitrate;
            }

            public void setBitrate(int bitrate) {
                this.bitrate = bitrate;
            }

            public String getExtname() {
                return extname;
            }

            public void setExtname(String extname) {
                this.extname = extname;
            }

            public int getFile_size() {
                return file_size;
            }

            public void setFile_size(int file_size) {
                this.file_size = file_size;
            }

            public String getFilename() {
                return filename;
            }

            public void setFilename(String filename) {
                this.filename = filename;
            }

            public int getFilesize_128() {
                return filesize_128;
            }

            public void setFilesize_128(int filesize_128) {
                this.filesize_128 = filesize_128;
            }

            public int getFilesize_320() {
                return filesize_320;
            }

            public void setFilesize_320(int filesize_320) {
                this.filesize_320 = filesize_320;
            }

            public int getFilesize_flac() {
                return filesize_flac;
            }

            public void setFilesize_flac(int filesize_flac) {
                this.filesize_flac = filesize_flac;
            }

            public int getFilesize_other() {
                return filesize_other;
            }

            public void setFilesize_other(int filesize_other) {
                this.filesize_other = filesize_other;
            }

            public int getHas_album() {
                return has_album;
            }

            public void setHas_album(int has_album) {
                this.has_album = has_album;
            }

            public String getHash() {
                return hash;
            }

            public void setHash(String hash) {
                this.hash = hash;
            }

            public String getHash_128() {
                return hash_128;
            }

            public void setHash_128(String hash_128) {
                this.hash_128 = hash_128;
            }

            public String getHash_320() {
                return hash_320;
            }

            public void setHash_320(String hash_320) {
                this.hash_320 = hash_320;
            }

            public String getHash_flac() {
                return hash_flac;
            }

            public void setHash_flac(String hash_flac) {
                this.hash_flac = hash_flac;
            }

            public String getHash_other() {
                return hash_other;
            }

            public void setHash_other(String hash_other) {
                this.hash_other = hash_other;
            }

            public int getIs_file_head() {
                return is_file_head;
            }

            public void setIs_file_head(int is_file_head) {
                this.is_file_head = is_file_head;
            }

            public int getIs_file_head_320() {
                return is_file_head_320;
            }

            public void setIs_file_head_320(int is_file_head_320) {
                this.is_file_head_320 = is_file_head_320;
            }

            public int getIs_mv_file_head() {
                return is_mv_file_head;
            }

            public void setIs_mv_file_head(int is_mv_file_head) {
                this.is_mv_file_head = is_mv_file_head;
            }

            public String getLanguage() {
                return language;
            }

            public void setLanguage(String language) {
                this.language = language;
            }

            public int getMixsongid() {
                return mixsongid;
            }

            public void setMixsongid(int mixsongid) {
                this.mixsongid = mixsongid;
            }

            public int getMusic_trac() {
                return music_trac;
            }

            public void setMusic_trac(int music_trac) {
                this.music_trac = music_trac;
            }

            public String getMv_hash() {
                return mv_hash;
            }

            public void setMv_hash(String mv_hash) {
                this.mv_hash = mv_hash;
            }

            public int getMv_type() {
                return mv_type;
            }

            public void setMv_type(int mv_type) {
                this.mv_type = mv_type;
            }

            public int getPublish_time() {
                return publish_time;
            }

            public void setPublish_time(int publish_time) {
                this.publish_time = publish_time;
            }

            public int getQuality_level() {
                return quality_level;
            }

            public void setQuality_level(int quality_level) {
                this.quality_level = quality_level;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getScid() {
                return scid;
            }

            public void setScid(String scid) {
                this.scid = scid;
            }

            public String getSong_type() {
                return song_type;
            }

            public void setSong_type(String song_type) {
                this.song_type = song_type;
            }

            public String getSongid() {
                return songid;
            }

            public void setSongid(String songid) {
                this.songid = songid;
            }

            public int getTime_length() {
                return time_length;
            }

            public void setTime_length(int time_length) {
                this.time_length = time_length;
            }

            public int getTimelength_320() {
                return timelength_320;
            }

            public void setTimelength_320(int timelength_320) {
                this.timelength_320 = timelength_320;
            }

            public List<Object> getSingerinfo() {
                return singerinfo;
            }

            public void setSingerinfo(List<Object> singerinfo) {
                this.singerinfo = singerinfo;
            }
        }
    }
}
