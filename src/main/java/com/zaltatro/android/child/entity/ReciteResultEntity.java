/*
 * Value holder for one recitation result, with fields for the task and course ids, the user and
 * source texts, the score, the audio data, and whole-number integrity and accuracy values.
 */
package com.zaltatro.android.child.entity;

import com.zaltatro.android.child.api.ReciteListResponse;

public class ReciteResultEntity extends ReciteListResponse.DataBean {
    public String imgUrl;
    public int taskId;//任务id
    public int reciteId;
    public String userText;
    public String sourceText;
    public String wronglyWord;
    public int duration;
    public int courseId;
    public String score;
    public String encourageTxt;
    public String markTxt;
    public String audioHash;
    public String audioFile;
    public String mixsongId;
    public String authorization;
    public String sign;
    public int integrity;//整体完整度
    public int accuracy;//准确度
}
