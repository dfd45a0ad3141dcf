/*
 * Shows a two-column grid of running playlists that is fetched once the activity is created.
 * onViewCreated reads the source flag and builds the title bar and the list, and onActivityCreated
 * then calls loadData. loadData runs the network request on an IO thread and applies the result on
 * the main thread. A result with status 1 and a non-empty specialList appends one full-width
 * header item and one grid item per entry to the adapter. Every other outcome, including errors
 * and no network, just reveals the list as it stands, while the single Subscription lets a reload
 * or onDestroy cancel the pending request.
 */
package com.zaltatro.android.netmusic.radio;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.rxutil.RxSubscriptionHelper;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.netmusic.discovery.DiscoveryModel;
import com.zaltatro.android.netmusic.discovery.protocol.DiscoveryRequest;
import com.zaltatro.android.netmusic.radio.adapter.RunningMusicAdapter;
import com.zaltatro.android.netmusic.radio.model.RunningMusicItem;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.statusbar.StatusBarUtils;
import com.zaltatro.common.skinpro.config.SkinConfig;
import com.zaltatro.ktv.framework.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Iterator;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscription;
import rx.schedulers.Schedulers;

@PageId(id = 381311259)
public class RunningMusicFragment extends DelegateFragment {
    /**
     * Built in createLayoutManager; its span lookup reads the adapter's item types.
     */
    private GridLayoutManager layoutManager;

    /**
     * The loading_view: shown by showLoading while the request runs and hidden by showContent.
     */
    private View emptyView;
    private KGRecyclerView recyclerView;
    private RunningMusicAdapter adapter;
    private Subscription subscription;
    /**
     * Written only in loadData: false when the response's hasMore is 0, true for any other value.
     */
    private boolean hasMoreData;
    /**
     * Stays 0 when there are no arguments or no "bundle_from" key, since getInt defaults to 0; it
     * is handed to the adapter in initViews.
     */
    private int bundleFrom;

    @Override
    public boolean hasMenu() {
        return false;
    }

