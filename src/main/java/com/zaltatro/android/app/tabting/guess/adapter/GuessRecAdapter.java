/*
 * Backs a recycler list of guess items: callers supply source items and, optionally, an extra
 * item, and the adapter rebuilds a separate display list from both whenever either changes. When
 * there are at least three source items and an extra item, the extra item replaces the third one.
 * A special cover item pushed out this way is recorded through GuessSpecialRecManager. Item types
 * 0, 1 and 2 choose the view holder, and binding casts each item to the class that holder expects.
 */
package com.zaltatro.android.app.tabting.guess.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zaltatro.android.app.tabting.x.manager.GuessSpecialRecManager;
import com.zaltatro.android.app.tabting.x.entity.guess.ExtraItem;
import com.zaltatro.android.app.tabting.x.entity.guess.GuessItem;
import com.zaltatro.android.app.tabting.x.entity.guess.PlaylistItem;
import com.zaltatro.android.app.tabting.x.entity.guess.SpecialCoverItem;
import com.zaltatro.android.app.tabting.guess.viewholder.FollowUserViewHolder;
import com.zaltatro.android.app.tabting.guess.viewholder.PlaylistViewHolder;
import com.zaltatro.android.app.tabting.guess.viewholder.VideoCoverViewHolder;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class GuessRecAdapter extends KGRecyclerView.Adapter {

    /**
     * Passed to every view holder created in onMakeViewHolder.
     */
    private DelegateFragment fragment;
    private Context context;
    private List<GuessItem> sourceItems;
    /**
     * Derived from sourceItems and extraItem by rebuildDisplayItems; getCount, getItem and binding
     * read only this list.
     */
    private List<GuessItem> displayItems;
    private ExtraItem extraItem;
    /**
     * Only the value 1 matters: it lets rebuildDisplayItems request an extra item when none is
     * set.
     */
    private int mode;

    public void setMode(int mode){
        this.mode = mode;
    }

    public GuessRecAdapter(DelegateFragment fragment) {
        this.fragment = fragment;
        context = fragment.getContext();
        displayItems = new ArrayList<>();
        sourceItems = new ArrayList<>();
    }

    /**
     * Returns the stored list itself, before the extra item is put in.
     */
    public List<GuessItem> getSourceItems() {
        return sourceItems;
    }

    /**
     * A null or empty argument keeps the previous items, but the display list is still rebuilt.
     */
    public void setSourceItems(List<GuessItem> sourceItems) {

        if (sourceItems != null && !sourceItems.isEmpty()){
            this.sourceItems.clear();
            this.sourceItems.addAll(sourceItems);
        }

        rebuildDisplayItems();
    }

    /**
     * Example: source [A, B, C, D] with extra item E gives [A, B, E, D], so the count stays 4.
     * With fewer than three items and an extra item set, nothing is replaced and E is not shown.
     */
    private void rebuildDisplayItems(){
        displayItems.clear();
        displayItems.addAll(sourceItems);

        // The extra item takes the third slot in place of the original item there
        if (displayItems.size() >= 3 && extraItem != null){
            GuessItem temp = displayItems.remove(2);
            if (temp != null){
                if (temp instanceof SpecialCoverItem){
                    handleSpecialCover((SpecialCoverItem) temp);
                }
            }
            displayItems.add(2, extraItem);
        } else if (extraItem == null && mode == 1){
            // Only reached when no extra item is set and mode is 1.
            GuessSpecialRecManager.getInstance().requestExtraItem();
        }
    }

    private void handleSpecialCover(SpecialCoverItem guessItem) {

        // Items the manager already reports as entered only get a debug log.
        if (!GuessSpecialRecManager.getInstance().hasEntered(guessItem.getSpecialId())){

            if (KGLog.DEBUG){
                KGLog.debug("GuessSpecialRecManager", "handleSpecialCover hasNoEnter specialId: " + guessItem.getSpecialId());
            }
            GuessSpecialRecManager.getInstance().setEntered(guessItem.getSpecialId(), false);
            // The single emitted value is unused; the observable only moves persist onto an
            // io-scheduler thread, away from the caller.
            Observable.just("")
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String url) {
                            GuessSpecialRecManager.getInstance().persist();
                        }
                    });
        } else {
            if (KGLog.DEBUG){
                KGLog.debug("GuessSpecialRecManager", "handleSpecialCover hasEnter specialId: " + guessItem.getSpecialId());
            }
        }
    }

    /**
     * Setting null removes the extra item from the display list on the next rebuild. In mode 1 it
     * also starts a new request.
     */
    public void setExtraItem(ExtraItem extraItem) {
        this.extraItem = extraItem;
        rebuildDisplayItems();
    }

    @Override
    public int getItemType(int position) {
        // The value returned here is the i that onMakeViewHolder receives.
        return getItem(position).getType();
    }

    private GuessItem getItem(int position){
        return displayItems.get(position);
    }

    @Override
    public KGRecyclerView.ViewHolder onMakeViewHolder(ViewGroup viewGroup, int i) {
        KGRecyclerView.ViewHolder viewHolder = null;
        // Any type other than 0, 1 or 2 leaves the holder null.
        if (i == 0){
            viewHolder = new VideoCoverViewHolder((LayoutInflater.from(context).inflate(R.layout.b73, null)), fragment);
        } else if (i == 1){
            viewHolder = new PlaylistViewHolder(LayoutInflater.from(context).inflate(R.layout.b7i, null), fragment);
        } else if (i == 2){
            viewHolder = new FollowUserViewHolder((LayoutInflater.from(context).inflate(R.layout.b79, null)), fragment);
        }
        return viewHolder;
    }

    @Override
    public void onBoundViewHolder(KGRecyclerView.ViewHolder viewHolder, int i) {
        GuessItem item = getItem(i);
        if (viewHolder != null){
            // Each cast relies on the item type having picked the matching holder; if the item's
            // class does not fit that holder, a ClassCastException is thrown.
            if (viewHolder instanceof VideoCoverViewHolder){
                ((VideoCoverViewHolder) viewHolder).bindData((PlaylistItem) item);
            } else if (viewHolder instanceof PlaylistViewHolder){
                ((PlaylistViewHolder) viewHolder).bindData((SpecialCoverItem) item, i);
            } else if (viewHolder instanceof FollowUserViewHolder){
                ((FollowUserViewHolder) viewHolder).bindData((ExtraItem) item);
            }
        }
    }

    @Override
    public int getCount() {
        return displayItems.size();
    }
}
