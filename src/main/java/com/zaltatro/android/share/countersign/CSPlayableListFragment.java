/*
 * onCreateView returns a bare ListView. onViewCreated reads the shared songs from the arguments,
 * lists their display names and, on a tap, hands the whole queue to playback starting at the
 * tapped position. The listener keeps the same list the names were built from, so row positions
 * match queue positions.
 */
package com.zaltatro.android.share.countersign;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The songs that a countersign code shares (a played queue, "musics_data"), under the list's name
 * ("playlist_name"); a tap plays them all from that song.
 */
public class CSPlayableListFragment extends DelegateFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new ListView(inflater.getContext());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments count as an empty bundle, so the page shows an empty list instead of
        // failing.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        // A value under "musics_data" that is absent or not a List gives an empty list, and
        // element types are not checked by this cast.
        final List<KGMusic> songs = args.getSerializable("musics_data") instanceof List
                ? (List<KGMusic>) args.getSerializable("musics_data") : new ArrayList<KGMusic>();
        ListView list = (ListView) view;
        List<String> names = new ArrayList<>();
        for (KGMusic song : songs) {
            names.add(song.getDisplayName());
        }
        list.setAdapter(new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                // For example, tapping row 2 of five songs queues all five and starts at the
                // third.
                PlaybackServiceUtil.playAll(getContext(), songs.toArray(new KGMusic[0]), position, -1L,
                        Initiator.create(getPageKey()), getContext().getMusicFeesDelegate());
            }
        });
    }
}
