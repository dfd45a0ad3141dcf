package com.zaltatro.android.app.tabting.x.navigation;

import android.os.Bundle;
import android.view.View;

import com.zaltatro.android.app.tabting.card.CardPlayHelper;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.netmusic.bills.rankinglist.RankingItem;
import com.zaltatro.android.netmusic.bills.rankinglist.RankingSongListFragment;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import com.zaltatro.android.app.tabting.recommend.data.RecSpecialData;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.netmusic.bills.SpecialDetailFragment;
import com.zaltatro.android.netmusic.discovery.DiscoveryModel;
import com.zaltatro.android.netmusic.discovery.special.master.fragment.DiscoverySpecialFragment;
import com.zaltatro.android.userCenter.newest.NewestUserCenterMainFragment;
import com.zaltatro.android.app.tabting.x.entity.guess.ExtraItem;

/** Opens what the listen tab's cards lead to: a playlist's page, all the playlists, a user's page. */
public class CardNavigator {

    /** All the recommended playlists. */
    public static void openMore(DelegateFragment fragment) {
        fragment.startFragment(DiscoverySpecialFragment.class, new Bundle());
    }

    /** As openMore; version names the card's layout for the statistics. */
    public static void openMore(DelegateFragment fragment, float version) {
        openMore(fragment);
    }

    /** As openPlaylist; version names the card's layout for the statistics. */
    public static void openPlaylist(DelegateFragment fragment, String source, DiscoveryModel.DiscoveryEntry entry, int position, float version) {
        openPlaylist(fragment, source, entry, position);
    }

    /** The playlist of a card (source names the card, null for none) at its place in the card. */
    public static void openPlaylist(DelegateFragment fragment, String source, DiscoveryModel.DiscoveryEntry entry, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("title_key", entry.specialName);
        bundle.putString("playlist_name", entry.specialName);
        bundle.putInt("specialid", entry.specialId);
        bundle.putInt("list_id", entry.listId);
        bundle.putLong("play_count", entry.playCount);
        bundle.putInt("collect_count", entry.collectCount);
        bundle.putString("extra_image_url", entry.imageUrl);
        bundle.putString("global_collection_id", entry.globalCollectionId);
        bundle.putInt("position", position);
        if (source != null) {
            bundle.putString(DelegateFragment.KEY_SOURCE_PATH, source);
        }
        fragment.startFragment(SpecialDetailFragment.class, bundle);
    }

    /** A recommended playlist (source names the card, null for none) at its place in the card. */
    public static void openSpecial(DelegateFragment fragment, String source, RecSpecialData.Special special, int position, float version) {
        DiscoveryModel.DiscoveryEntry entry = new DiscoveryModel.DiscoveryEntry();
        entry.specialId = special.specialId;
        entry.specialName = special.specialName;
        entry.imageUrl = special.imgUrl;
        entry.playCount = special.playCount;
        openPlaylist(fragment, source, entry, position);
    }

    /** The page of a user a row shows; nothing before the row has its user (null) or for no user. */
    public static void openFollowUser(DelegateFragment fragment, ExtraItem user) {
        if (user == null || user.userId <= 0) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("guest_user_id", user.userId);
        bundle.putInt("source", 0);
        bundle.putString("user_info_source_page", fragment.getSourcePath());
        bundle.putBoolean("flag_new_instance", true);
        fragment.startFragment(NewestUserCenterMainFragment.class, bundle);
    }

    /** All the rankings: that page is not in this app, so the card says so. */
    public static void openRankingListPage(DelegateFragment fragment) {
        ToastUtils.show(fragment.getContext(), "暂不支持该功能");
    }

    /** All the radio channels: that page is not in this app, so the card says so. */
    public static void openRadioPage(DelegateFragment fragment) {
        ToastUtils.show(fragment.getContext(), "暂不支持该功能");
    }

    /** A ranking's songs, on the ranking's page. */
    public static void openRankingDetail(DelegateFragment fragment, RankingItem item) {
        Bundle bundle = new Bundle();
        bundle.putString("rank_name", item.getRankName());
        bundle.putInt("rank_id", item.getRankId());
        bundle.putInt("rank_type", item.getRankType());
        bundle.putString("rank_description_intro", item.getIntro());
        bundle.putString("list_image_url", item.getImageUrl());
        fragment.startFragment(RankingSongListFragment.class, bundle);
    }

    /** Plays a ranking's songs from the first, as its page's list plays them. */
    public static void playRanking(View view, final DelegateFragment fragment, final RankingItem item, CardPlayHelper playHelper) {
        final String source = fragment.getSourcePath() + "/" + item.getRankName();
        Observable.fromCallable(new Callable<List<KGSong>>() {
            @Override
            public List<KGSong> call() {
                return RankingSongListFragment.requestSongs(item.getRankId(), source);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<KGSong>>() {
            @Override
            public void call(List<KGSong> songs) {
                if (songs.isEmpty() || !fragment.isAlive()) {
                    return;
                }
                PlaybackServiceUtil.playAll(fragment.getContext(), songs.toArray(new KGSong[0]), 0, -3L,
                        fragment.getInitiator(), fragment.getContext().getMusicFeesDelegate());
            }
        });
    }
}
