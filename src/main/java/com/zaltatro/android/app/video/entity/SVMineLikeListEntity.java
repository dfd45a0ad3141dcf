/*
 * Carries a paged list of liked entries, each pairing an OpusInfo video with its LoginUserInfo
 * user and two long values, addtime and time.
 */
package com.zaltatro.android.app.video.entity;

import com.zaltatro.fanxing.entity.OpusInfo;
import com.zaltatro.fanxing.svcoreplayer.utils.BaseEntity;

import java.util.List;

public class SVMineLikeListEntity implements BaseEntity {

    public boolean hasNext;
    public List<SVMineLikeEntity> list;

    public static class SVMineLikeEntity implements BaseEntity {

        public OpusInfo video;
        public LoginUserInfo user;
        public long addtime;
        public long time;
    }

}
