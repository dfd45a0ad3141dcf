/*
 * Feeds the listen page's RecyclerView from the base adapter's TabItem data. Each item's
 * getViewType selects the holder and layout that onCreateItemViewHolder builds, and
 * onBindItemViewHolder passes the item and its position to that holder's bindData. View types 9
 * and 99 reuse one cached holder each, and the most recent type-17 holder is also kept, so that
 * releaseHolders can free the banner and footer holders at teardown. removeItem also drops the
 * per-type references the adapter holds for the item it removes.
 */
package com.zaltatro.android.app.tabting.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zaltatro.android.app.tabting.card.item.ChannelListItem;
import com.zaltatro.android.app.tabting.card.item.TabItemAd;
import com.zaltatro.android.app.tabting.card.item.TabItemHeader;
import com.zaltatro.android.app.tabting.card.item.TabItemSpecial;
import com.zaltatro.android.app.tabting.card.item.TabItemTitle;
import com.zaltatro.android.app.tabting.radio.viewholder.KnownPeopleViewHolder;
import com.zaltatro.android.app.tabting.card.viewholder.RadioTopicViewHolder;
import com.zaltatro.android.app.tabting.card.viewholder.RadioViewHolder;
import com.zaltatro.android.app.tabting.radio.viewholder.RecommendGridViewHolder;
import com.zaltatro.android.app.tabting.radio.viewholder.RecommendPlaylistViewHolder;
import com.zaltatro.android.app.tabting.radio.viewholder.ShortVideoViewHolder;
import com.zaltatro.android.app.tabting.card.viewholder.TingAdViewHolder;
import com.zaltatro.android.app.tabting.radio.viewholder.TingCardViewHolder2;
import com.zaltatro.android.app.tabting.card.viewholder.TingHeaderViewHolder;
import com.zaltatro.android.app.tabting.radio.viewholder.TingMainViewHolder;
import com.zaltatro.android.app.tabting.card.viewholder.TingTagViewHolder;
import com.zaltatro.android.app.tabting.radio.viewholder.ChannelListHolder;
import com.zaltatro.android.app.tabting.radio.viewholder.RankingListHolder;
import com.zaltatro.android.audiobook.asset.bookrack.BookrackBaseAdapter;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.widget.recyclerview.KGCommRecyclerView;

import java.util.List;

/**
 * 听界面adapter
 */
public class TabtingAdapter extends BookrackBaseAdapter<TabItem> {

    /**
     * Passed to every holder this adapter creates.
     */
    private DelegateFragment fragment;
    /**
     * Taken once from the fragment; every layout is inflated through it with no parent view.
     */
    private LayoutInflater layoutInflater;

    /**
     * The one holder reused for view type 9; removeItem clears it when a type-9 item leaves, so
     * the next request inflates a fresh one.
     */
    private KnownPeopleViewHolder titleHolder;
    /**
     * The one holder reused for view type 99; getBannerHolder exposes it and releaseHolders
     * releases it, but nothing here sets it back to null.
     */
    private TingMainViewHolder bannerHolder;
    /**
     * Holds only the latest type-17 holder, because each creation of that type overwrites it.
     */
    private RadioTopicViewHolder footerHolder;

    /**
     * Type-14 items are removed from this list in removeItem when present; a null list is
     * tolerated.
     */
    private List<TabItemSpecial> items;
    private int spanCount = 1;
    private TabItem specialItem, moreItem;
    private ChannelListItem chartItem;
    private TabItemAd tabItemAd;
    private TabItemHeader headerItem;

    /**
     * Cached index of the first TabItemTitle in the data; -1 means it has not been found yet.
     */
    private int headerIndex = -1;


    public TabtingAdapter(DelegateFragment fragment) {
        super(fragment.getContext());
        this.fragment = fragment;
        this.layoutInflater = fragment.getLayoutInflater(null);
    }

    public TingMainViewHolder getBannerHolder() {
        return bannerHolder;
    }

