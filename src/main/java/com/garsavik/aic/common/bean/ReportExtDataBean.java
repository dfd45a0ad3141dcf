/*
 * Holds the string fields of a report's extra-data JSON: info, pinyin, char, medal, danci and
 * speakAudioImage. The sample extData in StudyReportBean carries all of these keys except
 * speakAudioImage. All six are plain Strings that stay null when their key is absent.
 */
package com.garsavik.aic.common.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReportExtDataBean implements Serializable {

    @SerializedName("info")
    private String info;

    @SerializedName("pinyin")
    private String pinyin;

    @SerializedName("char")
    private String chars;

    /**
     * medal is a single string here, not a MedalBean with url and locking state.
     */
    @SerializedName("medal")
    private String medal;

    @SerializedName("danci")
    private String danci;

    @SerializedName("speakAudioImage")
    private String speakAudioImage;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getChars() {
        return chars;
    }

    public void setChars(String chars) {
        this.chars = chars;
    }

    public String getMedal() {
        return medal;
    }

    public void setMedal(String medal) {
        this.medal = medal;
    }

    public String getDanci() {
        return danci;
    }

    public void setDanci(String danci) {
        this.danci = danci;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getSpeakAudioImage() {
        return speakAudioImage;
    }

    public void setSpeakAudioImage(String speakAudioImage) {
        this.speakAudioImage = speakAudioImage;
    }
}
