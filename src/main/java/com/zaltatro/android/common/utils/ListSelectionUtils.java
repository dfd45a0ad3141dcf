package com.zaltatro.android.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.zaltatro.android.child.R;
import com.zaltatro.common.utils.DisplayUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * Closes a song row's expanded menu. The adapter rebinds the row without its menu; the row counts
 * as animating until the main thread has handled the rebind, then the callback runs (so a menu action
 * starts only after the row has closed) and the refresh callback lets sticky headers re-measure.
 * The lists name the one step several ways (locate, scrollToPosition, performSelection, ...).
 */
public class ListSelectionUtils {

    private static final Set<Integer> animating = new HashSet<>();

    /** The right-hand menu of a playlist page's song row: play the song, find songs like it. */
    public static Menu getListSource(Fragment fragment) {
        Menu menu = com.zaltatro.common.utils.DisplayUtils.createMenu(fragment.getActivity());
        menu.add(0, com.zaltatro.android.child.R.id.pop_rightmenu_play, 0, "播放");
        menu.add(0, com.zaltatro.android.child.R.id.pop_rightmenu_similar, 0, "相似歌曲");
        return menu;
    }

    /** The grid menu of a playlist page's song row: play next, add to a list, download, song info. */
    public static Menu getListSourceName(Fragment fragment) {
        Menu menu = com.zaltatro.common.utils.DisplayUtils.createMenu(fragment.getActivity());
        menu.add(0, com.zaltatro.android.child.R.id.cyh, 0, "下一首播放");
        menu.add(0, com.zaltatro.android.child.R.id.cy0, 0, "添加到歌单");
        menu.add(0, com.zaltatro.android.child.R.id.cy4, 0, "下载");
        menu.add(0, com.zaltatro.android.child.R.id.cy_, 0, "歌曲信息");
        return menu;
    }

    /** Told once the row has closed; each list overrides the name it uses. */
    public abstract static class SelectionCallback {
        public void run(int type, int start, int end, boolean isAll) {
            onLocated();
            onCollapsed();
            onSelectionFinished();
        }

        public void onLocated() {
        }

        public void onCollapsed() {
        }

        public void onSelectionFinished() {
        }
    }

    /** Told after the close, so that what depends on the rows' layout is worked out again. */
    public interface RefreshCallback {
        void onRefresh();
    }

    /**
     * The more-menu of a downloaded song: play, play next, favourite, add to a list, comments, MV,
     * share, send, a better quality, file info and delete; a fee format (feeFormat) adds buy and
     * lossless, which the pages take away when the song's privilege doesn't allow them.
     */
    public static Menu createMenu(Context context, boolean feeFormat) {
        Menu menu = DisplayUtils.createMenu(context);
        int order = 0;
        menu.add(0, com.zaltatro.common.R.id.pop_rightmenu_play, order++, R.string.song_menu_play);
        menu.add(0, R.id.cyh, order++, R.string.song_menu_play_next);
        menu.add(0, R.id.cxy, order++, R.string.song_menu_favorite);
        menu.add(0, R.id.cy0, order++, R.string.song_menu_add_to_list);
        menu.add(0, R.id.cy2, order++, R.string.song_menu_comment);
        menu.add(0, R.id.cye, order++, R.string.song_menu_mv);
        menu.add(0, R.id.cyo, order++, R.string.song_menu_share);
        menu.add(0, com.zaltatro.common.R.id.pop_rightmenu_sendto, order++, R.string.song_menu_send);
        menu.add(0, R.id.cy5, order++, R.string.song_menu_better_quality);
        if (feeFormat) {
            menu.add(0, R.id.cym, order++, R.string.song_menu_buy);
            menu.add(0, R.id.cy6, order++, R.string.song_menu_lossless);
        }
        menu.add(0, R.id.cy_, order++, R.string.song_menu_info);
        menu.add(0, R.id.cy3, order, R.string.song_menu_delete);
        return menu;
    }

