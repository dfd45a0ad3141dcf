/*
 * Builds the default list from recently played songs when adding songs to a playlist.
 * queryRecentSongs joins recent-play records with file and music rows fetched in batches and drops
 * records whose music is gone. It keeps one entry per song id, deletes the losing duplicate
 * records, runs a fee check and caps the result at 1000. loadDefaultList runs that query on the
 * calling thread. Once prepareMusics calls back, it keeps songs with pay type 1 or a non-zero free
 * flag and hands them to the adapter.
 */
package com.zaltatro.android.mymusic.playlist.addmusictoplaylist;

import android.text.TextUtils;

import com.zaltatro.android.common.constant.SourceTags;
import com.zaltatro.android.common.entity.KGFileForUI;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.entity.RecentPlayRecord;
import com.zaltatro.android.musiccloud.MusicCloudManager;
import com.zaltatro.android.musiccloud.bean.MusicCloudFile;
import com.zaltatro.android.mymusic.localmusic.LocalMetadataParser;
import com.zaltatro.common.base.annotation.FragmentId;
import com.zaltatro.common.entity.AudioQuality;
import com.zaltatro.common.filemanager.dao.KGFileDao;
import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.database.KGMusicDao;
import com.zaltatro.framework.database.RecentPlayDao;
import com.zaltatro.framework.musicfees.feesmgr.FeeCheckManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@FragmentId(id = 235026943)
public class RecentListDefaultFragment extends BaseDefaultMusicFragment {

    @Override
    public void loadDefaultList() {
        super.loadDefaultList();
        emptyTips = "暂无最近播放的儿歌可选，搜索一下试试？";
        final List<KGFileForUI> songs = queryRecentSongs(true);
        final List<KGSong> musicList = new ArrayList<KGSong>(songs.size());
        final List<KGMusic> musics = new ArrayList<KGMusic>(songs.size());
        for (KGFileForUI tempFile : songs) {
            musics.add(tempFile.getMusic());
        }

        // The filter and adapter update run only inside this callback, after prepareMusics has
        // handled the musics list.
        prepareMusics(musics, new Runnable() {
            @Override
            public void run() {
                for (KGMusic music : musics) {
                    // Skips every music that is neither pay type 1 nor carrying a non-zero free
                    // flag; the rest are converted to KGSong.
                    if (!(music.getPayType() == 1 || music.getFreeFlag() != 0)) {
                        continue;
                    }
                    musicList.add(music.toKGSong());
                }
                adapter.setData(musicList);
                adapter.notifyDataSetChanged();
                // The list shows only if at least one song passed the filter.
                showStateView(adapter.getCount() > 0 ? recyclerView : emptyView, false);
            }
        });
    }