    @Override
    public boolean hasPlayingBar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.zaltatro.android.child.R.layout.running_music_fragment, null);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        if (getArguments() != null) {
            bundleFrom = getArguments().getInt("bundle_from");
        }
        // Both calls must finish here, before onActivityCreated runs loadData, because loadData
        // touches recyclerView, emptyView and adapter.
        initTitleBar();
        initViews();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadData();
    }

    protected void loadData() {
        showLoading();
        // Drops any request still in flight so an older response cannot also reach the adapter;
        // items already in the adapter are not cleared, and loadData only appends.
        RxSubscriptionHelper.unsubscribe(this.subscription);
        // A single dummy emission moves the blocking request onto Schedulers.io(); the result is
        // observed on the main thread, where the views may be touched.
        this.subscription = rx.Observable.just((Object) null).subscribeOn(Schedulers.io()).map(new rx.functions.Func1<Object, DiscoveryModel>() {
                    @Override
                    public DiscoveryModel call(Object o) {
                        // With no network, the map returns null, and the subscriber then treats it
                        // the same as a failed response.
                        if (!DisplayUtil.isNetworkAvailable(getContext())) {
                            return null;
                        }
                        return new DiscoveryRequest(getActivity()).fetchList(721, 1, 305, 50);
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<DiscoveryModel>() {
                    @Override
                    public void call(DiscoveryModel entity) {
                        // Only status 1 is accepted; a null entity or any other status skips
                        // straight to showContent.
                        if (entity != null && entity.status == 1) {
                            if (entity.hasMore == 0) {
                                hasMoreData = false;
                            } else {
                                hasMoreData = true;
                            }

                            // The header gets type 0, which createLayoutManager gives both
                            // columns; each entry gets type 3 and fills one column.
                            if (CollectionUtils.isNotEmpty(entity.specialList)) {
                                RunningMusicItem group = new RunningMusicItem();
                                group.setType(0);
                                group.setTitle("跑步歌单");
                                adapter.addItem(group);
                                ArrayList<RunningMusicItem> entry = new ArrayList<>(entity.specialList.size());
                                // The list is iterated raw, so each element is cast to
                                // DiscoveryEntry; an element of another type would throw inside
                                // the subscriber.
                                Iterator iterator = entity.specialList.iterator();

                                while (iterator.hasNext()) {
                                    DiscoveryModel.DiscoveryEntry discover = (DiscoveryModel.DiscoveryEntry) iterator.next();
                                    RunningMusicItem item = new RunningMusicItem();
                                    item.setType(3);
                                    item.setImgUrl(discover.imgUrl);
                                    item.setTitle(discover.specialName);
                                    item.setSpecialId(discover.specialId);
                                    item.setSpecialEntry(discover);
                                    entry.add(item);
                                }

                                // All entries are added in one call after the header, so the
                                // header always sits just above its entries.
                                adapter.addItems(entry);
                            }

                            // Every branch ends in showContent, so the loading view never stays up
                            // after a response.
                            showContent();
                        } else {
                            showContent();
                        }

                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are swallowed; the list is shown with whatever items it already
                        // holds, possibly none.
                        showContent();
                    }
                });
    }

    private void showLoading() {
        this.recyclerView.setVisibility(View.GONE);
        this.emptyView.setVisibility(View.VISIBLE);
    }

    private void showContent() {
        // Notifying before the list becomes visible means the grid first appears with the items
        // loadData just added.
        this.adapter.notifyDataSetChanged();
        this.recyclerView.setVisibility(View.VISIBLE);
        this.emptyView.setVisibility(View.GONE);
    }

    private void initViews() {
        this.recyclerView = (KGRecyclerView)findViewById(com.zaltatro.android.child.R.id.running_music_list);
        // createLayoutManager runs before the adapter below is assigned, which is why its span
        // lookup checks for a null adapter.
        this.recyclerView.setLayoutManager(this.createLayoutManager());
        this.adapter = new RunningMusicAdapter(this, bundleFrom);
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.onAttachedToRecyclerView(this.recyclerView);
        this.emptyView = findViewById(com.zaltatro.android.child.R.id.loading_view);
    }

    private void initTitleBar() {
        this.enableTitleDelegate();
        this.initDelegates();
        this.getTitleDelegate().applyNormalStyle();
        this.getTitleDelegate().setTitleBarColor(Color.parseColor("#222a3f"));
        this.getTitleDelegate().setMenuVisible(false);
        this.getTitleDelegate().setSearchVisible(false);
        this.getTitleDelegate().setShareVisible(false);
        this.getTitleDelegate().setTitle((CharSequence) this.getString(com.zaltatro.common.R.string.kg_running_choose_music_title));
        this.getTitleDelegate().setBackIcon(com.zaltatro.android.child.R.drawable.ic_title_back);
        // -1 is the ARGB int 0xFFFFFFFF, opaque white, matching the dark title bar colour.
        this.getTitleDelegate().setTitleColor(-1);
        // INVISIBLE hides the divider but keeps its space in the layout.
        this.findViewById(com.zaltatro.android.child.R.id.common_title_bar_line).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The guard covers a call that arrives before initViews has created the adapter.
        if (this.adapter != null) {
            this.adapter.refresh();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        if (this.adapter != null) {
            this.adapter.refresh();
        }

        // Switches to light status bar icons while this page is shown; onFragmentPause restores
        // the skin's own preference.
        StatusBarUtils.setDarkStatusBar(this.getActivity().getWindow(), false);
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        StatusBarUtils.setDarkStatusBar(this.getActivity().getWindow(), SkinConfig.useDarkStatusBar());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the pending request so its callbacks do not touch the views after the fragment
        // is destroyed.
        RxSubscriptionHelper.unsubscribe(subscription);
    }

    private GridLayoutManager createLayoutManager() {
        layoutManager = new GridLayoutManager(getActivity(), 2);
        // Header items span both columns
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Type 0 headers take both spans and everything else takes one. For example, a
                // header at position 0 fills row one, and items at positions 1 and 2 share row
                // two.
                return adapter != null && adapter.getItems().get(position).getType() == 0 ? 2 : 1;
            }
        });
        // 1 is the vertical orientation constant.
        layoutManager.setOrientation(1);
        return layoutManager;
    }

}
