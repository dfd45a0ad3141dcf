package com.zaltatro.android.aiRead.entity;

/**
 * An opus being published: what the making pages handed on, what the user wrote and picked, and what the uploads gave
 * back (the stored cover, background and voice); a step whose result is set is not done again.
 */
public class PublishParams extends AITransParams {
    public String title;
    public String intro;
    public int engineType;
    public String radioId;
    public String coverPath;
    public String coverFileName;
    public String bgFileName;
    public String voiceFileUrl;
    public int voiceDuration;
    public long voiceSize;

    public void setParams(AITransParams params) {
        sourceId = params.sourceId;
        voiceUrl = params.voiceUrl;
        templateId = params.templateId;
    }
}
