package com.zaltatro.android.ugc.selectsinger.event;

import com.zaltatro.android.ugc.selectsinger.entity.SingerInfo;

import java.util.List;

/** The singers picked on the classification page, handed to the select page. */
public class SingerListEvent {

    private final List<SingerInfo> singers;

    public SingerListEvent(List<SingerInfo> singers) {
        this.singers = singers;
    }

    public List<SingerInfo> getSingers() {
        return singers;
    }
}