    /**
     * Scans the data once for the first TabItemTitle and caches its index, so later calls skip the
     * scan. Nothing in this class resets the cache when rows are inserted or removed ahead of it.
     * When there is no title, the value stays -1 and every call scans again.
     */
    public int findHeaderIndex() {
        if (headerIndex > -1)
            return headerIndex;

        for (int i = 0, size = getDatas().size(); i < size; ++i) {
            if (getDatas().get(i) instanceof TabItemTitle) {
                headerIndex = i;
                break;
            }
        }

        return headerIndex;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    /**
     * Layouts are inflated with a null parent, which this suppression covers. The root's XML
     * layout params are therefore not applied.
     */
    @SuppressLint("InflateParams")
    @Override
    public KGCommRecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Each case pairs a view type from getItemType with its layout and holder. An unknown type
        // returns null, and onBindItemViewHolder then skips the bind for that null holder.
        switch (viewType) {
            case 1:
                return new RecommendGridViewHolder(layoutInflater.inflate(R.layout.b6r, null),
                        fragment);
            case 16:
                return new RecommendPlaylistViewHolder(layoutInflater.inflate(R.layout.b6p, null),
                        fragment);
            case 5:
                return new RadioViewHolder(layoutInflater.inflate(R.layout.b7w, null), fragment);
            case 3:
                return new RankingListHolder(layoutInflater.inflate(R.layout.b6z, null), fragment);
            case 9:
                // 复用同一个实例
                if (titleHolder != null)
                    return titleHolder;

                titleHolder = new KnownPeopleViewHolder(layoutInflater.inflate(R.layout.b82, null),
                        fragment);
                return titleHolder;
            // The two null arguments are passed as they stand; once built, this holder is returned
            // for every later type-99 request.
            case 99:
                // 复用同一个实例
                if (bannerHolder != null)
                    return bannerHolder;

                bannerHolder = new TingMainViewHolder(layoutInflater.inflate(R.layout.b69, null),
                        fragment, null, null);
                return bannerHolder;
            case 14:
                return new TingTagViewHolder(layoutInflater.inflate(R.layout.b67, null), fragment);
            case 10:
                return new TingCardViewHolder2(layoutInflater.inflate(R.layout.b7_, null), fragment);
            case 11:
                return new ChannelListHolder(layoutInflater.inflate(R.layout.b6x, null), fragment);
            case 15:
                return new ShortVideoViewHolder(layoutInflater.inflate(R.layout.b7x, null), fragment);
            case 100:
                return new TingAdViewHolder(layoutInflater.inflate(R.layout.b65, null), fragment);
            // Not cached like types 9 and 99: every type-17 row gets a new holder, and
            // releaseHolders reaches only the last one.
            case 17:
                footerHolder = new RadioTopicViewHolder(layoutInflater.inflate(R.layout.b7d, null),
                        fragment);
                return footerHolder;
            case 50:
                return new TingHeaderViewHolder(layoutInflater.inflate(R.layout.b7t, null), fragment);
            default:
                return null;
        }
    }

    /**
     * The null check matches the null that onCreateItemViewHolder returns for unknown view types.
     */
    @Override
    public void onBindItemViewHolder(KGCommRecyclerView.ViewHolder vh, int position) {
        if (vh != null)
            vh.bindData(getItem(position), position);
    }

    /**
     * Each item decides its own view type; a null item falls back to the superclass's view type.
     */
    @Override
    public int getItemType(int position) {
        TabItem tabItem = getItem(position);
        return (tabItem != null) ? tabItem.getViewType() : super.getItemViewType(position);
    }

    /**
     * Removes the item from the base data first, then clears whichever cached reference belongs to
     * its view type. t must be non-null, because getViewType is called on it. headerIndex is left
     * unchanged here.
     */
    @Override
    public void removeItem(TabItem t) {
        super.removeItem(t);

        if (t.getViewType() == 14) {
            if (items != null && items.contains(t))
                items.remove(t);
        } else if (t.getViewType() == 15) {
            headerItem = null;
        } else if (t.getViewType() == 9) {
            specialItem = null;
            titleHolder = null;
        } else if (t.getViewType() == 12) {
            tabItemAd = null;
        } else if (t.getViewType() == 11) {
            chartItem = null;
        } else if (t.getViewType() == 50) {
            moreItem = null;
        }
    }


    /**
     * Call this when the page is torn down. It releases the footer and banner holders but keeps
     * both references, and it does not touch titleHolder or any uncached holder.
     */
    public void releaseHolders() {
        if (footerHolder != null) {
            footerHolder.release();
        }

        if (bannerHolder != null)
            bannerHolder.release();

    }

}
