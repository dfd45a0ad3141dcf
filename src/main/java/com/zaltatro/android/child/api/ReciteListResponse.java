/*
 * Holds the reply to a request for a list of recited works. It uses the same status, error and
 * errcode envelope, but data is a list of entries rather than a single nested result. Each entry
 * is a plain bean holding a work's id, audio, scoring and display values, plus an UploadTask and a
 * playing flag kept next to them. No class here checks or derives anything; each getter returns
 * what was last assigned.
 */
package com.zaltatro.android.child.api;

import com.zaltatro.android.ugc.upload.entity.UploadTask;
import com.zaltatro.common.base.INoProguard;

import java.util.List;

public class ReciteListResponse implements INoProguard {


    private int status;         //请求状态

    private String error;       //错误信息

    private int errcode;

    /**
     * Null when never assigned, which is not the same as an empty list; a caller that iterates it
     * has to allow for both.
     */
    private List<DataBean> data; //歌曲列表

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

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One work in the list. Unset ints read 0 and unset objects read null, except check_status,
     * which starts at -1.
     */
    public static class DataBean implements INoProguard {
        /**
         * An int id, while the single-work result identifies its work by a String workId.
         */
        private int id;                 //作品id
        private int duration;           //音频文件时长
        private String audio_file;      //音频文件
        private String mixsong_id;      //录制歌曲的id
        private String bucket;          //上传/下载资源所属的空间
        private String singername;      //歌手
        /**
         * A single String kept next to the wrongly_word_arr list; the two are separate fields and
         * nothing here keeps them in step.
         */
        private String wrongly_word;    //错字
        private int integrity;          //录制内容完整度
        private String imgurl;          //图片链接
        private String song_name;       //歌曲名称
        private String mark_text;
        private int accuracy;           //整体准确率
        private String hash;            //作品的hash
        private int score;              //分数
        private String encourage_txt;   //鼓励文字
        /**
         * The list form of the wrong words, the same shape as wrongly_word in the single-work
         * result.
         */
        private List<String> wrongly_word_arr;

        /**
         * Its accessors drop the m prefix and are named getUploadFile and setUploadFile.
         */
        private UploadTask mUploadFile;
        private boolean playing;
        /**
         * Starts at -1, so an entry that is never given a status reads -1 rather than 0.
         */
        private int check_status = -1;  //审核状态

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getBucket() {
            return bucket;
        }

        public void setBucket(String bucket) {
            this.bucket = bucket;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMixsong_id() {
            return mixsong_id;
        }

        public void setMixsong_id(String mixsong_id) {
            this.mixsong_id = mixsong_id;
        }

        public String getSingername() {
            return singername;
        }

        public void setSingername(String singername) {
            this.singername = singername;
        }

        public String getWrongly_word() {
            return wrongly_word;
        }

        public void setWrongly_word(String wrongly_word) {
            this.wrongly_word = wrongly_word;
        }

        public String getAudio_file() {
            return audio_file;
        }

        public void setAudio_file(String audio_file) {
            this.audio_file = audio_file;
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

        public String getHash() {
            return hash;
        }

        public void setHash(String hash) {
            this.hash = hash;
        }

        public String getEncourage_txt() {
            return encourage_txt;
        }

        public void setEncourage_txt(String encourage_txt) {
            this.encourage_txt = encourage_txt;
        }

        /**
         * Returns the stored list reference itself, so edits made through it show in this entry.
         */
        public List<String> getWrongly_word_arr() {
            return wrongly_word_arr;
        }

        public void setWrongly_word_arr(List<String> wrongly_word_arr) {
            this.wrongly_word_arr = wrongly_word_arr;
        }

        public UploadTask getUploadFile() {
            return mUploadFile;
        }

        public void setUploadFile(UploadTask mUploadFile) {
            this.mUploadFile = mUploadFile;
        }

        /**
         * Reads false until setPlaying(true) is called.
         */
        public boolean isPlaying() {
            return playing;
        }

        public void setPlaying(boolean playing) {
            this.playing = playing;
        }

        public int getCheck_status() {
            return check_status;
        }

        /**
         * Stores any int without checking, including setting -1 again.
         */
        public void setCheck_status(int check_status) {
            this.check_status = check_status;
        }
    }
}
