/*
 * Inflates a list bound to its own RankListAdapter, plus a hint view and an empty view, and fills
 * the list each time loadRank is called. loadRank fetches the ranking over HTTP on an io thread
 * and parses it into RankResult with Gson. On the main thread it hands the entries to the adapter
 * and shows the empty view when none came back. setActivityHintVisible toggles the hint view and
 * passes the change on to the adapter's listener.
 */
package com.zaltatro.android.app.minigame.rank.detail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zaltatro.android.app.minigame.entity.AppItem;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.utils.KGLog;

import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * One tab of the mini-game rank page: a game's players ranked by score, of the rank type the tab
 * shows, as the mini-games' server answers; over them the rank activity's hint while it runs.
 */
public class RankListFragmentMiniGame extends DelegateFragment {

    /**
     * Base address, passed through ApiUrls.toServer before use; the game id and rank type are
     * appended as query parameters.
     */
    static final String RANK_URL = "http://game.musicapp.example/v1/minigame/rank";

    /**
     * Created with the fragment rather than the view, so getRankAdapter and setActivityHintVisible
     * work before onCreateView, and the entries outlive a rebuilt view.
     */
    private final RankListAdapter rankAdapter = new RankListAdapter();
    private TextView hintView;
    private TextView emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.miniapp_rank_list, container, false);
        RecyclerView list = (RecyclerView) view.findViewById(R.id.miniapp_rank_list);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(rankAdapter);
        hintView = (TextView) view.findViewById(R.id.miniapp_rank_hint);
        emptyView = (TextView) view.findViewById(R.id.miniapp_rank_empty);
        return view;
    }

    public RankListAdapter getRankAdapter() {
        return rankAdapter;
    }

    /**
     * The hint view is null before onCreateView; in that case only the adapter's listener hears
     * the change.
     */
    public void setActivityHintVisible(boolean visible) {
        if (hintView != null) {
            hintView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        rankAdapter.onActivityHintChanged(visible);
    }

    /** Loads the ranking of type for game. */
    public void loadRank(final int type, final AppItem game) {
        Observable.fromCallable(new Callable<RankResult>() {
            @Override
            public RankResult call() throws Exception {
                String url = ApiUrls.toServer(RANK_URL) + "?game_id=" + game.gameId + "&type=" + type;
                try (okhttp3.Response response = new OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
                    // A missing body gives a null result, which the subscriber treats the same as
                    // a server error.
                    return response.body() == null ? null : new Gson().fromJson(response.body().string(), RankResult.class);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<RankResult>() {
            @Override
            public void call(RankResult result) {
                // A null result, a non-zero errcode or missing data clears the list. For example,
                // errcode 1 leaves no entries, so the empty view shows.
                List<RankListAdapter.Entry> entries = result == null || result.errcode != 0 || result.data == null
                        ? null : result.data.list;
                rankAdapter.setEntries(entries);
                if (emptyView != null) {
                    emptyView.setVisibility(rankAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Network and parse failures land here: the list is cleared and the empty view is
                // shown without checking the count.
                KGLog.printException(throwable);
                rankAdapter.setEntries(null);
                if (emptyView != null) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    static class RankResult {
        int errcode;
        Data data;
    }

    static class Data {
        List<RankListAdapter.Entry> list;
    }
}