    /**
     * With sortByDate false no records are read, so the loop builds nothing and the result is
     * empty; loadDefaultList passes true.
     */
    private List<KGFileForUI> queryRecentSongs(boolean sortByDate) {
        List<KGFileForUI> songs = new ArrayList<KGFileForUI>();

        if (KGLog.isDebugEnabled()) {
            System.currentTimeMillis();
        }

        List<RecentPlayRecord> recentList = new ArrayList<RecentPlayRecord>();
        if (sortByDate) {
            long queryRecentData = System.currentTimeMillis();
            recentList = RecentPlayDao.queryAll();
            KGLog.trace("wwhLogRecent", "recentPlay表拉取数据耗费时间 : ---" + (System.currentTimeMillis() - queryRecentData)
                    + "拉取数量：" + (recentList == null ? -1 : recentList.size()));
        }

        // Parallel arrays: index i holds the music id and file id of record i, so both lookups
        // below stay aligned with that record.
        long[] songIds = new long[recentList.size()];
        long[] fileIds = new long[recentList.size()];
        for (int i = 0; i < recentList.size(); i++) {
            songIds[i] = recentList.get(i).getMusicId();
            fileIds[i] = recentList.get(i).getFileId();
        }

        long startQueryFileTime = System.currentTimeMillis();
        List<KGFile> files = KGFileDao.queryByIds(fileIds);
        KGLog.trace("wwhLogRecent", "拉取file表耗费时间： --------- :" + (System.currentTimeMillis() - startQueryFileTime));

        long startQueryTime = System.currentTimeMillis();
        // Files fetched by id in one query are indexed by file id. A null result leaves the map
        // empty, and every file is then rebuilt from its music.
        Map<Long, KGFile> fileMap = new HashMap<Long, KGFile>();
        if (files != null) {
            for (KGFile tFile : files) {
                fileMap.put(tFile.getFileId(), tFile);
            }
        }

        Map<Long, KGMusic> songMap = KGMusicDao.getKGMusicByIds(songIds);

        // checkMap holds the entry kept per song id and checkIndexMap its slot in songs.
        // fileIdsNeedDelete gathers the file ids of duplicate records that lose.
        Map<Long, KGFileForUI> checkMap = new HashMap<Long, KGFileForUI>();
        Map<Long, Integer> checkIndexMap = new HashMap<Long, Integer>();
        List<Long> fileIdsNeedDelete = new ArrayList<Long>();

        KGLog.trace("wwhLogRecent", "总表耗费时间： --------- :" + (System.currentTimeMillis() - startQueryTime));

        long startGenUiBeanTime = System.currentTimeMillis();
        for (int i = 0; i < recentList.size(); i++) {
            KGFile file = fileMap.get(new Long(fileIds[i]));
            KGMusic song = songMap.get(new Long(songIds[i]));
            // A record whose music row is gone is deleted from the recent table and skipped. A
            // missing file alone is instead rebuilt from the music's high-quality info.
            if (song == null) {
                KGLog.trace("BLUE", "in Recent list fragment, got null file or music, file is null ?" + (file == null)
                        + " music is null ? " + (song == null));
                RecentPlayDao.deleteByMusicId(recentList.get(i).getMusicId());
                continue;
            }

            if (file == null) {
                file = song.createKGFile(song.getQualityInfo(AudioQuality.QUALITY_HIGH));
            }

            // Every entry gets the recent-play source values before its display name and path are
            // taken from the file.
            song.setSourcePath(recentList.get(i).getSourcePath());
            song.setSourceType(1005);
            song.setSourceTag(SourceTags.RECENT_PLAY);
            song.fromType = 1005;

            song.setDisplayName(file.getDisplayName());
            song.setFilePath(file.getFilePath());

            // Cloud songs take hash, bitrate, extension and file name from the cloud file. The
            // name has "." plus the extension removed, so "song.mp3" with extension mp3 becomes
            // "song".
            if (MusicCloudManager.getInstance().isCloudMusic(song)) {
                MusicCloudFile cloudFile = MusicCloudManager.getInstance().getCloudFile(song.getHash(), song.getSongId());
                if (cloudFile != null && cloudFile.getCloudInfo() != null) {
                    song.setHash(cloudFile.getHash());
                    song.setBitrate(cloudFile.getBitrate());
                    song.setExtension(cloudFile.getCloudInfo().getExtension());
                    song.setFileName(cloudFile.getFileName().replace("." + cloudFile.getCloudInfo().getExtension(), ""));
                }
            }

            // 元数据缺失时从文件重新解析
            if (TextUtils.isEmpty(file.getTrackName()) || TextUtils.isEmpty(file.getArtistName()) || TextUtils.isEmpty(file.getAlbumName())
                    || TextUtils.isEmpty(file.getAlbumArtist()) || TextUtils.isEmpty(file.getYear()) || TextUtils.isEmpty(file.getGenre())) {
                // Any one of the six fields being empty triggers a parse that fills them on this
                // file.
                LocalMetadataParser.fill(file.getDisplayName(), file.getFilePath(), file);
            }

            KGFileForUI fileForUi = new KGFileForUI(file);
            fileForUi.setPlayCount(recentList.get(i).getPlayCount());
            fileForUi.setRecordSource(recentList.get(i).getSourcePath());
            fileForUi.setFromSource(1005);
            fileForUi.setMusic(KGMusic.copyOf(song));
            fileForUi.setPagePath("/搜索添加歌曲最近播放");
            fileForUi.setBitrate(song.getBitrate());
            fileForUi.setDuration(song.getDuration());
            fileForUi.setFlag(recentList.get(i).getFlag());

            // Extensions are synced one way per entry. The item takes the music's extension when
            // it has none. Otherwise, a set item extension fills an empty music extension. When
            // both are empty or both are set, nothing changes.
            if (TextUtils.isEmpty(fileForUi.getExtension()) && !TextUtils.isEmpty(song.getExtension())) {
                fileForUi.setExtension(song.getExtension());
            } else if (!TextUtils.isEmpty(fileForUi.getExtension()) && TextUtils.isEmpty(fileForUi.getMusic().getExtension())) {
                fileForUi.getMusic().setExtension(fileForUi.getExtension());
            }

            fileForUi.setPlayTime(recentList.get(i).getPlayTime());
            fileForUi.setModuleType(1005);
            if (!sortByDate) {
                // Merge mode: an entry whose song id is already in songs replaces it in place,
                // keeping the earlier play time when that time is positive; new ids are appended.
                boolean foundFile = false;
                for (int j = 0; j < songs.size(); j++) {
                    if (fileForUi.getMusic().getSongId() == songs.get(j).getMusic().getSongId()) {
                        long origin = songs.get(j).getPlayTime();
                        if (origin > 0) {
                            fileForUi.setPlayTime(origin);
                        }
                        songs.set(j, fileForUi);
                        foundFile = true;
                        break;
                    }
                }
                if (!foundFile) {
                    songs.add(fileForUi);
                }
            } else {
                // Dedup by song id in record order: the first occurrence fixes the slot, and a
                // later record of the same song wins only with a strictly later play time.
                // Example: song 7 is kept at slot 2 with play time 100. A record with 200 queues
                // the old file id for deletion and takes slot 2. A record with 100 queues its own
                // file id instead.
                if (checkMap.containsKey(song.getSongId())) {
                    if (checkMap.get(song.getSongId()).getPlayTime() >= fileForUi.getPlayTime()) {
                        fileIdsNeedDelete.add(file.getFileId());
                    } else {
                        fileIdsNeedDelete.add(checkMap.get(song.getSongId()).getFileId());
                        checkMap.remove(song.getSongId());
                        checkMap.put(song.getSongId(), fileForUi);
                        songs.set(checkIndexMap.get(song.getSongId()), fileForUi);
                    }
                } else {
                    checkMap.put(song.getSongId(), fileForUi);
                    checkIndexMap.put(song.getSongId(), songs.size());
                    songs.add(fileForUi);
                }
            }
        }

        KGLog.trace("wwhLogRecent", "生成fileForUI耗费时间： --------- :" + (System.currentTimeMillis() - startGenUiBeanTime));

        long timePlayStartTime = System.currentTimeMillis();
        // Play counts are filled for the deduplicated list.
        RecentPlayDao.fillPlayCounts(songs);

        KGLog.trace("wwhLogRecent",
                "获取播放次数耗费时间： --------- :" + (System.currentTimeMillis() - timePlayStartTime) + "---数量："
                        + songs.size());

        long startReduceRecentTime = System.currentTimeMillis();

        // The fee check runs on the whole list before it is trimmed.
        FeeCheckManager.Request iResult = FeeCheckManager.getInstance().buildRequest(songs);
        iResult.execute(false);

        if (sortByDate) {

            // Losing duplicates are removed from the recent table in one batch call; nothing is
            // deleted when there were none.
            if (fileIdsNeedDelete.size() > 0) {
                long[] temp = new long[fileIdsNeedDelete.size()];
                for (int i = 0; i < fileIdsNeedDelete.size(); i++) {
                    temp[i] = fileIdsNeedDelete.get(i);
                }
                RecentPlayDao.deleteByFileIds(temp);
            }

        }

        KGLog.trace("wwhLogRecent",
                "从recent表中删除重复数据耗费时间： --------- :" + (System.currentTimeMillis() - startReduceRecentTime));

        long startSortTime = System.currentTimeMillis();
        KGLog.trace("wwhLogRecent", "排序耗费时间： --------- :" + (System.currentTimeMillis() - startSortTime));


        // Trims to the first 1000 entries, removing from the end so earlier indices don't shift; a
        // list of 1200 loses indices 1199 down to 1000.
        if (songs.size() > 1000) {
            for (int i = songs.size() - 1; i >= 1000; i--) {
                songs.remove(i);
            }
        }

        if (KGLog.isDebugEnabled()) {
            KGLog.debug("BLUE", "time used in quering recent play list: " + (System.currentTimeMillis() - startSortTime));
            for (KGFileForUI file : songs) {
                KGLog.trace("wwhLogRecent", "歌曲：" + file.getMusic().getSongName() + "--播放次数:" + file.getPlayCount());
            }
        }

        if (KGLog.DEBUG) {
            KGLog.debug("xutaici_test-1", "" + System.currentTimeMillis());
        }

        KGLog.trace("wwhLogRecent",
                "单次处理耗费总时长 :" + (System.currentTimeMillis() - startSortTime) + "--最终数量：" + songs.size());
        return songs;
    }

}
