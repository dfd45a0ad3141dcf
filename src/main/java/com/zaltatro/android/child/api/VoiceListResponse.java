package com.zaltatro.android.child.api;

import com.google.gson.annotations.SerializedName;
import com.zaltatro.common.base.INoProguard;

import java.util.List;

/** One page of the baby's voice diaries, newest first (ChildApi.getVoiceList). */
public class VoiceListResponse implements INoProguard {

    @SerializedName("status")
    private int status;
    @SerializedName("errcode")
    private int errcode;
    @SerializedName("error")
    private String error;
    @SerializedName("data")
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

    /** One diary: its text, the path of its voice recording and how long it plays (ms). */
    public static class DataBean {
        @SerializedName("id")
        private int id;
        @SerializedName("text")
        private String text;
        @SerializedName("voice")
        private String voice;
        @SerializedName("duration")
        private long duration;
        @SerializedName("publishtime")
        private String publishtime;
        /** Whether the list is playing this diary now; kept on the item, not sent. */
        private transient boolean playingVoice;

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
    }
}
