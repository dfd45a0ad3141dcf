package com.zaltatro.android.app.additionalui.menupanel;

import android.content.Context;

import com.zaltatro.common.statistics.reporter.EasyTraceReporter;
import com.zaltatro.common.utils.FavoriteManager;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask;

/**
 * Fills the menu panel from the player: whether the song plays, whether it is in "我喜欢" and how
 * far it has played.
 */
public class MenuPanelController {
    private final MenuPanel panel;
    private boolean enabled = true;

    public MenuPanelController(Context context, MenuPanel panel) {
        this.panel = panel;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void refresh() {
        if (!enabled) {
            return;
        }
        panel.setPlaying(PlaybackServiceUtil.isPlaying());
        KGMusicWrapper current = PlaybackServiceUtil.getCurKGMusicWrapper();
        panel.setFavorited(current != null && FavoriteManager.isFavorite(current.getHashValue(), current.getMixId()));
        long duration = PlaybackServiceUtil.getDuration();
        panel.setProgressValue(duration > 0 ? PlaybackServiceUtil.getCurrentPosition() * 1000f / duration : 0);
    }

    /** Reports what the user did in the panel (such as "长按收藏"), as the playing bar's clicks are reported. */
    public void notifyAction(String action) {
        EasyTraceTask task = new EasyTraceTask(EasyTraceEvents.PLAYING_BAR_CLICK);
        task.setFt(action);
        EasyTraceReporter.report(task);
    }
}
