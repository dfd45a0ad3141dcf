/*
 * Serves a tab's dynamics as list rows and fetches them a page at a time. loadData reads the user
 * id and page on the main thread, runs the HTTP request on a new thread, and posts the parsed
 * reply back through the main-thread handler, where rows are appended and the callback is told. A
 * generation counter, bumped by setType and clearData, makes replies to earlier requests drop out,
 * and the loading flag keeps one request in flight at a time.
 */
package com.zaltatro.android.musiccircle.dynamic;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zaltatro.android.musiccircle.bean.DynamicEntity;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.network.ApiUrls;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The dynamics of a music circle tab, page after page, from the circle's server (the list the home page's tabs read). */
public class DynamicListAdapter extends DynamicDataSource implements DynamicDataSource.ListMode {
    static final String LIST_URL = "https://musiczone.service.example/v1/musiczone/dynamics";

    /**
     * Gson shape of the server reply; status 1 marks success.
     */
    static class ListResult {
        int status;
        List<DynamicEntity> list;
    }

    private final ArrayList<DynamicEntity> dynamics = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int type;
    private int page = 1;
    private boolean loading;
    /**
     * Each reset increments it; a reply whose captured value differs is ignored, so rows of an old
     * type or a cleared list never come back.
     */
    private int generation;

    public void setType(int type) {
        this.type = type;
        generation++;
        // Cleared so a new load may start at once; the older thread's reply is then dropped by the
        // generation check.
        loading = false;
    }

    public void clearData() {
        dynamics.clear();
        page = 1;
        generation++;
        loading = false;
        notifyDataSetChanged();
    }

    @Override
    public void loadData() {
        if (loading) {
            return;
        }
        loading = true;
        final int loadGeneration = generation;
        final String userId = String.valueOf(EnvironmentHelper.getUserId());
        // Captured so the page advances from the one actually asked for, whatever page holds when
        // the reply lands.
        final int requested = page;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ListResult result = request(userId, requested);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Example: a load starts at generation 3, clearData makes it 4, and the
                        // reply returns here without touching loading or the rows.
                        if (loadGeneration != generation) {
                            return;
                        }
                        loading = false;
                        // On failure page stays, so the next loadData asks for the same page
                        // again.
                        boolean ok = result != null && result.status == 1 && result.list != null;
                        if (ok) {
                            dynamics.addAll(result.list);
                            page = requested + 1;
                            notifyDataSetChanged();
                        }
                        if (callback != null) {
                            // more is false when the server sends an empty list (past the last
                            // page); on failure both flags are false.
                            callback.onDataLoaded(ok, ok && !result.list.isEmpty());
                        }
                    }
                });
            }
        }).start();
    }

    private ListResult request(String userId, int pageIndex) {
        // An unparseable URL yields null, which loadData treats as a failed load.
        HttpUrl base = HttpUrl.parse(ApiUrls.toServer(LIST_URL));
        if (base == null) {
            return null;
        }
        HttpUrl url = base.newBuilder().addQueryParameter("type", String.valueOf(type))
                .addQueryParameter("userid", userId).addQueryParameter("page", String.valueOf(pageIndex)).build();
        // try-with-resources closes the response; any exception, network or parse, gives null and
        // the same failure path.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body() == null ? null : new Gson().fromJson(response.body().string(), ListResult.class);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public int getCount() {
        return dynamics.size();
    }

    @Override
    public DynamicEntity getItem(int position) {
        return dynamics.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not stay tied to a dynamic after clearData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_2, parent, false);
        DynamicEntity entity = getItem(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(entity.userName);
        ((TextView) row.findViewById(android.R.id.text2)).setText(entity.getContentStr());
        return row;
    }
}
