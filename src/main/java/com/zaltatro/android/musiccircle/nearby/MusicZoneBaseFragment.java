package com.zaltatro.android.musiccircle.nearby;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.child.R;
import com.zaltatro.android.musiccircle.adapter.MusicZoneAdapter;
import com.zaltatro.android.musiccircle.bean.MusicZoneBean;
import com.zaltatro.android.musiccircle.delegate.listener.MusicZoneClickListener;
import com.zaltatro.android.musiccircle.drawable.MusicZoneBackgroundDrawable;
import com.zaltatro.android.musiccircle.event.DynamicUploadEvent;
import com.zaltatro.android.musiccircle.fragment.MZBaseFragment;
import com.zaltatro.android.musiccircle.fragment.MusicZoneRecommendFragment;
import com.zaltatro.android.musiccircle.widget.DynamicSelectionDialog;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.network.ApiUrls;

import de.greenrobot.event.EventBus;

import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A tab of the music circle's home page: the dynamics of its kind that the circle's server holds, each a card of
 * MusicZoneAdapter (its writer, words, song, likes and plays), below the space the home page's header takes. Its
 * list's scroll moves that header. A card's writer opens the writer's page.
 */
public abstract class MusicZoneBaseFragment extends MZBaseFragment {
    static final String LIST_URL = "https://musiczone.service.example/v1/musiczone/dynamics";

    /** The home page that holds the tab. */
    public interface ParentCallback {
        void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pageIndex);

        MusicZoneBackgroundDrawable getBackgroundDrawable();

        void onTabRecycled(int position);

        void onPageSwitch(int position);

        void onPageViewCreated(View view);

        void onSwipeStateChanged(int state);

        /** The list came to rest, on the tab at position. */
        void onSwipeStopped(int position);
    }

    /** The server's answer: status 1 and the page's dynamics, as cards. */
    static class ListResult {
        int status;
        List<MusicZoneBean> list;
    }

    protected ParentCallback parentCallback;
    private ListView listView;
    private View headerSpace;
    private MusicZoneAdapter adapter;

    /** The tab's place on the home page. */
    protected abstract int getPageIndex();

    /** The kind of dynamics the tab lists, as the server names it. */
    protected abstract String getListType();

    public void setParentCallback(ParentCallback callback) {
        this.parentCallback = callback;
    }

    public ListView getListView() {
        return listView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(inflater.getContext());
        headerSpace = new View(inflater.getContext());
        headerSpace.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(com.zaltatro.common.R.dimen.kg_music_zone_main_header)));
        listView.addHeaderView(headerSpace, null, false);
        adapter = new MusicZoneAdapter(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.gq4 || view.getId() == R.id.gn0) {
                    NavigationUtils.startUserInfo(MusicZoneBaseFragment.this, (int) ((MusicZoneBean) view.getTag()).userid, 0, "音乐圈");
                } else if (view.getId() == R.id.hk7) {
                    // the play-count strip plays or pauses the card's song, as the card does (its play icon shows which)
                    View card = listView.getChildAt(listView.getPositionForView(view) - listView.getFirstVisiblePosition());
                    int from = MusicZoneBaseFragment.this instanceof MusicZoneRecommendFragment ? 0 : 1;
                    new MusicZoneClickListener((ImageView) card.findViewById(R.id.hj7), MusicZoneBaseFragment.this, from, false, from).onClick(view);
                }
            }
        });
        adapter.setListView(listView);
        listView.setAdapter(adapter);
        return listView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (parentCallback != null) {
                    parentCallback.onSwipeStateChanged(scrollState);
                    if (scrollState == SCROLL_STATE_IDLE) {
                        parentCallback.onSwipeStopped(getPageIndex());
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (parentCallback != null) {
                    parentCallback.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount, getPageIndex());
                }
            }
        });
        if (parentCallback != null) {
            parentCallback.onPageViewCreated(view);
        }
        EventBus.getDefault().register(this);
        refreshList();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && parentCallback != null) {
            parentCallback.onPageSwitch(getPageIndex());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (parentCallback != null) {
            parentCallback.onTabRecycled(getPageIndex());
        }
    }

    /** Loads the tab's dynamics again from the server. */
    public void refreshList() {
        final String userId = String.valueOf(EnvironmentHelper.getUserId());
        runTask(new Runnable() {
            @Override
            public void run() {
                final ListResult result = request(userId);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null && result.status == 1 && result.list != null) {
                            adapter.setData(result.list);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }

    private ListResult request(String userId) {
        HttpUrl base = HttpUrl.parse(ApiUrls.toServer(LIST_URL));
        if (base == null) {
            return null;
        }
        HttpUrl url = base.newBuilder().addQueryParameter("type", getListType()).addQueryParameter("userid", userId).build();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body() == null ? null : new Gson().fromJson(response.body().string(), ListResult.class);
        } catch (Exception e) {
            return null;
        }
    }

    public void clearList() {
        if (adapter != null) {
            adapter.clearData();
            adapter.notifyDataSetChanged();
        }
    }

    /** The header moved to offset (of range): a list still at its top follows it, so a tab switch shows it aligned. */
    public void onHeaderOffset(int offset, int range) {
        if (listView != null && listView.getFirstVisiblePosition() == 0) {
            listView.setSelectionFromTop(0, -Math.min(offset, range));
        }
    }

    /** The publish button offers the ways to publish a dynamic (text, pictures, music, video, karaoke). */
    public void onPublishClick(View view) {
        new DynamicSelectionDialog(getContext(), null).show();
    }

    /** A dynamic this user posted is on the server now: the tab lists it. */
    public void onEventMainThread(DynamicUploadEvent event) {
        if (event.getState() == 1) {
            refreshList();
        }
    }

    @Override
    public void onSkinAllChanged() {
        super.onSkinAllChanged();
        if (adapter != null) {
            adapter.refreshSkinColor();
            adapter.notifyDataSetChanged();
        }
    }
}
