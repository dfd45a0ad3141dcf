/*
 * Adds live-room de-duplication across pages to the aggregate FxShowModule and shows all its
 * entries as one VideoGroupItem. filterEntries checks a new page against the entries already held,
 * so it has to run before that page is added.
 */
package com.zaltatro.android.app.tabting.feed.module.data.source;

import com.zaltatro.android.app.tabting.tab.BaseTab;
import com.zaltatro.android.app.tabting.tab.VideoGroupItem;
import com.zaltatro.fanxing.tingtab.KanVideoEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The feed's live shows and videos: one video group while it holds any. */
public class FxShowModule extends com.zaltatro.android.app.tabting.card.aggregate.model.module.FxShowModule {

    /** A later page's live rooms that are shown already are left out. */
    public List<KanVideoEntity> filterEntries(int page, List<KanVideoEntity> list) {
        // The first page is returned as given, with no check.
        if (page <= 1) {
            return list;
        }
        List<KanVideoEntity> result = new ArrayList<>();
        for (KanVideoEntity entity : list) {
            // Only live rooms are checked; other videos pass even when repeated. Example: a later
            // page holds live room 42 and a video; if a live room 42 is already held, only the
            // video is kept.
            if (!entity.isLiveType() || !containsRoom(entity.getRoomId())) {
                result.add(entity);
            }
        }
        return result;
    }

    private boolean containsRoom(long roomId) {
        for (KanVideoEntity entity : entries) {
            if (entity.isLiveType() && entity.getRoomId() == roomId) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected int style() {
        // The single group's view type is 3.
        return 3;
    }

    @Override
    protected List<BaseTab> buildTabs() {
        if (entries.isEmpty()) {
            return new ArrayList<>();
        }
        VideoGroupItem group = new VideoGroupItem();
        // A copy, so later changes to entries do not alter a group already built.
        group.videos = new ArrayList<>(entries);
        return Collections.<BaseTab>singletonList(group);
    }
}
