/*
 * Starts VideoPlayerActivity from the different list screens by packing the clicked list into a
 * Bundle, together with a list-type number and the ids that screen needs. Each launch method first
 * returns without doing anything if the top activity is already VideoPlayerActivity. It then
 * builds the shared bundle, which holds the list pack under video_list_data and the key_bi_fo
 * string, adds its own type and ids, and starts the activity through ActivityHelper.
 * buildPlayerListPack cuts lists of 60 or more items down to the 60-item window that contains the
 * clicked item.
 */
package com.zaltatro.android.app.video.player;

import android.content.Context;
import android.os.Bundle;

import com.zaltatro.android.app.video.category.CategoryNavigator;
import com.zaltatro.common.base.ActivityHelper;
import com.zaltatro.fanxing.entity.OpusInfo;

import java.util.ArrayList;

/**
 * VideoPlayerActivity 的启动入口：组装 Bundle 并按列表类型启动。
 */
public class VideoPlayerLauncher {

    /**
     * 前台是否已经是 VideoPlayerActivity。用于防重入。
     */
    public static boolean isVideoPlayerActive() {
        // This compares the current top activity with VideoPlayerActivity; a null top activity
        // gives false through instanceof.
        return ActivityHelper.getTopActivity() instanceof VideoPlayerActivity;
    }

    // ========== 分页计算 ==========

    /**
     * 根据完整列表和当前点击索引，计算待投喂 VideoPlayerActivity 的 OpusInfo 列表。
     *
     * <ul>
     *   <li>列表不少于 60 项：截取点击位置所在的 60 项窗口，listIndex 为窗口内的位置</li>
     *   <li>否则原样返回 fullList</li>
     * </ul>
     * listPage 按每页 30 项计算。
     */
    public static PlayerListPack buildPlayerListPack(ArrayList<OpusInfo> fullList, int fullIndex) {
        // A window is two pages of 30 items, and lists shorter than 60 are passed whole.
        if (fullList.size() >= 60) {
            PlayerListPack pack = new PlayerListPack();
            // This is the 30-item page that holds the clicked item; for example, index 75 gives
            // 75/30+1 = 3.
            pack.page = fullIndex / 30 + 1;
            // Here page counts 60-item windows: fullIndex/2/30 equals fullIndex/60 in integer
            // math, so index 75 falls in window 2 and index 59 in window 1.
            final int page = fullIndex / 2 / 30 + 1;
            // This is the position inside the window; index 75 gives 15, which maps back to
            // full-list item 60+15.
            final int index = fullIndex % 60;
            ArrayList<OpusInfo> list = new ArrayList<>();
            int start = (page - 1) * 30 * 2;
            int end = page * 30 * 2;
            // The last window is cut at the list end; with 100 items, window 2 covers items 60 to
            // 99, which is 40 items.
            if (end > fullList.size()) {
                end = fullList.size();
            }
            for (int i = start; i < end; i++) {
                list.add(fullList.get(i));
            }
            pack.opusList = list;
            pack.position = index;
            return pack;
        }
        PlayerListPack pack = new PlayerListPack();
        pack.opusList = fullList;
        pack.position = fullIndex;
        // This is one more than the number of complete 30-item pages; for example, 45 items give
        // 2, 30 items give 2 and 0 items give 1.
        pack.page = fullList.size() / 30 + 1;
        return pack;
    }

    // ========== 启动入口 ==========

