/*
 * Holds the ordered modules of a tab feed, each a BaseTab, and builds a row holder for each one
 * from its view type. Rows arrive through addData, which goes to insertSorted and keeps them
 * ordered by view type, replacing a row of equal type. createHolder and the is…Type checks use the
 * view type's remainder modulo 27 to choose a style, while getBannerPage reads the quotient. The
 * remaining methods find, update or remove video cards and the footer; removing a video card also
 * drops it from the "video" module's data source list.
 */
package com.zaltatro.android.app.tabting.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.app.fanxing.spv.entity.SpvVideoEntry;
import com.zaltatro.android.app.tabting.comment.holder.BannerViewHolder;
import com.zaltatro.android.app.tabting.comment.holder.CardViewHolder;
import com.zaltatro.android.app.tabting.comment.holder.CommentItemViewHolder;
import com.zaltatro.android.app.tabting.comment.holder.FooterViewHolder;
import com.zaltatro.android.app.tabting.comment.holder.HeaderViewHolder;
import com.zaltatro.android.app.tabting.comment.holder.SmallCardViewHolder;
import com.zaltatro.android.app.tabting.comment.holder.TabtingSpecialViewHolder;
import com.zaltatro.android.app.tabting.tab.BaseTab;
import com.zaltatro.android.app.tabting.tab.VideoListItem;
import com.zaltatro.android.app.tabting.feed.module.callback.TabDataCallback;
import com.zaltatro.android.app.tabting.modules.TabModuleManager;
import com.zaltatro.android.app.tabting.feed.module.source.video.VideoDataSource;
import com.zaltatro.android.audiobook.asset.bookrack.BaseCommAdapter;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.mv.listener.AdapterListener;
import com.zaltatro.common.widget.recyclerview.KGCommRecyclerView;

import java.util.List;

public class TabtingAdapter2 extends BaseCommAdapter implements TabDataCallback {

    private LayoutInflater inflater;
    private DelegateFragment fragment;
    private View.OnClickListener clickListener;
    private AdapterListener callback;

    /**
     * Every incoming object goes through insertSorted, so it must be a BaseTab or the cast fails.
     */
    @Override
    public void addData(Object data) {
        insertSorted((BaseTab) data);
    }

