package com.zaltatro.android.app.tabting.feed.module.data.source;

import com.zaltatro.android.app.fanxing.spv.entity.SpvVideoEntry;
import com.zaltatro.android.app.tabting.tab.BaseTab;
import com.zaltatro.android.app.tabting.tab.VideoListItem;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The feed's MV videos: one videos tab while it holds any (its count in the statistics' ivar1). */
public class VideoDataSource extends TabModule<SpvVideoEntry> {

    /** The reply's videos, given as entries or as their JSON. */
    public List<SpvVideoEntry> convertEntries(List<?> list) {
        List<SpvVideoEntry> result = new ArrayList<>();
        for (Object item : list) {
            if (item instanceof SpvVideoEntry) {
                result.add((SpvVideoEntry) item);
            } else if (item instanceof JSONObject) {
                result.add(SpvVideoEntry.fromJson((JSONObject) item));
            }
        }
        return result;
    }

    public void saveEntries(List<SpvVideoEntry> list) {
        save("video", list);
    }

    @Override
    protected List<BaseTab> buildTabs() {
        if (entries.isEmpty()) {
            return new ArrayList<>();
        }
        VideoListItem item = new VideoListItem();
        item.ivar1 = entries.size();
        return Collections.<BaseTab>singletonList(item);
    }
}
