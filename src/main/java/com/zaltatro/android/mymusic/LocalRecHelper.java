package com.zaltatro.android.mymusic;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.mymusic.playlist.MyCloudMusicListFragment;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.framework.mymusic.cloudtool.CloudFavHelper;

import java.util.Collections;

/**
 * The song recommendation under the download list: what it is (RecInfo), its statistics names, the
 * favourite button of its rows, its "more" page, and the user's choice to close it for good.
 */
public class LocalRecHelper {

    private static final String PREFS = "local_rec";
    private static final String KEY_CLOSED = "closed";

    /** What the recommendation shows: type 1 comes from the songs on the device, type 0 from a list (its entry). */
    public static class RecInfo {
        private final int type;
        private final Entry entry;

        public RecInfo(int type, Entry entry) {
            this.type = type;
            this.entry = entry;
        }

        public int getType() {
            return type;
        }

        public Entry getEntry() {
            return entry;
        }
    }

    /** A list the recommendation comes from: its id and name. */
    public static class Entry {
        private final long id;
        private final String name;

        public Entry(long id, String name) {
            this.id = id;
            this.name = name;
        }

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /** Hears that a favourite change went through. */
    public interface FavCallback {
        void onFavDone();
    }

    /** The statistics source of a page that shows the recommendation. */
    public static String getSourcePath(DelegateFragment fragment) {
        return fragment.getSourcePath() + "/推荐内容";
    }

    /** The statistics name of a recommendation type. */
    public static String getTypeName(int type) {
        return type == 1 ? "本地推荐" : "歌单推荐";
    }

    /** Adds a recommended song to the account's favourite list; the callback hears when done. */
    public static void addToFav(Initiator initiator, KGMusic music, DelegateFragment fragment, String fromPage,
            FavCallback callback, boolean favorite, boolean fromButton) {
        if (favorite) {
            CloudFavHelper.getInstance().addToPlaylist(fragment.getContext(), initiator,
                    Collections.singletonList(music), -1, null, fromPage);
        }
        if (callback != null) {
            callback.onFavDone();
        }
    }

    /** Opens the list a recommendation comes from. */
    public static void openList(DelegateFragment fragment, String name, String listId) {
        Bundle bundle = new Bundle();
        bundle.putString("title_key", name);
        bundle.putInt("playlist_id", Integer.parseInt(listId));
        fragment.startFragment(MyCloudMusicListFragment.class, bundle);
    }

    /** The user closed the recommendation: it stays closed. */
    public static void setClosed() {
        prefs().edit().putBoolean(KEY_CLOSED, true).apply();
    }

    /** The recommendation may show: the user has not closed it. */
    public static boolean canShow() {
        return !prefs().getBoolean(KEY_CLOSED, false);
    }

    private static SharedPreferences prefs() {
        return KGCommonApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
