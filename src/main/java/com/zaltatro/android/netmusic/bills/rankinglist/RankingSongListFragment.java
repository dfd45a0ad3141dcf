/*
 * Shows a ranking's songs: onViewCreated builds the list and its adapter, then requestSongs
 * fetches the rank's songs on an io thread and the result is set into the adapter on the main
 * thread. requestSongs builds each KGSong from the server's entries, tagged with the page's source
 * name. A tap hands the adapter's whole song array to the player, starting at the tapped row.
 */
package com.zaltatro.android.netmusic.bills.rankinglist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.netmusic.bills.AbsRanklistNetSongListFragment;
import com.zaltatro.android.netmusic.bills.adapter.SongListAdapter;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * A ranking's song list page that the web page and search open, under the rank's name: the songs of the rank ("rank_id") in
 * rank order, as the server lists them: {status, data: [{songname, singername, hash, mixsongid, duration}]}.
 * A tap plays the list from that song.
 */
public class RankingSongListFragment extends AbsRanklistNetSongListFragment implements AdapterView.OnItemClickListener {
    static final String URL = "https://openapi.example/v1/rank/songs";
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private ListView listView;
    private SongListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ranking_song_list_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title delegate is enabled and the delegates set up before getTitleDelegate is used
        // below.
        enableTitleDelegate();
        initDelegates();
        getTitleDelegate().setTitle(getSourceName());
        listView = (ListView) view.findViewById(R.id.ranking_song_list);
        adapter = new SongListAdapter(this, true, null, null, null, null);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // With no arguments the rank id is 0, and the request still goes out.
        final int rankId = getArguments() == null ? 0 : getArguments().getInt("rank_id");
        // Captured as finals so the background callable can use them.
        final String source = getSourceName();
        Observable.fromCallable(new Callable<List<KGSong>>() {
            @Override
            public List<KGSong> call() {
                return requestSongs(rankId, source);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<KGSong>>() {
            @Override
            public void call(List<KGSong> songs) {
                // The answer can arrive after the page is gone; isAlive keeps it from filling the
                // adapter of a closed page.
                if (isAlive()) {
                    adapter.setData(songs);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Plays the whole list starting from the tapped position.
        PlaybackServiceUtil.playAll(getContext(), adapter.getSongArray(), position, -3L,
                Initiator.create(getPageKey()), getContext().getMusicFeesDelegate());
    }

    /** The rank's songs; empty when the rank is unknown or the server can't be reached. */
    public static List<KGSong> requestSongs(int rankId, String source) {
        List<KGSong> songs = new ArrayList<KGSong>();
        // rankId goes in as the rankid parameter, so 8 gives rankid=8.
        HttpUrl url = HttpUrl.get(ApiUrls.toServer(URL)).newBuilder().addQueryParameter("rankid", String.valueOf(rankId)).build();
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            // Whatever the HTTP code, the body is parsed; only its status field decides whether
            // songs are read.
            JSONObject root = new JSONObject(response.body().string());
            // Any status but 1, or a missing data array, leaves the list empty.
            JSONArray data = root.optInt("status") == 1 ? root.optJSONArray("data") : null;
            for (int i = 0; data != null && i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                KGSong song = new KGSong(source);
                song.setSongName(item.optString("songname"));
                song.setSingerName(item.optString("singername"));
                // The display name is "singer - song", so singer "A" and song "B" give "A - B".
                song.setDisplayName(song.getSingerName() + " - " + song.getSongName());
                song.setHashValue(item.optString("hash"));
                song.setMixId(item.optLong("mixsongid"));
                // The server's duration times 1000: 215 becomes 215000.
                song.setDuration(item.optLong("duration") * 1000);
                songs.add(song);
            }
        } catch (Exception e) {
            // Any failure, a missing body or bad JSON included, returns the songs read before it,
            // often none.
            return songs;
        }
        return songs;
    }
}
