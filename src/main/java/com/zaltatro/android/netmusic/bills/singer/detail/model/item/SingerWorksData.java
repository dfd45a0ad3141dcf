package com.zaltatro.android.netmusic.bills.singer.detail.model.item;

import com.zaltatro.android.netmusic.bills.singer.detail.holder.SingerWorksViewHolder;
import com.zaltatro.android.userCenter.newest.entity.UserWorkEntity;

/** What the detail tab's works block shows: the singer account's works, who hears a tap on one, and whether the viewer must join first. */
public class SingerWorksData {

    private final UserWorkEntity workEntity;
    private final SingerWorksViewHolder.WorkActionListener actionListener;
    private final boolean needJoin;

    public SingerWorksData(UserWorkEntity workEntity, SingerWorksViewHolder.WorkActionListener actionListener, boolean needJoin) {
        this.workEntity = workEntity;
        this.actionListener = actionListener;
        this.needJoin = needJoin;
    }

    public UserWorkEntity getWorkEntity() {
        return workEntity;
    }

    public SingerWorksViewHolder.WorkActionListener getActionListener() {
        return actionListener;
    }

    public boolean isNeedJoin() {
        return needJoin;
    }
}
