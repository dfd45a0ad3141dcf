/*
 * The field names match the service's JSON keys, which is how Gson fills the object from the topic
 * answer.
 */
package com.zaltatro.android.app.topic.entity;

/**
 * 话题的基本信息（服务器返回的字段名）：所属的 children id 和名字、头图、简介、
 * 评论数、浏览数和参与人数。
 */
public class TopicBaseEntity {
    public String childrenid;
    public String childrenname;
    public String subject_pic;
    public String subject_desc;
    public int cmt_count;
    public int view_count;
    public int involve_count;
}
