/*
 * Holds the recommended playlists across pages and shows each one as its own PlaylistTab.
 * filterEntries drops playlists whose specialId is already held, softReset empties the module but
 * keeps its page, and saveEntries stores a list under the key "special". rawEntries keeps a copy
 * of a page as it came.
 */
package com.zaltatro.android.app.tabting.feed.module.data.source;

import com.zaltatro.android.app.tabting.tab.BaseTab;
import com.zaltatro.android.app.tabting.tab.PlaylistTab;
import com.zaltatro.android.netmusic.discovery.DiscoveryModel;
import com.zaltatro.android.netmusic.discovery.entity.DiscoveryEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The feed's recommended playlists: one playlist card each. */
public class SpecialModule extends TabModule<DiscoveryModel.DiscoveryEntry> {
    private List<DiscoveryModel.DiscoveryEntry> rawEntries = new ArrayList<>();

    /** The page's playlists as they came, before those already shown were left out. */
    public void setRawEntries(List<DiscoveryModel.DiscoveryEntry> list) {
        // Copied, so later changes to the caller's list do not reach this field; a null list
        // throws.
        rawEntries = new ArrayList<>(list);
    }

    /** The playlists not shown yet. */
    public List<DiscoveryModel.DiscoveryEntry> filterEntries(List<DiscoveryModel.DiscoveryEntry> list) {
        List<DiscoveryModel.DiscoveryEntry> result = new ArrayList<>();
        for (DiscoveryModel.DiscoveryEntry entry : list) {
            // Repeats within the incoming list are not caught, since only entries already held are
            // checked.
            if (!contains(entry.specialId)) {
                result.add(entry);
            }
        }
        return result;
    }

    private boolean contains(int specialId) {
        for (DiscoveryModel.DiscoveryEntry entry : entries) {
            if (entry.specialId == specialId) {
                return true;
            }
        }
        return false;
    }

    /** Clears the shown playlists but keeps the page reached. */
    public void softReset() {
        // reset sets the page back to 1, so the page is read first and restored afterwards.
        int page = getPage();
        reset();
        setPage(page);
    }

    public void saveEntries(List<DiscoveryModel.DiscoveryEntry> list) {
        save("special", list);
    }

    @Override
    protected int style() {
        return 4;
    }

    @Override
    protected List<BaseTab> buildTabs() {
        // applyOperation gives tab i view type 4 + 27 × i, e.g. 4, 31 and 58 for three playlists.
        List<BaseTab> tabs = new ArrayList<>();
        for (DiscoveryModel.DiscoveryEntry entry : entries) {
            PlaylistTab tab = new PlaylistTab();
            tab.playlists = Collections.singletonList(entry);
            // Only an entry of the entity subtype is also placed in entries; for any other entry
            // that list stays empty.
            tab.entries = entry instanceof DiscoveryEntry
                    ? Collections.singletonList((DiscoveryEntry) entry) : new ArrayList<DiscoveryEntry>();
            tabs.add(tab);
        }
        return tabs;
    }
}
