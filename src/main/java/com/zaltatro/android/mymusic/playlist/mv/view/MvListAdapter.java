/*
 * Keeps the rows and a sorted set of picked positions. setData swaps the rows, clears the picks
 * and scrolls the attached list to the top. Each row is the two-child horizontal layout built in
 * onMakeViewHolder: a title that carries the tick, name, singer and heart, and a "more" label. A
 * click on that label builds a new popup menu each time. A chosen item is forwarded with its row
 * position and the tapped view, and the listener decides what each item id does.
 */
package com.zaltatro.android.mymusic.playlist.mv.view;

import android.content.Context;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.RecyclerMenuDelegate;
import com.zaltatro.android.common.utils.ListSelectionUtils;
import com.zaltatro.android.mymusic.playlist.mv.entity.MvListItem;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * The rows of a video list: an MV's name and singer, a heart when it is a favourite, a tick when
 * it is picked in edit mode, and a "more" button whose menu (favourite, delete, download, share)
 * goes to the page's listener; when that menu closes the selection callback, if any, is told.
 */
public class MvListAdapter extends KGRecyclerView.Adapter {
    private final Context context;
    private final RecyclerMenuDelegate.MenuActionListener listener;
    private final List<MvListItem> items = new ArrayList<>();
    /**
     * Row positions in ascending order, so getPicked returns rows in list order; they stay valid
     * only until setData replaces the rows.
     */
    private final TreeSet<Integer> picked = new TreeSet<>();
    private ListSelectionUtils.SelectionCallback selectionCallback;
    private KGRecyclerView recyclerView;

    public MvListAdapter(Context context, RecyclerMenuDelegate.MenuActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** The list that shows the rows; it goes back to the top when new rows come. */
    public void setRecyclerView(KGRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setSelectionCallback(ListSelectionUtils.SelectionCallback selectionCallback) {
        this.selectionCallback = selectionCallback;
    }

    /**
     * Clearing picked here stops a pick from landing on a different row after a reload.
     */
    public void setData(List<MvListItem> rows) {
        items.clear();
        items.addAll(rows);
        picked.clear();
        notifyDataSetChanged();
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    public List<MvListItem> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /** The row at position, or null outside the list. */
    public Object getItem(int position) {
        // Out-of-range positions give null rather than throwing; the presenter's delete, download
        // and share check for that null.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    /** Picks the row in edit mode, or lets it go when picked. */
    public void togglePicked(int position) {
        // remove returns false when the row was not picked, and only then is it added; the change
        // notice with payload false redraws only that row.
        if (!picked.remove(position)) {
            picked.add(position);
        }
        notifyItemChanged(position, false);
    }

    /** The picked rows, from the top. */
    public List<MvListItem> getPicked() {
        List<MvListItem> rows = new ArrayList<>();
        for (int position : picked) {
            rows.add(items.get(position));
        }
        return rows;
    }

    @Override
    public KGRecyclerView.ViewHolder onMakeViewHolder(ViewGroup parent, int type) {
        LinearLayout row = new LinearLayout(context);
        // Padding is in pixels, the unit setPadding takes.
        row.setPadding(24, 24, 24, 24);
        TextView title = new TextView(context);
        // Zero width with weight 1 lets the title take all the width the "more" label leaves.
        row.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView more = new TextView(context);
        more.setText("⋯");
        more.setPadding(24, 0, 0, 0);
        row.addView(more);
        return new KGRecyclerView.ViewHolder(row);
    }

    @Override
    public void onBoundViewHolder(KGRecyclerView.ViewHolder holder, final int position) {
        MvListItem item = items.get(position);
        LinearLayout row = (LinearLayout) holder.itemView;
        // A picked favourite reads, for example, "✓ Name - Singer ♥"; a null or empty singer drops
        // the " - " part.
        String singer = item.getMv().getSingerName();
        ((TextView) row.getChildAt(0)).setText((picked.contains(position) ? "✓ " : "") + item.getMv().getMvName()
                + (singer == null || singer.isEmpty() ? "" : " - " + singer) + (item.isFavorite() ? " ♥" : ""));
        // Bind relies on the order set in onMakeViewHolder: child 0 is the title and child 1 is
        // the "more" label. Each bind sets the listener again, replacing the one a recycled view
        // held.
        row.getChildAt(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View anchor) {
                PopupMenu menu = new PopupMenu(context, anchor);
                // The favourite item's title is read when the menu opens, so it follows the row's
                // current heart.
                menu.getMenu().add(0, R.id.cy0, 0, items.get(position).isFavorite() ? "取消收藏" : "收藏");
                menu.getMenu().add(0, R.id.cy3, 1, "删除");
                menu.getMenu().add(0, R.id.cy4, 2, "下载");
                menu.getMenu().add(0, R.id.cyo, 3, "分享");
                menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        if (listener != null) {
                            listener.onMenuItemClick(menuItem, position, anchor);
                        }
                        // Every item counts as handled, even when no listener is set.
                        return true;
                    }
                });
                menu.setOnDismissListener(new PopupMenu.OnDismissListener() {
                    @Override
                    public void onDismiss(PopupMenu popup) {
                        if (selectionCallback != null) {
                            // Runs whenever the popup closes, whether or not an item was chosen.
                            selectionCallback.run(0, position, position, false);
                        }
                    }
                });
                menu.show();
            }
        });
    }
}
