/*
 * Reacts to taps on playlist cards in a discovery list, either opening the playlist's detail page
 * or fetching its songs and playing them. openDetail reports three click traces, stops with a
 * toast when there is no network, then packs the item's fields into a Bundle and starts
 * SpecialDetailFragment. It also writes a custom identifier into the host fragment's own
 * arguments. playSpecial reports its traces, checks online state, then passes the item to a lazily
 * created SpecialSongLoader whose callbacks start playback, and records the playlist in history.
 * releaseLoader releases that loader when the host is finished with it.
 */
package com.zaltatro.android.netmusic.bills.special.superior.handler;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.child.R;
import com.zaltatro.common.base.AbsFrameworkActivity;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.Channel;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.mymusic.playlist.HistoryMainFragment;
import com.zaltatro.android.netmusic.bills.SpecialDetailFragment;
import com.zaltatro.android.netmusic.bills.special.superior.adapter.SpecialAdapter;
import com.zaltatro.android.netmusic.discovery.DiscoverySpecialData;
import com.zaltatro.common.base.page.PageKey;
import com.zaltatro.common.network.mode.NetworkChecker;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.framework.netmusic.loader.SpecialSongLoader;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;
import com.zaltatro.framework.statistics.easytrace.task.SpecialClickTraceTask;

public class SpecialDetailClickHandler implements SpecialAdapter.OnSpecialItemClickListener {
    private DelegateFragment fragment;
    /**
     * Created on the first getLoader call and reused after that; it stays null until then, which
     * is why releaseLoader checks it.
     */
    private SpecialSongLoader playbackLoader;
    /**
     * Used as a segment of the trace paths, of the loader's source path and of the custom
     * identifier written into the host arguments.
     */
    private String sourceName;

    public SpecialDetailClickHandler(DelegateFragment delegateFragment, String sourceName) {
        this.fragment = delegateFragment;
        this.sourceName = sourceName;
    }

    @Override
    public void openDetail(View view, DiscoverySpecialData.SpecialItem item) {
        String str;
        if (item == null) {
            return;
        }
        // The two SpecialClickTraceTask reports carry the same path and ids and differ only in
        // trace id. All three reports run before the network check, so a tap made while offline is
        // still reported.
        StatisticsReporter.report(new SpecialClickTraceTask(KGApplication.getContext(), EasyTraceIds.SPECIAL_CLICK, "/歌单/" + this.sourceName + "/" + item.name, String.valueOf(item.specialId), null, item.globalCollectionId));
        StatisticsReporter.report(new SpecialClickTraceTask(KGApplication.getContext(), EasyTraceIds.SPECIAL_OPEN, "/歌单/" + this.sourceName + "/" + item.name, String.valueOf(item.specialId), null, item.globalCollectionId));
        StatisticsReporter.report(new EasyTraceTask2(getHostActivity(), EasyTraceIds.OPEN_SPECIAL));
        // Offline: the toast is shown and the method returns before any Bundle is built or any
        // host argument is changed.
        if (!DisplayUtils.isNetworkAvailable(this.fragment.getApplicationContext())) {
            this.fragment.showToast(R.string.bx5);
            return;
        }
        // This Bundle becomes the argument set of the new SpecialDetailFragment; each value is
        // copied straight from the tapped item or given as a constant.
        Bundle bundle = new Bundle();
        bundle.putInt("activity_index_key", 19);
        bundle.putString("title_key", item.name);
        bundle.putInt("list_id", item.listId);
        bundle.putString("playlist_name", item.name);
        bundle.putInt("source_type", 3);
        bundle.putLong("list_user_id", item.userId);
        bundle.putInt("specialid", item.specialId);
        bundle.putInt("list_type", 2);
        bundle.putLong("play_count", item.playCount);
        bundle.putInt("collect_count", item.collectCount);
        bundle.putString("extra_image_url", item.imageUrl);
        bundle.putString("global_collection_id", item.globalCollectionId);
        bundle.putBoolean("flag_new_instance", true);
        // The host fragment's arguments are read without a null check, so the host must have
        // arguments. Example: host title "Hot" and sourceName "Top" give the identifier "Hot/Top"
        // and set key_identifier_append_title to false; with an empty title the identifier is just
        // "Top" and that flag is left alone.
        if (!TextUtils.isEmpty(this.fragment.getArguments().getString("title_key"))) {
            str = this.fragment.getArguments().getString("title_key") + "/";
            this.fragment.getArguments().putBoolean("key_identifier_append_title", false);
        } else {
            str = "";
        }
        this.fragment.getArguments().putString("key_custom_identifier", str + this.sourceName);
        bundle.putBoolean("from_discovery", true);
        this.fragment.startFragment(SpecialDetailFragment.class, bundle);
    }

