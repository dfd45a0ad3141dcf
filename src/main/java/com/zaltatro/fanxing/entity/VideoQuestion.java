package com.zaltatro.fanxing.entity;

import com.zaltatro.fanxing.svcoreplayer.utils.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * A question attached to a video. answer and user_answer are option numbers; had_answer is above 0
 * once the user has answered. Serializable so that OpusInfo can carry it in a Parcel.
 */
public class VideoQuestion implements BaseEntity, Serializable {

    public String id;
    public int type;
    public int age_type;
    public int lang_type;
    public String question_desc;
    public String question_pic;
    public String question_cover_pic;
    public String voice_url;
    public String voice_answer;
    public List<Option> options;
    public int answer;
    public int user_answer;
    public int had_answer;
    public int coin_num;

    public static class Option implements Serializable {
        public String pic_url;
        /** The option's words. */
        public String desc;
    }
}
