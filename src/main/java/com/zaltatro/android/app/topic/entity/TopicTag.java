package com.zaltatro.android.app.topic.entity;

/**
 * 动态页顶部的话题标签：visible 为 1 时显示 name，点击打开 url（为空时打开明星列表）。
 */
public class TopicTag {
    public int visible;
    public String name;
    public String url;
}
