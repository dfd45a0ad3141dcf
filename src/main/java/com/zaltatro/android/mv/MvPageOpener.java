package com.zaltatro.android.mv;

import android.os.Bundle;
import android.text.TextUtils;

import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.entity.MV;
import com.zaltatro.android.mymusic.playlist.mv.data.RecentMvHelper;
import com.zaltatro.common.base.ActivityLauncher;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the MV playback page on a list of MVs, or on the MVs of a list of songs, starting at the
 * given position. The page gets the current hash under the keys of the other MV page, and the
 * hashes and names of the whole list, the source and the entry type.
 */
public class MvPageOpener {

    public void openSongMvs(List<KGSong> songs, String source, int position, int fromType) {
        ArrayList<String> hashes = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        for (KGSong song : songs) {
            hashes.add(song == null ? null : song.getMvHash());
            names.add(song == null ? null : song.getDisplayName());
        }
        open(hashes, names, source, position, fromType);
    }

    /** The MV at position, the one the page opens with, is recorded in the played history. */
    public void openMvList(List<MV> videoList, String source, int position, int fromType) {
        // The web pages, the comments and the pushes give an MV's hash and name as hash and name.
        for (MV mv : videoList) {
            if (mv != null && TextUtils.isEmpty(mv.getMvHash())) {
                mv.setMvHash(mv.getHash());
            }
            if (mv != null && TextUtils.isEmpty(mv.getMvName())) {
                mv.setMvName(mv.getName());
            }
        }
        if (position >= 0 && position < videoList.size()) {
            RecentMvHelper.save(videoList.get(position));
        }
        ArrayList<String> hashes = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        for (MV mv : videoList) {
            hashes.add(mv == null ? null : mv.getMvHash());
            names.add(mv == null ? null : mv.getMvName());
        }
        open(hashes, names, source, position, fromType);
    }

    private void open(ArrayList<String> hashes, ArrayList<String> names, String source, int position, int fromType) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("mv_hash_list", hashes);
        bundle.putStringArrayList("mv_name_list", names);
        bundle.putInt("mv_position", position);
        bundle.putString("out_mv_hash", position < hashes.size() ? hashes.get(position) : null);
        bundle.putString("relative_mv_source", source);
        bundle.putBoolean("is_from_relative_mv", true);
        bundle.putInt("mv_from_type", fromType);
        ActivityLauncher.startFragment(MVPlaybackFragment.class, bundle, true);
    }
}
