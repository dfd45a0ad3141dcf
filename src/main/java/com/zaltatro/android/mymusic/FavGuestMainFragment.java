/*
 * Shows another user's favorites in two fixed tabs, an audio-list tab and a collected-playlist
 * tab, whose swiping is turned off. onActivityCreated reads the guest id and name from the
 * arguments, builds or restores both child fragments, sets the title and then starts a load. The
 * load fetches the guest's cloud playlists on an IO thread and filters them. Back on the main
 * thread it hands the default favorite playlist to the audio tab and the kept playlists to the
 * playlist tab. On a null result or an error, both tabs get onFail(true). The fragments array and
 * loadSubscription are shared between setup, loading and teardown.
 */
package com.zaltatro.android.mymusic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.delegate.ScrollDelegate;
import com.zaltatro.android.common.delegate.SwipeDelegate;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.android.mymusic.playlist.PlaylistHelper;
import com.zaltatro.common.swipeTab.SwipeArcTabView;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.mymusic.cloudtool.CloudPlaylistFetcher;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@com.zaltatro.common.base.page.PageInfo(id = 151369488)
public class FavGuestMainFragment extends DelegateFragment
        implements ScrollDelegate.DelegateCallback {

    private Playlist mainPlaylist;
    private ArrayList<Playlist> playlists;
    private BaseFavListFragment[] fragments;
    private long guestUserId;
    private String guestName;
    private String[] tabTags;
    private Subscription loadSubscription;

    public FavGuestMainFragment() {
        // Slot 0 holds the audio tab and slot 1 the playlist tab, in the same order as tabTags.
        // The load callbacks cast by index, so the order must stay fixed.
        this.fragments = new BaseFavListFragment[]{null, null};
        // Each tag is used both when a page is added and when a restored child is looked up, so
        // both places must use the same strings.
        this.tabTags = new String[]{"guest_my_fav", "guest_playlist"};
        this.playlists = new ArrayList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.zaltatro.android.child.R.layout.fav_guest_main_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getArguments() must be non-null here. A missing id reads as 0 and a missing name falls
        // back to "TA".
        guestUserId = getArguments().getLong("key_guest_userid");
        guestName = getArguments().getString("key_guest_name", "TA");

        enableSwipeDelegate(this);
        enableTitleDelegate();
        initDelegates();
        // Tabs must exist before reloadData, because the load callbacks dereference fragments[0]
        // and fragments[1] without null checks.
        setupTabs(savedInstanceState);

        // The title is the guest name followed by a fixed suffix, kept to a single line below.
        getTitleDelegate().setTitle((CharSequence) (guestName + "的收藏"));
        getTitleDelegate().setMenuButtonVisible(false);
        getTitleDelegate().updateTitleLayout();
        getTitleDelegate().getTitleTextView().setSingleLine(true);

        reloadData();
    }

    private void setupTabs(Bundle savedInstanceState) {
        SwipeDelegate.PageBuilder pages = new SwipeDelegate.PageBuilder();

        pages.addPage(this.getAudioListFragment(savedInstanceState), this.getString(com.zaltatro.common.R.string.kg_my_fav_tab_audio_list), this.tabTags[0]);
        pages.addPage(this.getPlaylistFragment(savedInstanceState), this.getString(com.zaltatro.common.R.string.kg_my_fav_tab_collect_playlist), this.tabTags[1]);

        // Each child is notified once after creation or restore, before the pages are handed to
        // the swipe delegate.
        for (BaseFavListFragment fag : this.fragments) {
            if (fag != null) {
                fag.notifyFragmentInit();
            }
        }

        // The tab count comes from the pages actually added, which is two here.
        this.getSwipeDelegate().setTabCount(pages.getFragments().size());
        this.getSwipeDelegate().setScrollable(false);
        this.getSwipeDelegate().setPages(pages);
        this.getSwipeDelegate().getTabView().setBottomLineVisible(false);
        this.getSwipeDelegate().getTabView().setBackgroundColor(0);
        this.getSwipeDelegate().getTabView().setDividerHeight(0);
        ((SwipeArcTabView) this.getSwipeDelegate().getTabView()).setIndicatorColor(this.getResources().getColor(com.zaltatro.android.child.R.color.skin_headline_text));
    }

    /**
     * These callbacks are empty; they only exist to satisfy ScrollDelegate.DelegateCallback.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelectedAfterAnimation(int position) {

    }

    private BaseFavListFragment getAudioListFragment(Bundle savedInstanceState) {
        // After a restore, the child fragment manager has already re-created the child under its
        // tag, so reusing it avoids adding a second copy. A new one is built only when the lookup
        // finds nothing.
        if (savedInstanceState != null) {
            this.fragments[0] = (BaseFavListFragment) this.getChildFragmentManager().findFragmentByTag(this.tabTags[0]);
        }
        if (this.fragments[0] == null) {
            this.fragments[0] = new FavGuestAudioListFragment();
            this.fragments[0].setHostFragment(this);
            // The child gets the same arguments bundle as this fragment, so it sees the same guest
            // keys.
            this.fragments[0].setArguments(this.getArguments());
        }

        return this.fragments[0];
    }

    private BaseFavListFragment getPlaylistFragment(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            this.fragments[1] = (BaseFavListFragment) this.getChildFragmentManager().findFragmentByTag(this.tabTags[1]);
        }
        if (this.fragments[1] == null) {
            this.fragments[1] = new FavGuestPlayListFragment();
            this.fragments[1].setHostFragment(this);
            this.fragments[1].setArguments(this.getArguments());
        }

        return this.fragments[1];
    }

    private void reloadData() {
        this.loadPlaylists();
    }

    /**
     * A public entry point that reruns the whole playlist load.
     */
    public void refresh() {
        this.reloadData();
    }

    @Override
    public void onDestroyView() {
        // Cancelling here stops a pending load from calling into children after the view is gone.
        if (this.loadSubscription != null) {
            this.loadSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    private void loadPlaylists() {
        // Resetting mainPlaylist to an empty Playlist means the audio tab receives an empty one,
        // not a stale one, when no default favorite is found.
        this.playlists.clear();
        this.mainPlaylist = new Playlist();
        // Filled on the IO thread and merged into playlists only on the main thread, so the shared
        // list is touched from one thread.
        final ArrayList<Playlist> fetched = new ArrayList<Playlist>();

        // Cancelling the previous load keeps an older response from overwriting a newer one.
        if (this.loadSubscription != null) {
            this.loadSubscription.unsubscribe();
        }
        this.loadSubscription = Observable.just(this.guestUserId)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Long, Boolean>() {
                    @Override
                    public Boolean call(Long userid) {
                        ArrayList<Playlist> playlists = CloudPlaylistFetcher.fetchUserPlaylists(userid.longValue());

                        // A null fetch maps to false, and the subscriber then marks both tabs as
                        // failed.
                        if (playlists == null) {
                            return false;
                        } else {
                            for (Playlist p : FavPlaylistFilter.filterFavPlaylists(playlists)) {
                                if (KGLog.DEBUG) {
                                    KGLog.debug("yyt_fav", p.toString());
                                }

                                if (PlaylistHelper.isDefaultFavPlaylist(p)) {
                                    // If several playlists qualify as the default favorite, the
                                    // last one wins.
                                    mainPlaylist = p;
                                }

                                // Empty playlists are skipped, except the daily children's song recommendation
                                if (p.getSongCount() != 0 || p.getName().contains("每日儿歌推荐")) {
                                    // The default favorite is added here too when it has songs.
                                    // For example, [default with 10 songs, one with 0, one with 3]
                                    // gives mainPlaylist = default and fetched = [default, 3-song
                                    // list].
                                    fetched.add(p);
                                }
                            }

                            return true;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean b) {
                        if (b) {
                            // The casts assume the slots hold the concrete guest fragment types
                            // created or restored in setupTabs.
                            FavGuestMainFragment.this.playlists.addAll(fetched);
                            ((FavGuestAudioListFragment) FavGuestMainFragment.this.fragments[0]).setPlaylist(FavGuestMainFragment.this.mainPlaylist);
                            ((FavGuestPlayListFragment) FavGuestMainFragment.this.fragments[1]).showPlaylists(FavGuestMainFragment.this.playlists);
                        } else {
                            FavGuestMainFragment.this.fragments[0].onFail(true);
                            FavGuestMainFragment.this.fragments[1].onFail(true);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any exception on the chain, including one thrown inside map, lands here
                        // and fails both tabs.
                        FavGuestMainFragment.this.fragments[0].onFail(true);
                        FavGuestMainFragment.this.fragments[1].onFail(true);
                    }
                });
    }
}
