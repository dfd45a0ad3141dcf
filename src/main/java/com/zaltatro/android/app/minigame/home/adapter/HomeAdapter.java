/*
 * Drives the mini-game home list, where each SectionItem's type chooses a holder and layout in
 * createHolder. bindHolder then casts that item's data to the shape the holder expects: a list of
 * category strings, a list of AppItem, or a single string. Every grid-section and horizontal-list
 * holder gets the same RecycledViewPool, so their nested lists can reuse tile views across rows.
 * The category listener and view callback are read only when a holder is created, so they must be
 * set before the list first lays out. showRankHintForGame changes AppItem flags in place and then
 * redraws the rows it touched.
 */
package com.zaltatro.android.app.minigame.home.adapter;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.app.minigame.entity.AppItem;
import com.zaltatro.android.app.minigame.home.MgrFragment;
import com.zaltatro.android.app.minigame.home.holder.BaseHolder;
import com.zaltatro.android.app.minigame.home.holder.CategoryAdapter;
import com.zaltatro.android.app.minigame.home.holder.CategoryGridHolder;
import com.zaltatro.android.app.minigame.home.holder.FilterHolder;
import com.zaltatro.android.app.minigame.home.holder.GridSectionHolder;
import com.zaltatro.android.app.minigame.home.holder.HorizontalListHolder;
import com.zaltatro.android.app.minigame.home.holder.SectionHolder;
import com.zaltatro.android.app.minigame.home.holder.TitleHolder;
import com.zaltatro.android.app.minigame.home.model.SectionItem;
import com.zaltatro.android.child.R;
import com.zaltatro.common.utils.CompatUtils;

import java.util.Collections;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty, so getItemCount is 0 until setItems runs. The list is kept by reference, and
     * rank-hint flags are written into its AppItems.
     */
    private List<SectionItem> items = Collections.emptyList();

    /**
     * Handed to each GridSectionHolder and HorizontalListHolder, so tiles scrolled out of one
     * nested list can be reused by another.
     */
    private RecyclerView.RecycledViewPool recycledPool = new RecyclerView.RecycledViewPool();

    private CategoryAdapter.OnItemClickListener categoryListener;

    private MgrFragment.ViewCallback viewCallback;

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The SectionItem type is used directly as the RecyclerView view type, so it must be one
        // of the values createHolder switches on.
        return items.get(position).getType();
    }

    /**
     * Replaces the list reference and rebinds every row. Later edits to the same list are not seen
     * until another notify call.
     */
    public void setItems(List<SectionItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setViewCallback(MgrFragment.ViewCallback viewCallback) {
        this.viewCallback = viewCallback;
    }

    /**
     * Maps each view type to a holder: 40 SectionHolder, 30 CategoryGridHolder, 1 TitleHolder, 2
     * to 4 GridSectionHolder, 10 HorizontalListHolder, and 20 or 21 FilterHolder. Any other value
     * is reported and falls back to a FilterHolder without its icon.
     */
    @SuppressWarnings("unchecked")
    public BaseHolder createHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case 40:
                return new SectionHolder(inflater.inflate(R.layout.bgv, parent, false));
            case 30:
                return new CategoryGridHolder(categoryListener,
                        inflater.inflate(R.layout.bgw, parent, false));
            case 1:
                return new TitleHolder(inflater.inflate(R.layout.bh0, parent, false));
            case 2:
            case 3:
            case 4:
                View view = inflater.inflate(R.layout.bgy, parent, false);
                // The callback is optional. When it is set, it sees each grid-section view right
                // after inflation, before the type-4 margin below is applied.
                if (viewCallback != null) {
                    viewCallback.onViewInflated(view);
                }
                // Only type 4 gets an extra top margin taken from a dimension resource. The cast
                // relies on inflate with parent having given the view RecyclerView.LayoutParams.
                if (viewType == 4) {
                    Resources res = parent.getResources();
                    int top = res.getDimensionPixelSize(R.dimen.aci);
                    RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
                    lp.topMargin = top;
                }
                return new GridSectionHolder(recycledPool, view, viewType);
            case 10:
                return new HorizontalListHolder(recycledPool,
                        inflater.inflate(R.layout.bh1, parent, false), viewType);
            case 20:
            case 21:
                // The boolean is FilterHolder's showFilter: 20 shows the coloured ring icon and 21
                // hides it.
                return new FilterHolder(inflater.inflate(R.layout.bgz, parent, false),
                        viewType == 20);
            default:
                CompatUtils.reportUnexpected();
                return new FilterHolder(inflater.inflate(R.layout.bgz, parent, false), false);
        }
    }

    /**
     * Dispatches on the holder's class rather than on the view type, so a holder class not listed
     * here is left unbound. The cast must match the data: a type-2 item whose data is not a List
     * of AppItem throws ClassCastException while iterating.
     */
    public void bindHolder(BaseHolder holder, int position) {
        if (holder instanceof CategoryGridHolder) {
            ((CategoryGridHolder) holder).setCategories((List<String>)
                    items.get(position).getData());
        } else if (holder instanceof GridSectionHolder) {
            ((GridSectionHolder) holder).bind((List<AppItem>)
                    items.get(position).getData());
        } else if (holder instanceof FilterHolder) {
            ((FilterHolder) holder).bind((String) items.get(position).getData());
        } else if (holder instanceof TitleHolder) {
            ((TitleHolder) holder).bind((String) items.get(position).getData());
        } else if (holder instanceof HorizontalListHolder) {
            ((HorizontalListHolder) holder).bind((List<AppItem>) items.get(position).getData());
        } else if (holder instanceof SectionHolder) {
            ((SectionHolder) holder).bind((String) items.get(position).getData());
        }
    }

    public void setCategoryListener(CategoryAdapter.OnItemClickListener categoryListener) {
        this.categoryListener = categoryListener;
    }

    public void showRankHintForGame(int gameId) {
        // A gameId of 0 returns before any row is touched.
        if (gameId == 0) {
            return;
        }
        // Checks every row. For each list-typed row it flags every AppItem with a matching gameId,
        // then calls notifyItemChanged for that row even if nothing matched, so AppItemHolder.bind
        // re-reads the flag. Flags are only ever set to true here, never cleared.
        for (int position = 0; position < getItemCount(); position++) {
            // view types whose data is a list of AppItem
            if (getItemViewType(position) == 10
                    || getItemViewType(position) == 2
                    || getItemViewType(position) == 3
                    || getItemViewType(position) == 4) {
                List<AppItem> apps = (List<AppItem>) items.get(position).getData();
                for (AppItem item : apps) {
                    if (item.gameId == gameId) {
                        item.rankActivityHintShow = true;
                    }
                }
                notifyItemChanged(position);
            }
        }
    }
}
