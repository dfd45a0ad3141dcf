package com.zaltatro.android.userCenter;

import com.zaltatro.common.userCenter.FollowedSingerInfo;

import java.util.ArrayList;
import java.util.List;

/** The singers a user follows, as the follow service answers: status 1 when the request went through. */
public class FollowedSingerListResult {
    private int status;
    private List<FollowedSingerInfo> singerList = new ArrayList<>();

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<FollowedSingerInfo> getSingerList() {
        return singerList;
    }

    public void setSingerList(List<FollowedSingerInfo> singerList) {
        this.singerList = singerList;
    }
}