    private static Bundle buildLaunchBundle(ArrayList<OpusInfo> fullList, int fullIndex, String kanbObject) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("video_list_data", buildPlayerListPack(fullList, fullIndex));
        bundle.putString("key_bi_fo", kanbObject);
        // This call happens before the launch method adds video_LIST_TYPE and its ids, so at this
        // point the bundle holds only the list pack and key_bi_fo.
        CategoryNavigator.showFragmentInstance(bundle, VideoPlayerActivity.class);
        return bundle;
    }

    /** 从搜索列表启动 VideoPlayerActivity */
    public static void launchFromSearch(String key, Context context,
                                        ArrayList<OpusInfo> fullList, int fullIndex, String kanbObject) {
        // When the player is already on top, the method returns before startActivity, so a
        // repeated tap starts nothing.
        if (isVideoPlayerActive()) return;
        Bundle bundle = buildLaunchBundle(fullList, fullIndex, kanbObject);
        // Each launcher writes its own video_LIST_TYPE: 0 for list, 1 for search, 2 for user, 3
        // for category, 4 for topic, 5 for likes and 6 for following.
        bundle.putInt("video_LIST_TYPE", 1);
        bundle.putString("video_list_search_key", key);
        ActivityHelper.startActivity(VideoPlayerActivity.class, bundle);
    }

    /** 以列表类型 3 启动 VideoPlayerActivity，附带 cid 与 class type */
    public static void launchFromCategory(int cid, int classType, Context context,
                                          ArrayList<OpusInfo> fullList, int fullIndex, String kanbObject) {
        if (isVideoPlayerActive()) return;
        Bundle bundle = buildLaunchBundle(fullList, fullIndex, kanbObject);
        bundle.putInt("video_LIST_TYPE", 3);
        bundle.putInt("video_list_cid", cid);
        bundle.putInt("video_list_class_type", classType);
        ActivityHelper.startActivity(VideoPlayerActivity.class, bundle);
    }

    /** 以列表类型 2 启动 VideoPlayerActivity，附带用户 id */
    public static void launchFromUser(long userId, Context context,
                                      ArrayList<OpusInfo> fullList, int fullIndex, String kanbObject) {
        if (isVideoPlayerActive()) return;
        Bundle bundle = buildLaunchBundle(fullList, fullIndex, kanbObject);
        bundle.putInt("video_LIST_TYPE", 2);
        bundle.putLong("video_list_uid", userId);
        ActivityHelper.startActivity(VideoPlayerActivity.class, bundle);
    }

    /** 以列表类型 5 启动 VideoPlayerActivity，附带用户 id */
    public static void launchFromLikes(long userId, Context context,
                                       ArrayList<OpusInfo> fullList, int fullIndex, String kanbObject) {
        if (isVideoPlayerActive()) return;
        Bundle bundle = buildLaunchBundle(fullList, fullIndex, kanbObject);
        bundle.putInt("video_LIST_TYPE", 5);
        bundle.putLong("video_list_uid", userId);
        ActivityHelper.startActivity(VideoPlayerActivity.class, bundle);
    }

    /** 以列表类型 0 启动 VideoPlayerActivity */
    public static void launchFromList(Context context,
                                      ArrayList<OpusInfo> fullList, int fullIndex, String kanbObject) {
        if (isVideoPlayerActive()) return;
        Bundle bundle = buildLaunchBundle(fullList, fullIndex, kanbObject);
        bundle.putInt("video_LIST_TYPE", 0);
        ActivityHelper.startActivity(VideoPlayerActivity.class, bundle);
    }

    /** 以列表类型 4 启动 VideoPlayerActivity，附带 cid 与 sid */
    public static void launchFromTopic(int cid, int sid, Context context,
                                       ArrayList<OpusInfo> fullList, int fullIndex, String kanbObject) {
        if (isVideoPlayerActive()) return;
        Bundle bundle = buildLaunchBundle(fullList, fullIndex, kanbObject);
        bundle.putInt("video_LIST_TYPE", 4);
        bundle.putInt("video_list_cid", cid);
        bundle.putInt("video_list_sid", sid);
        ActivityHelper.startActivity(VideoPlayerActivity.class, bundle);
    }

    /** 以列表类型 6 启动 VideoPlayerActivity，附带用户 id */
    public static void launchFromFollowing(long userId, Context context,
                                           ArrayList<OpusInfo> fullList, int fullIndex, String kanbObject) {
        if (isVideoPlayerActive()) return;
        Bundle bundle = buildLaunchBundle(fullList, fullIndex, kanbObject);
        bundle.putInt("video_LIST_TYPE", 6);
        bundle.putLong("video_list_uid", userId);
        ActivityHelper.startActivity(VideoPlayerActivity.class, bundle);
    }
}
