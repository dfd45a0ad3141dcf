/*
 * Shows a playlist that arrived with the page, without any request: loadData hands the fragment's
 * playlist and songs straight to the header view. onShareClick builds the share from the
 * fragment's names and ids plus the playlist's title and cover, and passes it on. Both read
 * fragment.getPlaylist(), so the playlist must be set before them.
 */
package com.zaltatro.android.netmusic.bills.special.superior.presenter;

import android.view.View;

import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.android.netmusic.bills.special.superior.ui.BaseSpecialDetailFragment;
import com.zaltatro.android.netmusic.bills.special.superior.ui.head.SpecialHeadCallback;
import com.zaltatro.android.share.countersign.CounterSignKeyStore;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.framework.share.common.ShareUtils;

/**
 * The data of a playlist page opened on a guessed list: the list and songs came with the page, so
 * it shows them (or nothing), and shares the list as the page names it.
 */
public class SpecialGuessPresenter implements SpecialDataSource {
    protected final BaseSpecialDetailFragment fragment;
    protected final SpecialHeadCallback view;

    public SpecialGuessPresenter(BaseSpecialDetailFragment fragment, SpecialHeadCallback view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void loadData() {
        Playlist playlist = fragment.getPlaylist();
        // Without a playlist the empty state shows and the song list is left untouched.
        if (playlist == null) {
            view.showEmpty();
            return;
        }
        view.showPlaylist(playlist, false);
        view.showSongs(true, fragment.getSongList(), false);
    }

    @Override
    public void onShareClick(View v) {
        Playlist playlist = fragment.getPlaylist();
        // The share helper needs a live activity, so a detached fragment shares nothing.
        if (playlist == null || fragment.getActivity() == null) {
            return;
        }
        // Id, name, creator and source come from the fragment, which setPlaylist fills from the
        // loaded playlist where it has values; title and image come from the playlist itself.
        CounterSignKeyStore.share(fragment.getContext(), Initiator.create(fragment.getPageKey()), fragment.getSpecialId(),
                fragment.getSpecialName(), ShareUtils.shareSpecialBillShareList(fragment.getActivity(), fragment.getSpecialId(),
                        fragment.getSpecialName(), playlist.getName(), playlist.getImageUrl(0), "", fragment.getShareDesc(),
                        fragment.getCreatorName(), fragment.getSourcePath(), playlist.getPlaySource(), fragment.shareFrom,
                        playlist.isMultiList()), null, fragment.getSourcePath());
    }
}
