package com.zaltatro.android.app.tabting.x.navigation;

import android.os.Bundle;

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
}
