package com.zaltatro.framework.musicfees.feesmgr;

import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.entity.LocalMusic;
import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.framework.musicfees.MusicFeeUtils;
import com.zaltatro.framework.musicfees.feesmgr.entity.FeesResult;

import java.util.List;

/**
 * The main screen's fee state: init starts the fee answers of this run afresh and the sync of
 * bought songs; refresh drops the answers kept so far (after a login or a purchase), so that every
 * song is asked about again. Nothing here lets a song pass unpaid.
 */
public class FeesManager {
    private static final FeesManager INSTANCE = new FeesManager();

    public static FeesManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        FeesCache.getInstance().load();
        FeesSyncManager.getInstance().start();
    }

    public void refresh() {
        FeesCache.getInstance().load();
    }

    /** The fee request of a local song, by its hash. */
    public FeesRequest forMusic(LocalMusic music) {
        return new FeesRequest(music == null ? null : music.getHashValue());
    }

    /** The fee request of a list's song, by its hash; executed, it writes the pay type and privilege on the song. */
    public FeesRequest query(final com.zaltatro.android.common.entity.KGMusic music) {
        return new FeesRequest(music == null ? null : music.getHashValue()).setCallback(new FeesRequest.Callback() {
            @Override
            public void onResult(com.zaltatro.framework.musicfees.feesmgr.entity.FeesResult result) {
                if (music != null) {
                    music.setPayType(result.getPayType());
                    music.setPrivilege(result.getPrivilege());
                }
            }
        });
    }

    /** The fee request of a list's file: its song's. */
    public FeesRequest createRequest(com.zaltatro.android.common.entity.KGFileForUI file) {
        return query(file == null ? null : file.getKgMusic());
    }

    /** The fee answers of downloaded files; query writes them on the files. */
    public FilesQuery forFiles(List<KGFile> files) {
        return new FilesQuery(files);
    }

    /** The fee answers of a list's songs; refresh writes them on the songs. */
    public SongsQuery with(List<KGSong> songs) {
        return new SongsQuery(songs);
    }

    /** The fee answer of one song; request writes it on the song. */
    public SongsQuery with(KGSong song) {
        return new SongsQuery(java.util.Collections.singletonList(song));
    }

    /**
     * Counts a batch against the VIP download quota: freeCount, the songs whose fee answer is free
     * (or that have none); usedCount, the batch's fee songs, which the download would take from
     * the quota. The quality is the one asked to download in.
     */
    public com.zaltatro.framework.musicfees.result.FeesCheckResult calculate(
            List<? extends com.zaltatro.common.fees.core.FeesWrapper<?>> songs,
            com.zaltatro.framework.musicfees.FeesVipInfo info, int quality) {
        com.zaltatro.framework.musicfees.result.FeesCheckResult result = new com.zaltatro.framework.musicfees.result.FeesCheckResult();
        if (songs != null) {
            for (com.zaltatro.common.fees.core.FeesWrapper<?> song : songs) {
                if (getFeesType(song.getFeesEntity()) == MusicFeeUtils.FEE_FREE) {
                    result.freeCount++;
                } else {
                    result.usedCount++;
                }
            }
        }
        return result;
    }

    /** The fee type of a fee answer; no answer counts as free. */
    public int getFeesType(com.zaltatro.common.media.entity.fees.AlbumFeesEntity entity) {
        return entity == null ? MusicFeeUtils.FEE_FREE : entity.getFeeType();
    }

    /** The fee code that a purchase reports: the fee type the dialog was shown for (free when unknown). */
    public int getFeeCode(int feesType) {
        return feesType < 0 ? MusicFeeUtils.FEE_FREE : feesType;
    }

    /**
     * Told of each answer once it stands on its song. With refreshPlayer a fee refresh playback
     * event follows, so that the player page works the playing song's fee state out again.
     */
    public static class Callback {
        private final boolean refreshPlayer;

        public Callback(boolean refreshPlayer) {
            this.refreshPlayer = refreshPlayer;
        }

        public void onResult(KGSong song, FeesResult result) {
            if (refreshPlayer) {
                de.greenrobot.event.EventBus.getDefault().post(
                        new com.zaltatro.common.playback.event.PlaybackEvent(com.zaltatro.common.playback.event.PlaybackEvent.TYPE_FEE_REFRESH));
            }
        }
    }

    public static class SongsQuery {
        private final List<KGSong> songs;

        SongsQuery(List<KGSong> songs) {
            this.songs = songs;
        }

        /** Sets each song's pay type and privilege from its answer; online: not only kept ones. */
        public void refresh(boolean online) {
            request(online, null);
        }

        /** Sets each song's pay type, privilege and pay info (its pay type) from its answer; the callback hears each. */
        public void request(boolean online, final Callback callback) {
            for (final KGSong song : songs) {
                if (song == null) {
                    continue;
                }
                FeesRequest request = new FeesRequest(song.getHashValue());
                if (!online) {
                    request.asLocal();
                }
                request.setCallback(new FeesRequest.Callback() {
                    @Override
                    public void onResult(FeesResult result) {
                        song.setPayType(result.getPayType());
                        song.setPrivilege(result.getPrivilege());
                        song.setPayInfo(String.valueOf(result.getPayType()));
                        if (callback != null) {
                            callback.onResult(song, result);
                        }
                    }
                }).execute();
            }
        }
    }

    public static class FilesQuery {
        private final List<KGFile> files;

        FilesQuery(List<KGFile> files) {
            this.files = files;
        }

        /** Sets each file's pay type, privilege and charge (1: not free) from its answer; online: not only kept ones. */
        public void query(boolean online) {
            if (files == null) {
                return;
            }
            for (final KGFile file : files) {
                if (file == null) {
                    continue;
                }
                FeesRequest request = new FeesRequest(file.getHashValue());
                if (!online) {
                    request.asLocal();
                }
                request.setCallback(new FeesRequest.Callback() {
                    @Override
                    public void onResult(FeesResult result) {
                        file.setPayType(result.getPayType());
                        file.setPrivilege(result.getPrivilege());
                        file.setCharge(result.getPayType() == MusicFeeUtils.FEE_FREE ? 0 : 1);
                    }
                }).execute();
            }
        }
    }
}