    @Override
    public void playSpecial(View view, DiscoverySpecialData.SpecialItem item) {
        if (item == null) {
            return;
        }
        StatisticsReporter.report(new EasyTraceTask2(getHostActivity(), EasyTraceIds.PLAY_SPECIAL));
        StatisticsReporter.report(new SpecialClickTraceTask(KGApplication.getContext(), EasyTraceIds.SPECIAL_CLICK, "/歌单/" + this.sourceName + "/" + item.name, String.valueOf(item.specialId), null, item.globalCollectionId));
        StatisticsReporter.report(new SpecialClickTraceTask(KGApplication.getContext(), EasyTraceIds.SPECIAL_PLAY, "/歌单/" + this.sourceName + "/" + item.name, String.valueOf(item.specialId), null, item.globalCollectionId));
        // Two gates must both pass. If checkOnline fails, nothing happens; if NetworkChecker
        // reports offline, tip 1001 is shown. In either case nothing is loaded and nothing is
        // added to history.
        if (DisplayUtils.checkOnline(getHostActivity())) {
            if (!NetworkChecker.isOnline()) {
                NetworkChecker.showOfflineTip(1001);
                return;
            }
            // The loader was built with the fragment's source path; this replaces it for each
            // item. Example: fragment path "/A", sourceName "Top", item "Mix" give "/A/Top/Mix".
            getLoader().setSourcePath(getSourcePath() + "/" + this.sourceName + "/" + item.name);
            getLoader().loadSpecialSongs(view, item.userId, item.specialId, item.name, item.globalCollectionId);
            // The history record is written as soon as loading starts and does not wait for the
            // loader's result.
            HistoryMainFragment.addRecord(String.valueOf(item.specialId), item.listId, item.name, "", 0, item.userId, 0);
        }
    }

    /**
     * Lazily builds the loader on first use. Its callbacks start playback only when the returned
     * song array is non-null and non-empty, so an empty result plays nothing and shows nothing.
     */
    public SpecialSongLoader getLoader() {
        if (this.playbackLoader == null) {
            this.playbackLoader = new SpecialSongLoader(this.fragment, new SpecialSongLoader.OnSongDataListener() {
                @Override
                public void onGetSongDataComplete(KGSong[] kGSongArr) {
                    if (kGSongArr != null && kGSongArr.length > 0) {
                        // Playback is tied to the host fragment's page key, and the host activity
                        // supplies the fees delegate.
                        Initiator initiator = Initiator.create(SpecialDetailClickHandler.this.fragment.getPageKey());
                        PlaybackServiceUtil.playSongs(SpecialDetailClickHandler.this.getHostActivity(), kGSongArr, -1, -3L, initiator, SpecialDetailClickHandler.this.getHostActivity().getMusicFeesDelegate());
                    }
                }

                @Override
                public void onGetSongDataCompleteWithList(KGSong[] kGSongArr, long j, int i) {
                    if (kGSongArr != null && kGSongArr.length > 0) {
                        Initiator initiator = Initiator.create(SpecialDetailClickHandler.this.getPageKey());
                        PlaybackServiceUtil.playAll(SpecialDetailClickHandler.this.getActivityContext(), kGSongArr, -1, -3L, initiator, SpecialDetailClickHandler.this.getHostActivity().getMusicFeesDelegate(), j, i);
                    }
                }

                @Override
                public void onGetRadioSongDataComplete(KGSong[] kGSongArr, int i, int i2, Channel channel) {
                }
            }, getSourcePath());
        }
        return this.playbackLoader;
    }

    public AbsFrameworkActivity getHostActivity() {
        return this.fragment.getContext();
    }

    public String getSourcePath() {
        return this.fragment.getSourcePath();
    }

    public PageKey getPageKey() {
        return this.fragment.getPageKey();
    }

    public Context getActivityContext() {
        return this.fragment.getActivity();
    }

    /**
     * Does nothing if no loader was ever created, that is, if playSpecial or getLoader never ran.
     */
    public void releaseLoader() {
        SpecialSongLoader loader = this.playbackLoader;
        if (loader != null) {
            loader.release();
        }
    }
}