    public TabtingAdapter2(DelegateFragment fragment) {
        super(fragment.getContext());
        this.fragment = fragment;
        inflater = fragment.getLayoutInflater(null);
    }

    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }
    public void setCallback(AdapterListener listener) {
        this.callback = listener;
    }
    @SuppressLint("InflateParams")
    @Override
    public KGCommRecyclerView.ViewHolder createHolder(ViewGroup viewGroup, int viewType) {
        KGCommRecyclerView.ViewHolder holder;
        // 类型对 27 取余决定卡片样式
        switch (viewType % 27) {
            case 0:
                holder = new HeaderViewHolder(inflater.inflate(R.layout.b7b, null),
                        fragment, this);
                break;
            case 1:
            case 2:
                holder = new SmallCardViewHolder(inflater.inflate(R.layout.b7a, null),
                        fragment, 1, viewType);
                break;
            case 3:
            case 10:
            case 14:
            case 22:
                holder = new BannerViewHolder(inflater.inflate(R.layout.b7a, null), fragment, 0, viewType);
                break;
            case 4:
            case 11:
            case 15:
            case 19:
            case 23:

                holder = new TabtingSpecialViewHolder(inflater.inflate(R.layout.b7g, null), fragment);
                break;
            case 5:
                holder = new BannerViewHolder(inflater.inflate(R.layout.b7a, null), fragment, true, viewType);

                break;
            case 6:
            case 12:
                holder = new BannerViewHolder(inflater.inflate(R.layout.b7a, null), fragment, 0,
                        viewType, true);
                break;
            case 7:
            case 13:
            case 18:
            case 21:
            case 25:
                holder = new CardViewHolder(inflater.inflate(R.layout.b7_, null), fragment, callback, clickListener, true);
                break;
            case 9:
            case 17:
            case 20:
            case 24:
                holder = new CommentItemViewHolder(inflater.inflate(R.layout.b76, null), fragment);
                break;
            case 26:
                holder = new FooterViewHolder(inflater.inflate(R.layout.b72, null),
                        fragment, "全部");
                break;
            default:
                holder = null;
                break;
        }
        return holder;
    }

    @Override
    public void bindHolder(KGCommRecyclerView.ViewHolder holder, int position) {
        // Each holder draws its own row from the BaseTab at that position; a null holder from
        // createHolder's default case is skipped.
        if (holder != null)
            holder.refresh(getItem(position), position);
    }

    @Override
    public int getHolderType(int i) {
        // A position with no item reports type 0, which createHolder maps to a header row.
        if ((getItem(i)) != null) {
            BaseTab item = (BaseTab) getItem(i);
            return item.getViewType();
        }
        return 0;

    }

    /**
     * 按类型有序插入，类型相同则替换
     */
    public void insertSorted(BaseTab tab) {

        // Assumes items is already sorted ascending by view type. A type larger than the last
        // row's is appended, and one smaller than the first row's goes in front. Otherwise a
        // backward scan inserts the tab after the nearest smaller type or replaces an equal one.
        // Example: types [1, 5, 9] plus 7 give [1, 5, 7, 9], while adding 5 replaces the row at
        // index 1.
        int viewtype = tab.getViewType();
        int length = this.items.size();
        if (length <= 0) {
            // super.addData is called rather than addData, which would loop back into
            // insertSorted.
            super.addData(tab);
            return;
        }

        BaseTab last = this.items.get(length - 1);
        BaseTab first = this.items.get(0);
        if (last.getViewType() < viewtype) {
            super.addData(tab);
        } else if (first.getViewType() > viewtype) {
            this.items.add(0, tab);
        } else {
            for (int i = this.items.size() - 1; i >= 0; --i) {
                if (this.items.get(i).getViewType() < viewtype) {
                    this.items.add(i + 1, tab);
                    return;
                } else if (this.items.get(i).getViewType() == viewtype) {
                    this.items.set(i, tab);
                    return;
                }
            }
        }
    }

    /** The data rows (header and footer aside). */
    public int getDataCount() {
        // Counts every row in items, whatever its type.
        return items.size();
    }

    public Object getItemAt(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    public int getViewTypeAt(int index) {
        return getHolderType(index);
    }

    /** How many module rows the list holds. */
    public int getModuleCount() {
        return items.size();
    }

    /**
     * These four compare the full view type modulo 27, so view types 28 and 1 both count as
     * new-song rows.
     */
    public boolean isNewSongType(int viewType) {
        return viewType % 27 == 1;
    }

    public boolean isFxShowType(int viewType) {
        return viewType % 27 == 3;
    }

    public boolean isVideoType(int viewType) {
        return viewType % 27 == 7;
    }

    public boolean isCommentType(int viewType) {
        return viewType % 27 == 9;
    }

    /** Whether a video row holds the MV (video id). */
    public boolean containsMv(long mvId) {
        // Checks every video entry of every VideoListItem, not only the first entry as
        // updateFavorite and removeVideoById do.
        for (BaseTab tab : items) {
            if (tab instanceof VideoListItem && ((VideoListItem) tab).videoEntries != null) {
                for (SpvVideoEntry entry : ((VideoListItem) tab).videoEntries) {
                    if (entry != null && entry.getVideoId() == mvId) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** The list starts over: each video row forgets which of its videos played. */
    public void resetState() {
        // Only VideoListItem rows are touched, and no refresh is requested here.
        for (BaseTab tab : items) {
            if (tab instanceof VideoListItem) {
                ((VideoListItem) tab).currentVideoId = 0;
            }
        }
    }

    public void clearData() {
        items.clear();
    }

    /**
     * 更新视频收藏状态
     */
    public void updateFavorite(boolean favorite, int videoId) {
        if (items == null || items.size() <= 0) {
            return;
        }
        int size = items.size();
        for (int i = 0; i < size; i++) {
            BaseTab tab = items.get(i);
            // isCardItem picks rows with remainders 7, 13, 18, 21 or 25, which are then cast to
            // VideoListItem. Only each card's first video is compared, and the loop stops at the
            // first match.
            if (isCardItem(tab)) {
                VideoListItem entry = (VideoListItem) tab;
                if (entry == null || entry.videoEntries == null || entry.videoEntries.size() <= 0) {
                    continue;
                }
                SpvVideoEntry categoryEvaluationEntry = entry.videoEntries.get(0);
                if (categoryEvaluationEntry.getVideoId() == videoId) {
                    categoryEvaluationEntry.setFavorite(favorite ? 1 : 0);
                    return;
                }

            }
        }
    }

    public boolean isHeaderType(int position) {
        return position % 27 == 0;
    }

    public boolean isListType(int position) {
        // Groups the remainders that createHolder gives to SmallCardViewHolder (1, 2), to
        // BannerViewHolder with 0 (3, 10, 14, 22) and to TabtingSpecialViewHolder (4, 11, 15, 19,
        // 23).
        return position % 27 == 1
                || position % 27 == 2
                || position % 27 == 3
                || position % 27 == 10
                || position % 27 == 14
                || position % 27 == 4
                || position % 27 == 11
                || position % 27 == 15
                || position % 27 == 19
                || position % 27 == 22
                || position % 27 == 23;
    }

    public boolean isCardType(int position) {
        return position % 27 == 7
                || position % 27 == 13
                || position % 27 == 18
                || position % 27 == 21
                || position % 27 == 25;
    }

    public boolean isBannerType(int position) {
        return position % 27 == 5
                || position % 27 == 12
                || position % 27 == 6;
    }

    public boolean isSpecialType(int position) {
        // Matches remainders 9, 17, 20 and 24, which createHolder builds as CommentItemViewHolder
        // rows.
        return position % 27 == 9
                || position % 27 == 17
                || position % 27 == 20
                || position % 27 == 24;
    }

    /**
     * Uses the same remainders as isCardType but reads them from a tab; a null tab is never a
     * card.
     */
    public boolean isCardItem(BaseTab tab) {
        if (tab == null) {
            return false;
        }
        int itemType = getItemType(tab);
        return itemType == 7
                || itemType == 13
                || itemType == 18
                || itemType == 21
                || itemType == 25;
    }

    public boolean isBannerItem(BaseTab tab) {
        if (tab == null) {
            return false;
        }
        int itemType = getItemType(tab);
        return itemType == 5
                || itemType == 12
                || itemType == 6;
    }

    public boolean isFooterItem(BaseTab tab) {
        if (tab == null) {
            return false;
        }
        int itemType = getItemType(tab);
        return itemType == 26;
    }

    /**
     * Reduces the full view type to its remainder modulo 27, the part that selects the card style.
     */
    private int getItemType(BaseTab tab) {
        if (tab == null) {
            return 0;
        }
        return tab.getViewType() % 27;
    }
    /**
     * 获取轮播图所在页码
     */
    public int getBannerPage() {
        if (items == null || items.size() <= 0) {
            return -1;
        }
        int size = items.size();
        for (int i = 0; i < size; i++) {
            BaseTab tab = items.get(i);
            if (isBannerItem(tab)) {
                // The quotient gives the page, counted from 1: view type 32 is a banner (32 % 27 =
                // 5) on page 32 / 27 + 1 = 2. Only the first banner row counts, and -1 means there
                // is none.
                int page = tab.getViewType() / 27;
                return page + 1;
            }
        }
        return -1;
    }

    /**
     * 移除底部条目
     */
    public void removeFooter() {
        if (items == null || items.size() <= 0) {
            return;
        }
        int size = items.size();
        // Only the first footer row is removed. Returning right after the removal keeps the cached
        // size from running past the shortened list.
        for (int i = 0; i < size; i++) {
            BaseTab tab = items.get(i);
            if (isFooterItem(tab)) {
                items.remove(i);
                this.notifyDataSetChanged();
                return;
            }

        }
    }
    @Override
    public void removeTab(BaseTab tab) {

        // A tab that is not in the list is ignored, and no refresh happens.
        if (items.contains(tab)) {
            this.removeData(tab);
            notifyDataSetChanged();

        }
    }

    /**
     * 按视频 id 删除卡片
     */
    public boolean removeVideoById(long videoId) {
        // Only the first video of each card row is compared; true means one card was removed.
        int size = items.size();
        for (int i = 0; i < size; i++) {
            if (isCardItem(items.get(i))) {
                VideoListItem entry = (VideoListItem) items.get(i);
                List<SpvVideoEntry> videoEntries = entry.videoEntries;
                if (videoEntries == null || videoEntries.size() <= 0) {
                    continue;
                }
                SpvVideoEntry categoryEvaluationEntry = videoEntries.get(0);
                if (categoryEvaluationEntry.getVideoId() == videoId) {
                    removeTab(entry);
                    // The same entry is also dropped from the tab list of the module registered as
                    // "video", so that source no longer holds the removed card. That module must
                    // be a VideoDataSource for the cast to succeed.
                    VideoDataSource dataSource = (VideoDataSource) TabModuleManager.getInstance().
                            getModule("video");
                    List tabEntryList = dataSource.getTabList();
                    if (tabEntryList != null && tabEntryList.size() > 0) {
                        tabEntryList.remove(entry);
                    }
                    return true;
                }

            }
        }
        return false;
    }
}
