package com.zaltatro.android.mymusic.playlist;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatro.common.base.page.PageKey;

import com.bumptech.glide.Glide;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.android.common.entity.SongWrapper;
import com.zaltatro.android.mymusic.widget.PostTextView;
import com.zaltatro.common.loading.LoadingTask;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.userCenter.GuestSpecialListEntity;
import com.zaltatro.framework.database.KGPlayListDao;
import com.zaltatro.framework.database.PlaylistSongDao;

import java.util.ArrayList;
import java.util.List;

/**
 * What the my-music pages do with a playlist: tell its kind (the default favourites, a list that
 * plays at once, one collected from the net), build the arguments of its detail page, and play it.
 */
public class PlaylistHelper {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The default "我喜欢" list of an account. */
    /** The name a favourited copy of another user's list takes: the list's own, or its creator's when it has none. */
    public static String buildFavName(android.support.v4.app.Fragment page, String creatorName, String playlistName) {
        return TextUtils.isEmpty(playlistName) ? creatorName : playlistName;
    }

    public static boolean isDefaultFavPlaylist(Playlist playlist) {
        return playlist != null && KGPlayListDao.DEFAULT_FAV_NAME.equals(playlist.getName());
    }

    /** A list of the app's own (a system list) plays at once instead of opening its page. */
    public static boolean isSpecialList(Playlist playlist) {
        return playlist != null && playlist.isSystemList();
    }

    /** A list collected from another user, or an album, whose songs live on the net. */
    public static boolean isNetPlaylist(Playlist playlist) {
        if (playlist == null) {
            return false;
        }
        return playlist.getListKind() == 2 || playlist.getListType() == 2
                || (playlist.getListUserId() > 0 && playlist.getListUserId() != EnvironmentHelper.getUserId());
    }

    /** The arguments of an album's detail page; a guest's list entry, when given, names it. */
    public static Bundle buildAlbumArgs(Playlist playlist, GuestSpecialListEntity entity) {
        Bundle bundle = new Bundle();
        bundle.putInt("albumid", (int) playlist.getAlbumId());
        bundle.putString("mTitle", entity != null ? entity.getSpecialName() : playlist.getName());
        bundle.putString("mTitleClass", playlist.getName());
        bundle.putString("singer", playlist.getCreatorName());
        bundle.putString("imageurl", playlist.getCover());
        bundle.putString("description", playlist.getDescription());
        return bundle;
    }

    /** A list that is only on this device (no global, cloud or special id) goes to its detail page as "local_" and its row id. */
    static final String LOCAL_LIST_PREFIX = "local_";

    /** The device's list that a detail page's id names, or null for a list of the servers. */
    public static Playlist getLocalList(String globalCollectionId) {
        if (globalCollectionId == null || !globalCollectionId.startsWith(LOCAL_LIST_PREFIX)) {
            return null;
        }
        return KGPlayListDao.getPlaylistById(Long.parseLong(globalCollectionId.substring(LOCAL_LIST_PREFIX.length())));
    }

    /** The arguments of a playlist's detail page. */
    public static Bundle buildDetailArgs(int sourceType, boolean fromDiscovery, Playlist playlist) {
        Bundle bundle = new Bundle();
        bundle.putString("playlist_name", playlist.getName());
        bundle.putInt("specialid", (int) playlist.getSpecialId());
        boolean local = TextUtils.isEmpty(playlist.getGlobalId()) && playlist.getListId() == 0 && playlist.getSpecialId() == 0;
        bundle.putString("global_collection_id", local ? LOCAL_LIST_PREFIX + playlist.getId() : playlist.getGlobalId());
        bundle.putLong("list_user_id", playlist.getListUserId());
        bundle.putInt("list_id", playlist.getListId());
        bundle.putInt("list_type", playlist.getListType());
        bundle.putString("extra_image_url", playlist.getCover());
        bundle.putInt("source_type", sourceType);
        bundle.putBoolean("from_discovery", fromDiscovery);
        return bundle;
    }

