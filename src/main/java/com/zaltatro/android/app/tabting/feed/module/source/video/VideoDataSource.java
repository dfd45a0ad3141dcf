package com.zaltatro.android.app.tabting.feed.module.source.video;

import com.zaltatro.android.app.fanxing.spv.entity.SpvVideoEntry;
import com.zaltatro.android.app.tabting.feed.module.data.source.TabModule;
import com.zaltatro.android.app.tabting.tab.BaseTab;
import com.zaltatro.android.app.tabting.tab.VideoListItem;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The feed's MV videos: one video card each. */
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

    /** The module's cards as the feed shows them (a card removed from the feed is removed here too). */
    public List<BaseTab> getTabList() {
        return getTabItems();
    }

    @Override
    protected int style() {
        return 7;
    }

    @Override
    protected List<BaseTab> buildTabs() {
        List<BaseTab> tabs = new ArrayList<>();
        for (SpvVideoEntry entry : entries) {
            VideoListItem item = new VideoListItem();
            item.videoEntries = Collections.singletonList(entry);
            entry.setListItem(item);
            tabs.add(item);
        }
        return tabs;
    }
}
