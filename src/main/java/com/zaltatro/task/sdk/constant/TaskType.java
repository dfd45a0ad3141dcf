/*
 * Integer task ids used by the adapter's switch statements; they sit inside a source-retained
 * annotation, so they compile to plain int constants and the annotation is not kept at run time.
 */
package com.zaltatro.task.sdk.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TaskType {

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        int CHECK_IN            = 1;  //免广签到
        int FIRST_LOGIN         = 2;  //首次登录
        int FIRST_SHARE_SONG    = 3;  //首次分享歌曲红包
        int FIRST_SHARE_VIDEO   = 4;  //首次分享视频红包
        int ENTER_INVITE_CODE   = 5;  //填写邀请码
        int SHARE_SONG          = 6;  //分享歌曲
        int WATCH_VIDEO         = 7;  //看视频
        int LISTEN_SONG         = 8;  //听歌
        int WATCH_AD_VIDEO      = 9;  //看广告视频
        int INVITE_FRIEND       = 10; //邀请
        int SHARE_VIDEO         = 11; //分享视频
    }
}
