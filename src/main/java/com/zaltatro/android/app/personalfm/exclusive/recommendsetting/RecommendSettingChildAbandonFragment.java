/*
 * Shows the list of blocked recommendation items and falls back to an empty-state hint when there
 * is nothing to show. onViewCreated finds the list and empty views and styles the hint.
 * onActivityCreated then wires the adapter and layout manager, registers on EventBus and starts
 * loading. The load reads AbandonDataModel on an IO thread and hands the result to the main
 * thread, which fills the adapter or shows the empty view. A PersonalFmEvent of one specific type
 * also switches to the empty view, and the EventBus registration is removed in onDestroyView.
 */
package com.zaltatro.android.app.personalfm.exclusive.recommendsetting;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltatro.android.app.personalfm.exclusive.recommendsetting.adapter.RecommendSettingAbandonItemAdapter;
import com.zaltatro.android.app.personalfm.exclusive.recommendsetting.adapter.model.ItemContracts;
import com.zaltatro.android.app.personalfm.exclusive.recommendsetting.data.AbandonDataModel;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.widget.DrawableHolder;
import com.zaltatro.android.mymusic.personalfm.PersonalFmEvent;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.skinpro.type.SkinColorType;
import com.zaltatro.common.utils.DisplayUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 音乐推荐屏蔽列表
 */
public class RecommendSettingChildAbandonFragment extends RecommendSettingChildBaseFragment implements RecommendSettingCallbacks.Listener {
    /**
     * Built with this fragment as its RecommendSettingCallbacks.Listener; it stays empty until
     * loadItems delivers a non-empty list.
     */
    private RecommendSettingAbandonItemAdapter adapter;
    /**
     * Shared empty-state view from the common layout, toggled visible only by showEmptyView.
     */
    private View emptyView;
    /**
     * Built with this fragment and read from the IO thread inside loadItems.
     */
    private AbandonDataModel dataModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.apk, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assigns the inherited recyclerView field by the same id the base class uses.
        recyclerView = (RecyclerView) view.findViewById(R.id.g4l);

        emptyView = view.findViewById(com.zaltatro.common.R.id.common_empty);
        TextView emptyTxt = (TextView) emptyView.findViewById(R.id.dgt);
        // The drawable is mutated before tinting so the colour filter does not change other
        // drawables loaded from the same resource.
        Drawable d = getContext().getResources().getDrawable(R.drawable.ein);
        if (d != null) {
            d = d.mutate();
            d.setColorFilter(SkinManager2.getInstance().getColor(SkinColorType.SECONDARY_TEXT), PorterDuff.Mode.SRC_ATOP);
            // Bounds run from left 5dp, top -5dp to right 30dp, bottom 20dp, a 25dp square drawn
            // 5dp above its normal top.
            d.setBounds(DisplayUtil.dpToPx(KGCommonApplication.getContext(), 5.0f), DisplayUtil.dpToPx(KGCommonApplication.getContext(), -5.0f), DisplayUtil.dpToPx(KGCommonApplication.getContext(), 30.0f), DisplayUtil.dpToPx(KGCommonApplication.getContext(), 20.0f));
        }
        DrawableHolder loadDrawable = new DrawableHolder(d);
        loadDrawable.getDrawable().setColorFilter(SkinManager2.getInstance().getColor(SkinColorType.SECONDARY_TEXT), PorterDuff.Mode.SRC_ATOP);
        // The "\n\r" splits the hint into two lines.
        SpannableString spanText = new SpannableString("选择不喜欢歌曲或歌手\n\r系统将不再为你推荐");
        emptyTxt.setText(spanText);
        // Lines get 2dp of extra spacing and are also scaled by 1.3.
        emptyTxt.setLineSpacing(DisplayUtil.dpToPx(getContext(), 2.0f), 1.3f);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onViewCreated, so recyclerView is already set when the adapter and
        // layout manager are attached.
        adapter = new RecommendSettingAbandonItemAdapter(this);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        dataModel = new AbandonDataModel(this);
        // Registration comes before loading, so an event during the load can still switch to the
        // empty view.
        EventBus.getDefault().register(this);
        loadItems();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread because of the onEventMainThread name; events of any
     * other type are ignored.
     */
    public void onEventMainThread(PersonalFmEvent event) {
        if (event.type == 275) {
            showEmptyView();
        }
    }

    private void loadItems() {
        // The emitted value is only a trigger: queryItems ignores it, and subscribeOn moves the
        // data-model read off the main thread.
        Observable.just((Object) Observable.empty()).subscribeOn(Schedulers.io()).map(new Func1<Object, Object>() {
            @Override
            public Object call(Object o) {
                return queryItems(o);
            }

            private ArrayList<ItemContracts.RecommendSettingAbandonCommonItem> queryItems(Object args) {
                return dataModel.getAbandonItems();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                showItems(o);
            }

            private void showItems(Object args) {
                // A null or empty result falls through to showEmptyView; a non-empty list replaces
                // the adapter items and triggers a full refresh.
                if (args != null) {
                    ArrayList<ItemContracts.RecommendSettingAbandonCommonItem> items = (ArrayList<ItemContracts.RecommendSettingAbandonCommonItem>) args;
                    if (items != null && items.size() > 0) {
                        adapter.setItems(items);
                        adapter.notifyDataSetChanged();
                        return;
                    }
                }

                showEmptyView();
            }
        });
    }

    /**
     * Hides the list and shows the hint; nothing in this class makes the list visible again.
     */
    private void showEmptyView() {
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }
}
