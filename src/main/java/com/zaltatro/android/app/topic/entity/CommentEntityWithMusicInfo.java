/*
 * A comment together with the song text it carries, and a statistics string built from its id and
 * hash.
 */
package com.zaltatro.android.app.topic.entity;

import com.zaltatro.android.app.common.comment.entity.CommentEntity;

/**
 * 带有歌曲信息的评论：话题页、动态和发布成功的评论共用。
 * commentKey/commentChildKey 是这条评论所挂的歌曲（或内容）在评论服务里的键。
 */
public class CommentEntityWithMusicInfo extends CommentEntity {

    public String songInfoStr;
    public String musicInfo;
    public String commentKey;
    public String commentChildKey;

    public CommentEntityWithMusicInfo() {
    }

    /**
     * time fills the inherited addTime and hashProp the inherited hash.
     */
    public CommentEntityWithMusicInfo(String songInfo, String musicInfo, String time, String hashProp) {
        this.songInfoStr = songInfo;
        this.musicInfo = musicInfo;
        this.addTime = time;
        this.hash = hashProp;
    }

    /**
     * 统计上报用的 "id,hash;"，子类加上自己的字段。
     */
    public String buildFormatedBIData() {
        // For example, id "12" and hash "ab" give "12,ab;". A null field comes out as "null".
        return id + "," + hash + ";";
    }
}
