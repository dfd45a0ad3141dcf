/*
 * Shows the host singer's albums as a list of names and opens a tapped album's page. refresh runs
 * the album request on an io thread, then on the main thread fills the list with one name per
 * album and binds taps by position to that same album list. It runs once the view exists.
 */
package com.zaltatro.android.netmusic.bills.singer.detail.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zaltatro.android.netmusic.bills.classfication.AlbumDetailFragment;
import com.zaltatro.android.netmusic.bills.singer.detail.protocol.SingerDetailApi;
import com.zaltatro.framework.netmusic.bills.entity.SingerAlbum;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/** The singer page's 专辑 tab: the names of the singer's albums, as the server lists them; a tap opens the album's page. */
public class SingerDetailAlbumFragment extends SingerDetailSubFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refresh();
    }

    /** Asks the list again. */
    public void refresh() {
        // The id is read on the main thread before the request starts. With no host it is 0.
        final long id = hostFragment == null ? 0 : hostFragment.getSingerId();
        Observable.fromCallable(new Callable<List<SingerAlbum>>() {
            @Override
            public List<SingerAlbum> call() {
                return SingerDetailApi.requestAlbums(id);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<SingerAlbum>>() {
            @Override
            public void call(final List<SingerAlbum> albums) {
                // Names keep the server's order, so list position n is albums.get(n). The click
                // listener below depends on this.
                List<String> names = new ArrayList<String>();
                for (SingerAlbum album : albums) {
                    names.add(album.getAlbumName());
                }
                showNames(names);
                if (listView != null) {
                    // The listener captures this answer's album list, so a later refresh replaces
                    // the names and the listener together.
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
                            openAlbum(albums.get(position));
                        }
                    });
                }
            }
        });
    }

    /** The album's page, as the singer's (its list in the singer's mode). */
    private void openAlbum(SingerAlbum album) {
        Bundle bundle = new Bundle();
        bundle.putInt("albumid", album.getAlbumId());
        // Both title keys carry the album's name. The singer key is null while the host has no
        // singer info yet.
        bundle.putString("mTitle", album.getAlbumName());
        bundle.putString("mTitleClass", album.getAlbumName());
        bundle.putString("singer", hostFragment.getInfo() == null ? null : hostFragment.getInfo().singerName);
        // The singer id is narrowed to int for the bundle.
        bundle.putInt("singerid", (int) hostFragment.getSingerId());
        bundle.putBoolean("is_from_singer", true);
        hostFragment.startFragment(AlbumDetailFragment.class, bundle);
    }
}
