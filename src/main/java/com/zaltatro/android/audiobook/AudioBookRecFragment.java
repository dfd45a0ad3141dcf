package com.zaltatro.android.audiobook;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zaltatro.android.audiobook.contract.detail.DetailView;
import com.zaltatro.android.audiobook.detail.AudiobookDetailPresenter;
import com.zaltatro.android.audiobook.entity.AudiobookAlbum;
import com.zaltatro.android.audiobook.entity.DetailItem;
import com.zaltatro.android.audiobook.navigation.AudiobookNavigator;
import com.zaltatro.android.common.delegate.DelegateFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The audiobook recommendation page; its arguments (AudiobookNavigator's keys) name the tag or album it opens on.
 * Opened on an album it shows the album's detail as AudiobookDetailPresenter builds it: one row a header, the
 * intro, and each program (free and latest) by its audio key.
 */
public class AudioBookRecFragment extends DelegateFragment implements DetailView {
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
        int albumId = getArguments() == null ? 0 : getArguments().getInt(AudiobookNavigator.KEY_ALBUM_ID);
        if (albumId > 0) {
            presenter = new AudiobookDetailPresenter(this);
            presenter.loadDetailItems(new AudiobookAlbum(albumId, 0, PAGE_SIZE));
        }
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.release();
        }
        super.onDestroyView();
    }

    @Override
    public void setItems(List<DetailItem> items) {
        List<String> rows = new ArrayList<String>();
        for (DetailItem item : items) {
            if (item.type == 1) {
                rows.add(item.title);
            } else if (item.type == 2) {
                rows.add(item.content);
            } else if (item.getAudio() != null) {
                rows.add(item.getAudio().getAudioKey());
            }
        }
        if (isAlive()) {
            listView.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, rows));
        }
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