    /** A callback that redraws the page's list (android.R.id.list) once a row of it has closed. */
    public static SelectionCallback from(final com.zaltatro.android.common.delegate.DelegateFragment fragment) {
        return new SelectionCallback() {
            @Override
            public void onSelectionFinished() {
                View list = fragment.findViewById(android.R.id.list);
                if (list instanceof AbsListView) {
                    ((AbsListView) list).invalidateViews();
                }
            }
        };
    }

    /** The rows' "more" menu of an online song list page, with the buy and lossless items. */
    public static Menu createSelector(com.zaltatro.android.common.delegate.DelegateFragment fragment) {
        return createMenu(fragment.getContext(), true);
    }

    /** The rows' "more" menu of an online playlist page: the same as an online song list's. */
    public static Menu useSpecialMode(com.zaltatro.android.common.delegate.DelegateFragment fragment) {
        return createSelector(fragment);
    }

    /** The rows' "more" menu of an online song list page opened in this activity, with the buy and lossless items. */
    public static Menu getSelectionMode(Context context) {
        return createMenu(context, true);
    }

    /** The rows' "more" menu of a song list page: an empty menu that the adapter fills. */
    public static android.view.Menu getSelectMode(android.content.Context context) {
        return VolumeUtils.createMenu(context);
    }

    public static boolean isAnimating(int position) {
        synchronized (animating) {
            return animating.contains(position);
        }
    }

    public static boolean isExpanded(int position) {
        return isAnimating(position);
    }

    /** The row view of an adapter position, or null when it is off screen. */
    public static View getChildView(ViewGroup list, int position) {
        if (list instanceof RecyclerView) {
            RecyclerView.ViewHolder holder = ((RecyclerView) list).findViewHolderForAdapterPosition(position);
            return holder == null ? null : holder.itemView;
        }
        if (list instanceof AbsListView) {
            return list.getChildAt(position - ((AbsListView) list).getFirstVisiblePosition());
        }
        return null;
    }

    public static void collapseItem(int type, int position, ViewGroup list,
                                    SelectionCallback callback, RefreshCallback refresh) {
        close(type, position, list, false, callback, refresh);
    }

    public static void updateSelection(int type, int position, ViewGroup list, boolean header,
                                       boolean flag, SelectionCallback callback) {
        close(type, position, list, flag, callback, null);
    }

    public static void restoreSelection(int type, int position, ViewGroup list, boolean header,
                                        boolean flag, SelectionCallback callback) {
        close(type, position, list, flag, callback, null);
    }

    public static void locate(int type, int position, ViewGroup list, boolean header,
                              boolean flag, SelectionCallback callback) {
        close(type, position, list, flag, callback, null);
    }

    public static void scrollToPosition(int type, int position, ViewGroup list, boolean header,
                                        boolean flag, SelectionCallback callback) {
        close(type, position, list, flag, callback, null);
    }

    public static void performSelection(int type, int position, ViewGroup list, boolean header,
                                        boolean flag, SelectionCallback callback) {
        close(type, position, list, flag, callback, null);
    }

    public static void animateSelection(int type, int position, ViewGroup list) {
        close(type, position, list, false, null, null);
    }

    /** A position below 0 closes the row with no callback. */
    private static void close(final int type, final int position, ViewGroup list, final boolean flag,
                              final SelectionCallback callback, final RefreshCallback refresh) {
        if (position < 0 || list == null) {
            if (refresh != null) {
                refresh.onRefresh();
            }
            return;
        }
        synchronized (animating) {
            animating.add(position);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                synchronized (animating) {
                    animating.remove(position);
                }
                if (callback != null) {
                    callback.run(type, position, position, flag);
                }
                if (refresh != null) {
                    refresh.onRefresh();
                }
            }
        });
    }

    /** The rows' "more" menu of an online song list page, as the one-song recommendation page asks for it. */
    public static Menu obtain(Context context) {
        return getSelectionMode(context);
    }
}
