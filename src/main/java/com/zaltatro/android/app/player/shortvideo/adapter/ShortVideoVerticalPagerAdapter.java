package com.zaltatro.android.app.player.shortvideo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.zaltatro.android.app.player.shortvideo.entity.SvVideoInfoEntity;
import com.zaltatro.android.app.player.shortvideo.fragment.ShortVideoVerticalPlayerFragment;
import com.zaltatro.android.app.player.shortvideo.settings.SliceDataManager;
import com.zaltatro.android.app.player.shortvideo.settings.SvDataCache;
import com.zaltatro.android.app.player.shortvideo.settings.SvPlayTrackManager;
import com.zaltatro.android.app.player.shortvideo.settings.VideoIdCollector;
import com.zaltatro.android.app.player.shortvideo.util.SvTypeUtil;
import com.zaltatro.babu.widget.VerticalViewPager;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.database.PlayHistoryDao;
import com.zaltatro.svplayer.api.MediaDownload;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The player page's vertical pager of short videos: one ShortVideoVerticalPlayerFragment a video.
 * Only the page in front plays (while playing is allowed: not paused, not left); a page left keeps
 * where its video was (SvDataCache), and each video that starts joins the song's play track and
 * the user's play history.
 */
public class ShortVideoVerticalPagerAdapter extends FragmentStatePagerAdapter {

    private static final String TAG = "ShortVideoPagerAdapter";

    private final List<SvVideoInfoEntity.DataBean> data = new ArrayList<>();
    private final SparseArray<ShortVideoVerticalPlayerFragment> pages = new SparseArray<>();
    private final Set<Integer> prepared = new HashSet<>();
    private ShortVideoVerticalPlayerFragment current;
    private boolean paused;
    private boolean exited = true;
    private boolean needReload;
    private boolean trackComplete;

    public ShortVideoVerticalPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        ShortVideoVerticalPlayerFragment page = new ShortVideoVerticalPlayerFragment();
        page.setDataBean(data.get(position));
        return page;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ShortVideoVerticalPlayerFragment page = (ShortVideoVerticalPlayerFragment) super.instantiateItem(container, position);
        pages.put(position, page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (pages.get(position) == object) {
            pages.remove(position);
        }
        if (current == object) {
            current = null;
        }
        ((ShortVideoVerticalPlayerFragment) object).stop();
        super.destroyItem(container, position, object);
    }

    /** A page stays where its video still is; one whose video left the list is made again. */
    @Override
    public int getItemPosition(Object object) {
        int index = data.indexOf(((ShortVideoVerticalPlayerFragment) object).getDataBean());
        return index < 0 ? POSITION_NONE : index;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        ShortVideoVerticalPlayerFragment page = (ShortVideoVerticalPlayerFragment) object;
        if (page != current) {
            leave(current);
            current = page;
            if (!exited && !paused) {
                playCurrent();
            }
        }
    }

    /** The page left keeps where its video was and stops. */
    private void leave(ShortVideoVerticalPlayerFragment page) {
        if (page != null && page.getDataBean() != null) {
            SvDataCache.getInstance().putPosition(page.getDataBean().video_id, page.getCurrentPosition());
            page.stop();
        }
    }

    private void playCurrent() {
        if (current == null) {
            return;
        }
        SvVideoInfoEntity.DataBean video = current.getDataBean();
        current.play(video == null ? 0 : SvDataCache.getInstance().getPosition(video.video_id));
        if (video != null) {
            SliceDataManager manager = SliceDataManager.getInstance();
            manager.setStartPlayTime(manager.getThemeId(), video.getLineNumber(), System.currentTimeMillis());
            SvPlayTrackManager.getInstance().add(video);
            VideoIdCollector.getInstance().record(video.video_id);
            PlayHistoryDao.addPlayHistory(EnvironmentHelper.getUserId(), video.video_id);
        }
        needReload = false;
    }

    public int getDataSize() {
        return data.size();
    }

    public void setData(List<SvVideoInfoEntity.DataBean> videos) {
        if (videos != data) {
            data.clear();
            data.addAll(videos);
        }
        notifyDataSetChanged();
    }

    public Fragment getCurrentFragment() {
        return current;
    }

    public SvVideoInfoEntity.DataBean getCurrentDataBean() {
        return current == null ? null : current.getDataBean();
    }

    /** The song stopped: the video waits. */
    public void pause() {
        paused = true;
        if (current != null) {
            current.pause();
        }
    }

    public void resume() {
        paused = false;
        if (current != null && !exited) {
            if (current.hasVideo()) {
                current.resume();
            } else {
                playCurrent();
            }
        }
    }

    public void seekTo(int ms) {
        if (current != null) {
            current.seekTo(ms);
        }
    }

    /** The play track's last video ended. */
    public void setTrackComplete(boolean trackComplete) {
        this.trackComplete = trackComplete;
    }

