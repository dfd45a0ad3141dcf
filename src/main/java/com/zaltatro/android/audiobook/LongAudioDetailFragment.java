/*
 * Loads one album's detail once the view exists and shows the items the presenter returns as plain
 * text rows in a ListView built in code. The presenter answers through setItems, or onItemsEmpty,
 * which clears the list; the other view callbacks do nothing. A second list kept beside the rows
 * maps a tapped position to its program. The presenter lives from onViewCreated until
 * onDestroyView releases it.
 */
package com.zaltatro.android.audiobook;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.text.TextUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zaltatro.android.audiobook.contract.detail.DetailView;
import com.zaltatro.android.audiobook.detail.AudiobookDetailPresenter;
import com.zaltatro.android.audiobook.entity.AudiobookAlbum;
import com.zaltatro.android.audiobook.entity.DetailItem;
import com.zaltatro.android.audiobook.entity.KGLongAudio;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * An audiobook album's page, opened on the album that its arguments name (RadioNavigator's "albumid" and
 * "mTitle"): the album's detail as AudiobookDetailPresenter builds it, one row a header, the intro, and each
 * program (free and latest) by its audio key. A tap on a program plays it.
 */
public class LongAudioDetailFragment extends DelegateFragment implements DetailView {
    /**
     * Passed with the album id to AudiobookAlbum for the single load made in onViewCreated.
     */
    static final int PAGE_SIZE = 20;
    private ListView listView;
    private AudiobookDetailPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(inflater.getContext());
        return listView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments or a missing key both give 0, and an id of 0 or below leaves the
        // presenter null and the list empty.
        int albumId = getArguments() == null ? 0 : getArguments().getInt("albumid");
        if (albumId > 0) {
            presenter = new AudiobookDetailPresenter(this);
            presenter.loadDetailItems(new AudiobookAlbum(albumId, 0, PAGE_SIZE));
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter is null when no album was loaded, so release runs only for a page that
        // started a load.
        if (presenter != null) {
            presenter.release();
        }
        super.onDestroyView();
    }

    @Override
    public void setItems(final List<DetailItem> items) {
        List<String> rows = new ArrayList<String>();
        final List<KGLongAudio> audios = new ArrayList<KGLongAudio>();
        for (DetailItem item : items) {
            // An item gets an entry in audios exactly when it gets a row below, so both lists stay
            // the same length and a tapped position indexes both; items matching neither condition
            // are dropped from both.
            if (item.type == 1 || item.type == 2 || item.getAudio() != null) {
                audios.add(item.getAudio());
            }
            if (item.type == 1) {
                rows.add(item.title);
            } else if (item.type == 2) {
                rows.add(item.content);
            } else if (item.getAudio() != null) {
                rows.add(item.getAudio().getAudioKey());
            }
        }
        // Skips the adapter when the page is no longer alive by the time the presenter answers.
        if (isAlive()) {
            listView.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, rows));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Header and intro rows hold whatever getAudio returns for them, and a null
                    // there makes the tap do nothing.
                    if (audios.get(position) != null) {
                        play(audios.get(position));
                    }
                }
            });
        }
    }

    /** Plays a program: the song of its audio key, in its album. */
    private void play(KGLongAudio audio) {
        KGSong song = new KGSong(getSourcePath());
        song.setHashValue(audio.getAudioKey());
        // play is reached only through the presenter, which exists only when the arguments held an
        // album id, so getArguments is not null here.
        String title = getArguments().getString("mTitle");
        // For title "Book" and key "abc" the name is "Book - abc"; with no title it is just "abc".
        song.setDisplayName(TextUtils.isEmpty(title) ? audio.getAudioKey() : title + " - " + audio.getAudioKey());
        song.setAlbumId(audio.getAlbumId());
        PlaybackServiceUtil.playAll(getContext(), new KGSong[]{song}, 0, -1L, getInitiator(), null);
    }

    @Override
    public void onItemsEmpty(List<DetailItem> items) {
        setItems(new ArrayList<DetailItem>());
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showContent() {
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void onScanFinished() {
    }
}
