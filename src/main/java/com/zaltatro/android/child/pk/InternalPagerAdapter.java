/*
 * Splits a song list into pages of five and serves them to a view pager as fragments. addSongs
 * appends pages to pageSongs, whose size is the page count, while getItem asks the provider for a
 * new page. instantiateItem gives each shown fragment its page's songs and keeps it in
 * pageFragments until destroyItem drops it. Binding a page past the middle runs the preload
 * callback.
 */
package com.zaltatro.android.child.pk;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.zaltatro.android.child.pk.bean.PKSongList;
import com.zaltatro.android.child.pk.page.InnerSongPageFragment;

import java.util.ArrayList;
import java.util.List;

public class InternalPagerAdapter extends FragmentPagerAdapter {

    private final SparseArray<List<PKSongList.Info>> pageSongs = new SparseArray<>();
    private final PkSongSelectFragment.SongPageListener provider;
    /**
     * Holds only currently instantiated pages, keyed by position, so getPage returns null for any
     * other position.
     */
    private final SparseArray<InnerSongPageFragment> pageFragments = new SparseArray<>();
    private final Runnable preloadTrigger;

    public InternalPagerAdapter(FragmentManager fm, PkSongSelectFragment.SongPageListener provider, Runnable preloadTrigger) {
        super(fm);
        this.preloadTrigger = preloadTrigger;
        this.provider = provider;
    }

    @Override
    public Fragment getItem(int position) {
        return provider.createPage();
    }

    @Override
    public int getCount() {
        return pageSongs.size();
    }

    public void addSongs(List<PKSongList.Info> songs) {
        if (songs == null) return;
        // each page displays 5 items
        int count = songs.size();
        // Rounded up: 12 songs give 3 pages, the last holding songs 10 and 11.
        int pageCount = (count + 4) / 5;
        for (int pageIndex = 0; pageIndex < pageCount; pageIndex++) {
            List<PKSongList.Info> pageSongs = new ArrayList<>();
            for (int itemIndex = 0; itemIndex < 5; itemIndex++) {
                int songIndex = pageIndex * 5 + itemIndex;
                if (songIndex < count) {
                    pageSongs.add(songs.get(songIndex));
                }
            }
            // The key is the current size, so repeated calls append after existing pages and keys
            // stay contiguous from 0.
            this.pageSongs.put(this.pageSongs.size(), pageSongs);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class may return an existing fragment for this position, so songs are rebound
        // each time; the cast requires createPage to return an InnerSongPageFragment.
        InnerSongPageFragment fragment = (InnerSongPageFragment) super.instantiateItem(container, position);
        bindPage(fragment, position);
        pageFragments.put(position, fragment);
        return fragment;
    }

    private void bindPage(InnerSongPageFragment fragment, int position) {
        fragment.setSongs(pageSongs.get(position));
        // With 4 pages, 4 / 2 is 2, so only position 3 triggers the preload, and it runs again
        // whenever that page is bound.
        if (position > pageSongs.size() / 2) {
            preloadTrigger.run();
        }
    }

    public InnerSongPageFragment getPage(int position) {
        return pageFragments.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        pageFragments.remove(position);
    }
}