    /**
     * The user swipes off the page showing videoId; startPlayTime is when its line's video
     * started (0 unknown), logged with the time watched.
     */
    public void onVideoSwitch(String videoId, long startPlayTime, int dataType) {
        trackComplete = false;
        if (KGLog.DEBUG) {
            KGLog.debug(TAG, "onVideoSwitch videoId=" + videoId + " type=" + dataType
                    + " watched=" + (startPlayTime > 0 ? System.currentTimeMillis() - startPlayTime : 0));
        }
    }

    /** The next slice's first video gets its page at index ahead of time (changeRow: in place of the one there). */
    public void preCreatePlayerView(VerticalViewPager pager, SvVideoInfoEntity.DataBean video, int index, boolean changeRow) {
        if (video == null || index < 0 || index > data.size() || data.contains(video)) {
            return;
        }
        if (changeRow && index < data.size() && index != pager.getCurrentItem()) {
            data.set(index, video);
        } else {
            data.add(index, video);
        }
        notifyDataSetChanged();
        if (!TextUtils.isEmpty(video.getUrl()) && TextUtils.isEmpty(MediaDownload.getDownloadFinishFilePath(video.getUrl()))) {
            MediaDownload.getProxy().preDownload(video.getUrl(), null, -1L, -1, false);
        }
    }

    /** The publishers' live rooms changed: each page shows its live preview or its video. */
    public void notifyLiveInfoChanged() {
        for (int i = 0; i < pages.size(); i++) {
            ShortVideoVerticalPlayerFragment page = pages.valueAt(i);
            page.setLiveMode(page.getDataBean() != null && page.getDataBean().room_id > 0);
        }
    }

    public boolean isPrepared(int position) {
        return prepared.contains(position);
    }

    /** The page at position loads its video ahead, from where it was left. */
    public void prepareItem(int position) {
        prepared.add(position);
        ShortVideoVerticalPlayerFragment page = pages.get(position);
        if (page != null && page != current && position < data.size()) {
            page.setDataBean(data.get(position));
        }
    }

    /** The list in the pager plays: the page that the pager shows (or is set to next) starts. */
    public void startPlay(VerticalViewPager pager, List<SvVideoInfoEntity.DataBean> videos, int state) {
        exited = false;
        trackComplete = false;
        if (!videos.equals(data)) {
            setData(videos);
        }
        if (current != null && data.indexOf(current.getDataBean()) == pager.getCurrentItem() && !paused) {
            current.stop();
            playCurrent();
        }
    }

    /** Every page's video stops and is let go. */
    public void stopAndRelease() {
        for (int i = 0; i < pages.size(); i++) {
            pages.valueAt(i).stop();
        }
        prepared.clear();
    }

    public void destroy() {
        stopAndRelease();
        data.clear();
        pages.clear();
        current = null;
        notifyDataSetChanged();
    }

    /** The short-video mode closes: nothing plays until the next startPlay. */
    public void exit() {
        exited = true;
        stopAndRelease();
    }

    public void reset() {
        trackComplete = false;
        prepared.clear();
    }

    /** The song changed: its videos are loaded anew, and the old song's go. */
    public void onMetaChanged() {
        stopAndRelease();
        needReload = true;
        data.clear();
        notifyDataSetChanged();
    }

    /** The videos were reset: the page shown loads its video again when it plays. */
    public void onReset() {
        needReload = true;
    }

    /** The player page went to the back. */
    public void onPause() {
        if (current != null) {
            current.pause();
        }
    }

    public void setNeedReload(boolean needReload) {
        this.needReload = needReload;
    }

    /** A page holds a loaded video (playing or paused). */
    public boolean hasPlayingVideo() {
        return current != null && current.hasVideo();
    }

    /** The page shown is about to change (notify: with the song): its video stops where it is. */
    public void onSwitch(boolean notify) {
        leave(current);
        if (notify) {
            prepared.clear();
        }
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /** The page shows the short videos again: the shown video goes on, or starts again once it needs a reload. */
    public void resumePlayback() {
        if (current == null || exited || paused) {
            return;
        }
        if (needReload || !current.hasVideo()) {
            current.stop();
            playCurrent();
        } else {
            current.resume();
        }
    }

    public boolean isVideoPlaying() {
        return current != null && current.isPlaying();
    }

    /** The video shown came from the play track and is still on. */
    public boolean isPlayingTrackSv() {
        SvVideoInfoEntity.DataBean video = getCurrentDataBean();
        return video != null && video.isFromPlayTrack && !trackComplete && hasPlayingVideo();
    }

    /** The video shown is a slice's own video (not of the play track, not an MV) and is still on. */
    public boolean isPlayingNormalVideo() {
        SvVideoInfoEntity.DataBean video = getCurrentDataBean();
        return video != null && !video.isFromPlayTrack && !SvTypeUtil.isMv(video.dataType) && hasPlayingVideo();
    }
}