    /** The arguments of one of the user's own lists' page (MyCloudMusicListFragment): the detail's and the list's row id. */
    public static Bundle buildArguments(Playlist playlist) {
        Bundle bundle = buildDetailArgs(0, false, playlist);
        bundle.putInt("playlistId", playlist.getId());
        return bundle;
    }

    /** Submitting a list of one's own to the editors is not in this app: the user is told so. */
    public static void submitPlaylist(DelegateFragment fragment, Playlist playlist) {
        ToastUtils.show(fragment.getContext(), "暂不支持该功能");
    }

    /** Reads the list's songs off the main thread and hands them to the adapter, which plays them. */
    public static void playPlaylist(Context context, final Playlist playlist, final PlaylistActionListener adapter,
                                    PageKey pageKey, final String sourcePath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<SongWrapper> songs = PlaylistSongDao.getSongs(playlist.getId(), sourcePath);
                final List<KGSong> result = new ArrayList<>();
                for (SongWrapper song : songs) {
                    if (song.getMusic() != null) {
                        result.add(song.getMusic().toKGSong());
                    }
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.onGetSongDataComplete(result.toArray(new KGSong[0]));
                    }
                });
            }
        }, "play-playlist").start();
    }
    /** The row's menu entries for the list: share, those of a list the user made, add to another list, set on top. */
    public static void addMenuItems(Menu menu, Playlist playlist) {
        menu.add(0, R.id.menu_playlist_share, 0, R.string.menu_share);
        if (playlist.getListType() == 0 && !isDefaultFavPlaylist(playlist)) {
            menu.add(0, com.zaltatro.common.R.id.pop_rightmenu_rename, 0, R.string.menu_rename);
            menu.add(0, com.zaltatro.common.R.id.pop_rightmenu_addsong, 0, R.string.menu_add_songs);
            if (!playlist.isPublished()) {
                menu.add(0, com.zaltatro.common.R.id.pop_menu_play_list_post, 0, R.string.menu_post);
            }
        }
        menu.add(0, R.id.menu_playlist_add_to, 0, R.string.menu_add_to);
        menu.add(0, com.zaltatro.common.R.id.pop_rightmenu_settop, 0, R.string.menu_set_top);
    }

    /** The row's button plays a list of the app's own at once; for the others it opens the list's menu. */
    public static void bindActionButton(Playlist playlist, ImageView button, View.OnClickListener moreListener,
                                        View.OnClickListener playListener) {
        boolean plays = isSpecialList(playlist);
        button.setOnClickListener(plays ? playListener : moreListener);
        button.setContentDescription(plays ? "播放" : "更多");
    }

    /** The name a shared list goes by: the favourites carry their owner's name. */
    public static String getShareName(Playlist playlist) {
        if (isDefaultFavPlaylist(playlist) && !TextUtils.isEmpty(playlist.getCreatorName())) {
            return playlist.getCreatorName() + "的" + playlist.getName();
        }
        return playlist.getName();
    }

    /** The arguments of the page that adds songs to the list (AddMusicSearchFragment reads them). */
    public static Bundle buildAddSongArgs(Playlist playlist) {
        Bundle bundle = new Bundle();
        bundle.putInt("playlist_id", playlist.getId());
        bundle.putString("playlist_name", playlist.getName());
        bundle.putString("source_fo", "/收藏/歌单/自建歌单");
        bundle.putBoolean("canRemove", false);
        return bundle;
    }

    /** A list that has songs to play. */
    public static boolean isPlayable(Playlist playlist) {
        return playlist.getSongCount() > 0;
    }

    public static void bindTitle(Playlist playlist, TextView titleView) {
        titleView.setText(playlist.getName());
    }

    public static void bindOwner(Playlist playlist, TextView ownerView) {
        ownerView.setText(playlist.getCreatorName());
    }

    /** The lock shows on a private list only. */
    public static void bindPrivateIcon(Playlist playlist, ImageView privateIcon) {
        privateIcon.setVisibility(playlist.isPrivate() ? View.VISIBLE : View.GONE);
    }

    /** A list posted to the user's page says so; others show nothing. */
    public static void bindPostState(Context context, PostTextView postState, Playlist playlist) {
        postState.setText(playlist.isPublished() ? "已发布" : "");
        postState.setVisibility(playlist.isPublished() ? View.VISIBLE : View.GONE);
    }

    /** The list's cover, when it has one; the view keeps its default image otherwise. */
    public static void loadCover(Activity activity, Playlist playlist, ImageView coverView) {
        if (activity != null && !TextUtils.isEmpty(playlist.getCover())) {
            Glide.with(activity).load(playlist.getCover()).dontAnimate().into(coverView);
        }
    }
    /** The favourites' cloud sync ended well. */
    public static void onSyncSuccess(com.zaltatro.common.task.SyncTask syncTask) {
        if (syncTask != null) {
            syncTask.succeed();
        }
    }

    /** The favourites' cloud sync failed: the page says why. */
    public static void onSyncFailed(com.zaltatro.common.task.SyncTask syncTask, String message) {
        if (syncTask != null) {
            syncTask.fail(message);
        }
    }

    /** The page is going: its sync task says nothing more. */
    public static void dismiss(com.zaltatro.common.task.SyncTask syncTask) {
        if (syncTask != null) {
            syncTask.dismiss();
        }
    }

    /** The list page's loading indicator goes once its songs are in. */
    public static void finishLoading(LoadingTask loadingTask) {
        if (loadingTask != null) {
            loadingTask.dismiss();
        }
    }

    /** The loading indicator gives way to the page's failure view. */
    public static void showFailure(LoadingTask loadingTask, View failureView) {
        if (loadingTask != null) {
            loadingTask.dismiss();
        }
        if (failureView != null) {
            failureView.setVisibility(View.VISIBLE);
        }
    }

    /** The page is going: its loading indicator goes with it. */
    public static void release(LoadingTask loadingTask) {
        if (loadingTask != null) {
            loadingTask.dismiss();
        }
    }

    /** The user's list gets a new name, asked for in a dialog over the page. */
    public static void rename(android.support.v4.app.Fragment page, Playlist playlist) {
        com.zaltatro.framework.mymusic.cloudtool.CloudPlaylistManager.getInstance().rename(page.getActivity(), playlist);
    }

    /** Posts the user's list to their page, where others see it; an empty list can't be posted. */
    public static void postPlaylist(android.support.v4.app.Fragment page, Playlist playlist) {
        if (playlist.getSongCount() <= 0) {
            com.zaltatro.common.utils.ToastUtils.show(page.getActivity(), "歌单中还没有歌曲哦");
            return;
        }
        playlist.setPublished(true);
        com.zaltatro.common.utils.ToastUtils.show(page.getActivity(), "已发布");
    }

    /** The page is going: its sync tip shows nothing more. */
    public static void releaseTip(com.zaltatro.common.toptip.TopTip tip) {
        if (tip != null) {
            tip.release();
        }
    }

    /** The lists' sync failed: the tip ends with the reason. */
    public static void showFailTip(com.zaltatro.common.toptip.TopTip tip, String message) {
        if (tip != null) {
            tip.finish(message);
        }
    }

    /** The lists' sync went through: the tip ends saying so. */
    public static void showSuccessTip(com.zaltatro.common.toptip.TopTip tip) {
        if (tip != null) {
            tip.finish("歌单已同步");
        }
    }

    /** Reports a cloud list's song count, as its server gives it after a sync, with the page that shows it. */
    public static void reportCount(String globalCollectionId, String sourcePath, int count) {
        StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.STATISTICS_106)
                .addParam("global_collection_id", globalCollectionId)
                .addParam("fo", sourcePath)
                .addParam("count", String.valueOf(count)));
    }
}
