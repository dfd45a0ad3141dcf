package com.zaltatro.framework.musicfees.feesmgr;

import android.text.TextUtils;

import com.zaltatro.android.common.entity.KGFileForUI;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.framework.musicfees.MusicFeeUtils;
import com.zaltatro.framework.musicfees.fee.FeeInfoHelper;
import com.zaltatro.framework.musicfees.feecheck.FeeCheckListener;
import com.zaltatro.framework.service.entity.KGMusicWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Checks songs' fees before a page lists or plays them: each song takes the fee answer kept for the
 * run (FeesCache, by hash) as its pay type, and a song whose pay type the user holds no right to is
 * marked as a fee song. A song is never marked free or bought here.
 */
public class FeeCheckManager {
    private static final FeeCheckManager INSTANCE = new FeeCheckManager();

    private final List<FeeCheckListener> listeners = new CopyOnWriteArrayList<>();

    public static FeeCheckManager getInstance() {
        return INSTANCE;
    }

    public void addListener(FeeCheckListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(FeeCheckListener listener) {
        listeners.remove(listener);
    }

    /** A check over a list page's rows; each row is marked by the result. */
    public Request buildRequest(List<KGFileForUI> songs) {
        return new Request(songs == null ? new ArrayList<KGFileForUI>() : songs, null);
    }

    /** A check of one song about to play. */
    public Request createRequest(KGMusicWrapper wrapper) {
        List<KGMusic> musics = new ArrayList<>();
        if (wrapper != null && wrapper.getKGMusic() != null) {
            musics.add(wrapper.getKGMusic());
        }
        Request request = new Request(null, musics);
        request.wrapper = wrapper;
        return request;
    }

    public static class Request {
        private final List<KGFileForUI> rows;
        private final List<KGMusic> musics;
        private KGMusicWrapper wrapper;

        Request(List<KGFileForUI> rows, List<KGMusic> musics) {
            this.rows = rows;
            this.musics = musics;
        }

        /** A song played from outside the pages tells the user when it is a fee song. */
        public void execute() {
            execute(true);
        }

        /** Returns how many songs are fee songs; showTip tells the user when there are any. */
        public int execute(boolean showTip) {
            int feeSongs = 0;
            if (rows != null) {
                for (KGFileForUI row : rows) {
                    boolean fee = check(row == null ? null : row.getKgMusic());
                    if (row != null) {
                        row.setFeeSong(fee);
                    }
                    feeSongs += fee ? 1 : 0;
                }
            }
            if (musics != null) {
                for (KGMusic music : musics) {
                    feeSongs += check(music) ? 1 : 0;
                }
            }
            if (wrapper != null) {
                for (FeeCheckListener listener : INSTANCE.listeners) {
                    listener.onFeeCheck(feeSongs == 0, wrapper, FeeInfoHelper.getFeeInfo(wrapper.getKGMusic()));
                }
            }
            if (showTip && feeSongs > 0) {
                ToastUtils.show(KGCommonApplication.getContext(), "该歌曲为付费歌曲");
            }
            return feeSongs;
        }

        private static boolean check(KGMusic music) {
            if (music == null) {
                return false;
            }
            if (!TextUtils.isEmpty(music.getHash())) {
                Integer kept = FeesCache.getInstance().get(music.getHash());
                if (kept != null) {
                    music.setPayType(kept);
                }
            }
            return !MusicFeeUtils.isPlayable(music.getPayType());
        }
    }
}
