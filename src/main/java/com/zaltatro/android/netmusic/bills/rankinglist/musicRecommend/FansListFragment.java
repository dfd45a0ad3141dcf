/*
 * Lists a song's fans: onViewCreated reads the song's hash from the arguments, requestFans fetches
 * and formats them on an io thread, and the lines are shown in a plain ListView on the main
 * thread. The view is the ListView itself, made in onCreateView and kept in a field, so the
 * callback can set its adapter.
 */
package com.zaltatro.android.netmusic.bills.rankinglist.musicRecommend;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.network.ApiUrls;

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
 * The fans of a song ("song_hash"): who gave it the most tickets, as the server lists them:
 * {status, data: [{nickname, tickets}]}.
 */
public class FansListFragment extends DelegateFragment {
    static final String URL = "https://openapi.example/v1/song/fans";
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(inflater.getContext());
        return listView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing argument bundle or key gives null, which requestFans sends as an empty hash.
        final String hash = getArguments() == null ? null : getArguments().getString("song_hash");
        Observable.fromCallable(new Callable<List<String>>() {
            @Override
            public List<String> call() {
                return requestFans(hash);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<String>>() {
            @Override
            public void call(List<String> fans) {
                // The answer may come after the page closed; only a live page gets a new adapter.
                if (isAlive()) {
                    listView.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, fans));
                }
            }
        });
    }

    /** One line a fan: the nickname and the tickets given; empty when the server can't be reached. */
    static List<String> requestFans(String hash) {
        List<String> fans = new ArrayList<String>();
        // A null hash is sent as "", so the parameter is always present.
        HttpUrl url = HttpUrl.get(ApiUrls.toServer(URL)).newBuilder().addQueryParameter("hash", hash == null ? "" : hash).build();
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            JSONObject root = new JSONObject(response.body().string());
            // A status other than 1, or no data array, leaves the list empty.
            JSONArray data = root.optInt("status") == 1 ? root.optJSONArray("data") : null;
            for (int i = 0; data != null && i < data.length(); i++) {
                // Nickname, two spaces, then the ticket count, 0 when missing: "nick" with 42
                // gives "nick  42".
                fans.add(data.getJSONObject(i).optString("nickname") + "  " + data.getJSONObject(i).optInt("tickets"));
            }
        } catch (Exception e) {
            // Any failure, a missing body or bad JSON included, returns the lines made so far.
            return fans;
        }
        return fans;
    }
}
