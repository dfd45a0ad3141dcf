/*
 * Plain holder of a recitation's result. ReciteShareAction's text reads title, falling back to
 * songName, then score and shareUrl.
 */
package com.zaltatro.framework.share.entity;

/** ReciteShareInfo: the values its callers read and set. */
public class ReciteShareInfo {
    public String title;
    public int duration;
    public String shareUrl;
    public String singerName;
    public String songName;
    public String modeContent;
    public int score;
    public String imgUrl;
    public int reciteId;
    public int mode;
    public String encourageText;
    public int accuracy;
    public int integrity;


}
