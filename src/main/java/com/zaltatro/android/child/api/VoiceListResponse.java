package com.zaltatro.android.child.api;

import com.zaltatro.android.ugc.upload.entity.UploadFile;
import com.zaltatro.common.base.INoProguard;

import java.util.List;

/**
 * One page of the child's voice diaries (newest first), as the voice diary list shows them.
 */
public class VoiceListResponse implements INoProguard {

    private int status;
    private String error;
    private int errcode;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public int getErrcode() {
        return errcode;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One diary: its recorded voice file, the text written with it, its length in ms and when it
     * was published ("yyyy-MM-dd HH:mm:ss").
     */
    public static class DataBean implements INoProguard {

        private int id;
        private String text;
        private String voice;
        private long duration;
        private String publishtime;
        // Whether the list is playing this diary now; kept on the item, never sent.
        private transient boolean playingVoice;
        // The stored file that holds the voice once it was looked up; kept on the item, never sent.
        private transient UploadFile uploadFile;

        public int getId() {
            return id;
        }

        public String getText() {
            return text;
        }

        public String getVoice() {
            return voice;
        }

        public long getDuration() {
            return duration;
        }

        public String getPublishtime() {
            return publishtime;
        }

        public boolean isplayingVoice() {
            return playingVoice;
        }

        public void setplayingVoice(boolean playingVoice) {
            this.playingVoice = playingVoice;
        }

        public UploadFile getUploadFile() {
            return uploadFile;
        }

        public void setUploadFile(UploadFile uploadFile) {
            this.uploadFile = uploadFile;
        }
    }
}
