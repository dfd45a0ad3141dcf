package com.zaltatro.android.app.tabting.feed.module.data.source;

import com.zaltatro.android.app.tabting.card.tab.SongListTab;
import com.zaltatro.android.app.tabting.tab.BaseTab;
import com.zaltatro.android.common.entity.KGSong;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The feed's new songs: one songs tab while it holds any. */
public class NewSongModule extends com.zaltatro.android.app.tabting.card.aggregate.model.module.NewSongModule {

    /** How many recommended songs the feed's entrance takes. */
    public static int getMaxCount(int entrance) {
        return 5;
    }

    public void clearSongs() {
        reset();
    }

    public List<KGSong> getSongs() {
        return getEntries();
    }

    /** The kept songs may be shown instead of asking again (held, and not older than four hours). */
    public boolean shouldUseCache() {
        return hasData() && !isExpired();
    }

    public boolean hasData() {
        return !entries.isEmpty();
    }

    public void appendSongs(List<KGSong> songs) {
        appendEntries(songs);
    }

    public void insertSongs(int index, List<KGSong> songs) {
        insertEntries(index, songs);
    }

    public void replaceSongs(List<KGSong> songs) {
        replaceEntries(songs);
    }

    /** The module holds the given songs (those it lacks join at the end) and shows them again. */
    public void updateSongs(List<KGSong> songs, int operation) {
        if (songs != null) {
            for (KGSong song : songs) {
                if (!entries.contains(song)) {
                    entries.add(song);
                }
            }
        }
        applyOperation(operation);
    }

    public BaseTab getTabItem() {
        return getTabItems().isEmpty() ? null : getTabItems().get(0);
    }

    public void saveSongs(List<KGSong> songs, boolean toTab) {
        save("newsong", songs);
    }

    @Override
    protected int style() {
        return 1;
    }

    @Override
    protected List<BaseTab> buildTabs() {
        return entries.isEmpty() ? new ArrayList<BaseTab>() : Collections.<BaseTab>singletonList(new com.zaltatro.android.app.tabting.x.bean.NewSongItem(getEntries()));
    }
}
