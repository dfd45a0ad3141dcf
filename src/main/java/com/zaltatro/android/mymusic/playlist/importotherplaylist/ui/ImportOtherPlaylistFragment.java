/*
 * Shows a spinner while a background thread asks the server for the list, then returns to the main
 * thread to either close the page or replace it with the importing page. The request sends the
 * link and the source app as query parameters. Only a reply whose status is 1 counts: the name and
 * the "info" array from its data object become the next page's arguments, with the songs turned
 * into KGMusic by parseSongs.
 */
package com.zaltatro.android.mymusic.playlist.importotherplaylist.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.utils.KGLog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The page to import a playlist from elsewhere that the web page opens with the list's link ("url")
 * and the app it comes from ("type"). It asks the server for the list behind the link and hands its
 * name and songs to the importing page; a link that names no list closes the page with a tip.
 */
public class ImportOtherPlaylistFragment extends DelegateFragment {

    static final String IMPORT_URL = "http://cloudlist.example/v1/playlist/import";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The page is only a centred progress bar built in code, shown until the reply either
        // replaces or closes the page.
        FrameLayout page = new FrameLayout(inflater.getContext());
        page.addView(new ProgressBar(inflater.getContext()),
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return page;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments both values stay null, and fetch then returns null at once, so the
        // page takes the not-found path.
        final String link = getArguments() == null ? null : getArguments().getString("url");
        final String type = getArguments() == null ? null : getArguments().getString("type");
        final Handler main = new Handler(Looper.getMainLooper());
        // The network call blocks, so it runs on its own named thread; the result is posted
        // through a Handler on the main looper because fragment calls must run on the main thread.
        new Thread(() -> {
            final JSONObject list = fetch(link, type);
            main.post(() -> {
                // The reply can arrive after the user has left, so a fragment that is no longer
                // added is left alone.
                if (!isAdded()) {
                    return;
                }
                if (list == null) {
                    showToast("没有找到这个歌单");
                    finish();
                    return;
                }
                Bundle args = new Bundle();
                args.putString("playlistname", list.optString("name"));
                args.putString("url", link);
                // A missing "info" array gives an empty song list rather than null.
                args.putParcelableArrayList("list", parseSongs(list.optJSONArray("info")));
                replaceFragment(ImportPlaylistingFragment.class, args);
            });
        }, "import-playlist").start();
    }

    /** The list behind the link (its name and songs), or null when the server knows none. */
    private static JSONObject fetch(String link, String type) {
        if (link == null) {
            return null;
        }
        // A null type is sent as an empty parameter rather than left out.
        HttpUrl url = HttpUrl.parse(ApiUrls.toServer(IMPORT_URL)).newBuilder()
                .addQueryParameter("url", link).addQueryParameter("type", type == null ? "" : type).build();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            JSONObject json = new JSONObject(response.body().string());
            // A status other than 1, a missing data object, a network failure or unparsable JSON
            // all end as null, which the caller treats as not found.
            return json.optInt("status") == 1 ? json.optJSONObject("data") : null;
        } catch (Exception e) {
            KGLog.e(e);
            return null;
        }
    }

    static ArrayList<KGMusic> parseSongs(JSONArray info) {
        ArrayList<KGMusic> songs = new ArrayList<>();
        for (int i = 0; info != null && i < info.length(); i++) {
            JSONObject item = info.optJSONObject(i);
            KGMusic song = new KGMusic();
            song.setHashValue(item.optString("hash"));
            song.setSongName(item.optString("songname"));
            song.setSingerName(item.optString("singername"));
            song.setDisplayName(item.optString("singername") + " - " + item.optString("songname"));
            song.setMixId(item.optLong("mixsongid"));
            // The server's duration is multiplied by 1000, so 215 becomes 215000 on the song.
            song.setDuration(item.optLong("duration") * 1000);
            songs.add(song);
        }
        return songs;
    }
}
