/*
 * Holds the reply to a request for one recited work. An envelope of status, error text and errcode
 * wraps a data object, and that object's result carries the work's audio, scoring and display
 * values. Each class is a plain bean with a getter and setter per field and no logic, so every
 * value is whatever was last assigned. The result also keeps an UploadTask and a playing flag next
 * to those values.
 */
package com.zaltatro.android.child.api;

import com.zaltatro.android.ugc.upload.entity.UploadTask;
import com.zaltatro.common.base.INoProguard;

import java.util.List;

public class ReciteInfoResponse implements INoProguard {

    private int status;         //请求状态

    private String error;       //错误信息

    /**
     * Null until assigned, so a caller going through getData().getResult() has to check each level
     * for null.
     */
    private DataBean data;

    /**
     * Defaults to 0 when never assigned, as status does.
     */
    private int errcode;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    /**
     * A wrapper whose only content is the result; if the result is never assigned, getResult()
     * returns null.
     */
    public static class DataBean implements INoProguard {

        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        /**
         * Details of one recorded work. Int fields read 0 and object fields read null when never
         * assigned, except check_status, which starts at -1.
         */
        public static class ResultBean implements INoProguard {
            private int duration;               //音频文件时长
            private String audio_file;          //音频文件
            private String mixsong_id;          //录制歌曲的id
            private String bucket;              //上传/下载资源所属的空间
            /**
             * A list here, while the list response keeps a String wrongly_word plus a separate
             * wrongly_word_arr list, so values cannot be copied between the two types without
             * converting them.
             */
            private List<String> wrongly_word;  //错字列表
            private String author;              //作者
            private int baby_sex;               //录制者性别
            private String baby_nickname;       //录制者昵称
            private int integrity;              //录制内容完整度
            private String imgurl;              //图片链接
            private String song_name;           //歌曲名称
            private String mark_text;
            private int accuracy;               //整体准确率
            private int is_share;               //是否可以分享
            private int score;                  //分数
            private String encourage_txt;       //鼓励文字
            /**
             * A String here, whereas the entries of the list response use an int id.
             */
            private String workId;              //作品id
            /**
             * Its accessors drop the m prefix and are named getUploadFile and setUploadFile.
             */
            private UploadTask mUploadFile;
            /**
             * Starts false; it is changed through setPlaying and read through isPlaying, the
             * boolean getter form.
             */
            private boolean playing;
            /**
             * Starts at -1 rather than 0, so a result whose status was never assigned reads -1.
             */
            private int check_status = -1;      //审核状态

            private String share_url;           //分享地址

            public String getEncourage_txt() {
                return encourage_txt;
            }

            public void setEncourage_txt(String encourage_txt) {
                this.encourage_txt = encourage_txt;
            }

            public String getBucket() {
                return bucket;
            }

            public void setBucket(String bucket) {
                this.bucket = bucket;
            }

            public String getMixsong_id() {
                return mixsong_id;
            }

            public void setMixsong_id(String mixsong_id) {
                this.mixsong_id = mixsong_id;
            }

            public String getAudio_file() {
                return audio_file;
            }

            public void setAudio_file(String audio_file) {
                this.audio_file = audio_file;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public int getBaby_sex() {
                return baby_sex;
            }

            public void setBaby_sex(int baby_sex) {
                this.baby_sex = baby_sex;
            }

            public String getBaby_nickname() {
                return baby_nickname;
            }

            public void setBaby_nickname(String baby_nickname) {
                this.baby_nickname = baby_nickname;
            }

            public int getIntegrity() {
                return integrity;
            }

            public void setIntegrity(int integrity) {
                this.integrity = integrity;
            }

            public String getImgurl() {
                return imgurl;
            }

            public void setImgurl(String imgurl) {
                this.imgurl = imgurl;
            }

            public String getSong_name() {
                return song_name;
            }

            public void setSong_name(String song_name) {
                this.song_name = song_name;
            }

            public String getMark_text() {
                return mark_text;
            }

            public void setMark_text(String mark_text) {
                this.mark_text = mark_text;
            }

            public int getAccuracy() {
                return accuracy;
            }

            public void setAccuracy(int accuracy) {
                this.accuracy = accuracy;
            }

            public int getDuration() {
                return duration;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public int getIs_share() {
                return is_share;
            }

            public void setIs_share(int is_share) {
                this.is_share = is_share;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            /**
             * Returns the stored list reference itself, so changes made through it show in this
             * bean; returns null when the list is absent.
             */
            public List<String> getWrongly_word() {
                return wrongly_word;
            }

            /**
             * Stores the given reference as it is; a null argument is kept as null.
             */
            public void setWrongly_word(List<String> wrongly_word) {
                this.wrongly_word = wrongly_word;
            }

            public UploadTask getUploadFile() {
                return mUploadFile;
            }

            public void setUploadFile(UploadTask mUploadFile) {
                this.mUploadFile = mUploadFile;
            }

            public boolean isPlaying() {
                return playing;
            }

            public void setPlaying(boolean playing) {
                this.playing = playing;
            }

            public String getShare_url() {
                return share_url;
            }

            public void setShare_url(String share_url) {
                this.share_url = share_url;
            }

            public int getCheck_status() {
                return check_status;
            }

            /**
             * Stores any int without checking, so -1 can also be set again explicitly.
             */
            public void setCheck_status(int check_status) {
                this.check_status = check_status;
            }

            public void setWorkId(String workId) {
                this.workId = workId;
            }

            public String getWorkId() {
                return workId;
            }

        }
    }
}
