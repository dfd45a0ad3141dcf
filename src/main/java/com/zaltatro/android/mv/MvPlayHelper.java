package com.zaltatro.android.mv;

import android.text.TextUtils;

import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.entity.MV;
import com.zaltatro.common.base.AbsFrameworkFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays MVs from the pages that offer them: one MV, a list from a position, or a queue that
 * starts at a chosen item, through the MV playback page. An MV opened from a comment takes the
 * comment as its source.
 */
public class MvPlayHelper {
    private final AbsFrameworkFragment fragment;
    private boolean fromComment;
    private boolean fromSearch;

    public MvPlayHelper() {
        this(null);
    }

    public MvPlayHelper(AbsFrameworkFragment fragment) {
        this.fragment = fragment;
    }

    public void setFromComment(boolean fromComment) {
        this.fromComment = fromComment;
    }

    public void setFromSearch(boolean fromSearch) {
        this.fromSearch = fromSearch;
    }

    /** The list turned so that it starts at the item at index; the items before it follow. */
    public static ArrayList<MV> buildQueue(List<MV> list, int index) {
        ArrayList<MV> queue = new ArrayList<>(list.size());
        int start = index < 0 || index >= list.size() ? 0 : index;
        queue.addAll(list.subList(start, list.size()));
        queue.addAll(list.subList(0, start));
        return queue;
    }

    /**
     * The list turned so that it starts at the MV of the given name (or hash, as the favourites give it), when the
     * list holds one.
     */
    public static ArrayList<MV> buildPlayList(List<MV> list, String mvName) {
        for (int i = 0; i < list.size(); i++) {
            MV mv = list.get(i);
            if (mv != null && !TextUtils.isEmpty(mvName)
                    && (mvName.equals(mv.getMvName()) || mvName.equals(mv.getHash()))) {
                return buildQueue(list, i);
            }
        }
        return new ArrayList<>(list);
    }

    public void play(MV mv, int fromType) {
        ArrayList<MV> list = new ArrayList<>();
        list.add(mv);
        String source = fromComment ? "评论" : mv.getSource();
        playMvList(list, source, 0, source, fromType);
    }

    public void play(List<MV> list, String sourcePath, int position, String source, int fromType) {
        playMvList(list, sourcePath, position, source, fromType);
    }

    public void playMvs(List<MV> list, String sourcePath, int position, String source, int fromType) {
        playMvList(list, sourcePath, position, source, fromType);
    }

    public void playMvQueue(List<MV> queue, String sourcePath, int position, String source, int fromType) {
        playMvList(queue, sourcePath, position, source, fromType);
    }

    /**
     * Opens the playback page on the list (which records the MV it starts with in the played
     * history); an empty list or a position past its end opens nothing.
     */
    public void playMvList(List<MV> list, String sourcePath, int position, String source, int fromType) {
        if (list == null || position < 0 || position >= list.size()) {
            return;
        }
        new MvPageOpener().openMvList(list, TextUtils.isEmpty(source) ? sourcePath : source, position, fromType);
    }

    /** Opens the playback page on the MVs of the songs, from the song at position. */
    public void playMv(List<KGSong> songs, String sourcePath, int position, int fromType) {
        if (songs == null || position < 0 || position >= songs.size()) {
            return;
        }
        new MvPageOpener().openSongMvs(songs, sourcePath, position, fromType);
    }
}
