/*
 * Keeps header and footer views on the list and supplies an abstract Adapter that places them
 * around the subclass's items. Adapter positions run headers first, then getCount() items, then
 * footers. Each header and footer gets its own view type from a negative range, so
 * onCreateViewHolder can find its view by index. On bind, the adapter shifts positions down by the
 * header count, wires taps to the edit mode or the listeners, and hands the holder to
 * onBoundViewHolder. Every header or footer change calls notifyDataSetChanged on the attached
 * adapter.
 */
package com.zaltatro.common.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView with header and footer views and item click listeners. Its Adapter counts items
 * without the headers; each item's holder is refreshed with the item's position among the items.
 */
public class KGRecyclerView extends RecyclerView {
    /**
     * Header types count down from here (-1000, -1001, ...) and footer types count down from
     * -2000. The two ranges stay apart while there are at most 1000 headers, since a header is
     * read back as TYPE_HEADER - viewType.
     */
    private static final int TYPE_HEADER = -1000;
    private static final int TYPE_FOOTER = -2000;
    private final List<View> mHeaders = new ArrayList<>();
    private final List<View> mFooters = new ArrayList<>();
    /**
     * When false, headers and footers stay in their lists but count as zero rows, so the adapter
     * shows only items.
     */
    private boolean mHasHeaderFooter = true;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    /** The edit mode a page runs over this list: while it chooses rows, a tap chooses one instead of reaching the page. */
    private com.zaltatro.android.common.delegate.RecyclerEditModeDelegate mEditMode;

    public KGRecyclerView(Context context) {
        super(context);
    }

    public KGRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KGRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addHeaderView(View view) {
        // Null and a view that was already added are ignored, so the same view never takes two
        // rows.
        if (view != null && !mHeaders.contains(view)) {
            mHeaders.add(view);
            notifyAdapter();
        }
    }

    public void removeHeaderView(View view) {
        if (mHeaders.remove(view)) {
            notifyAdapter();
        }
    }

    public void addFooterView(View view) {
        if (view != null && !mFooters.contains(view)) {
            mFooters.add(view);
            notifyAdapter();
        }
    }

    public void removeFooterView(View view) {
        if (mFooters.remove(view)) {
            notifyAdapter();
        }
    }

    private void notifyAdapter() {
        // With no adapter set there is nothing to refresh; the counts are read afresh whenever an
        // adapter asks for them.
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    public void setHasHeaderFooter(boolean has) {
        mHasHeaderFooter = has;
        notifyAdapter();
    }

    /** Number of header rows before the items. */
    public int headerAreaCount() {
        return mHasHeaderFooter ? mHeaders.size() : 0;
    }

    int footerAreaCount() {
        return mHasHeaderFooter ? mFooters.size() : 0;
    }

    /** Height of the header rows that are laid out. */
    public float getHeaderHeight() {
        float h = 0;
        // Sums only the shown headers. A header not yet laid out adds 0, and with
        // setHasHeaderFooter(false) the total is 0.
        for (int i = 0; i < headerAreaCount(); i++) {
            h += mHeaders.get(i).getHeight();
        }
        return h;
    }

    public LinearLayoutManager getLinearLayoutManager() {
        // Null when no layout manager is set or when it is another kind.
        return getLayoutManager() instanceof LinearLayoutManager ? (LinearLayoutManager) getLayoutManager() : null;
    }

    /** The view of the item at an item position (headers not counted), if it is on screen. */
    public View findItemViewById(int position) {
        // With 2 headers, item 0 is adapter position 2. The result is null when that position has
        // no holder, such as a row off screen.
        RecyclerView.ViewHolder holder = findViewHolderForAdapterPosition(position + headerAreaCount());
        return holder == null ? null : holder.itemView;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setEditModeDelegate(com.zaltatro.android.common.delegate.RecyclerEditModeDelegate editMode) {
        mEditMode = editMode;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public abstract static class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Set on attach only when the list is a KGRecyclerView. While it is null, headers() and
         * footers() give 0, so getItemViewType never yields header or footer types.
         */
        private KGRecyclerView mRecyclerView;

        public Adapter() {
        }

        /** Number of items, headers and footers left out. */
        public abstract int getCount();

        /**
         * Return values above -1000; anything at or below it is taken for a header or footer type
         * in onCreateViewHolder.
         */
        public int getItemType(int position) {
            return 0;
        }

        public abstract ViewHolder onMakeViewHolder(ViewGroup parent, int type);

        public void onBoundViewHolder(ViewHolder holder, int position) {
            holder.refresh(null, position);
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            mRecyclerView = recyclerView instanceof KGRecyclerView ? (KGRecyclerView) recyclerView : null;
        }

        private int headers() {
            return mRecyclerView == null ? 0 : mRecyclerView.headerAreaCount();
        }

        private int footers() {
            return mRecyclerView == null ? 0 : mRecyclerView.footerAreaCount();
        }

        @Override
        public int getItemCount() {
            return headers() + getCount() + footers();
        }

        @Override
        public int getItemViewType(int position) {
            // For example, with 2 headers and 5 items, positions 0 and 1 give -1000 and -1001.
            // Positions 2 to 6 go to getItemType as 0 to 4, and position 7 gives footer type
            // -2000.
            int h = headers();
            if (position < h) {
                return TYPE_HEADER - position;
            }
            if (position >= h + getCount()) {
                return TYPE_FOOTER - (position - h - getCount());
            }
            return getItemType(position - h);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Recovers the index from the type: -1001 gives header 1 and -2001 gives footer 1.
            if (viewType <= TYPE_HEADER && viewType > TYPE_FOOTER) {
                return new ViewHolder(mRecyclerView.mHeaders.get(TYPE_HEADER - viewType));
            }
            if (viewType <= TYPE_FOOTER) {
                return new ViewHolder(mRecyclerView.mFooters.get(TYPE_FOOTER - viewType));
            }
            return onMakeViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            // Header and footer rows have nothing to bind and stop here.
            final int itemPosition = position - headers();
            if (itemPosition < 0 || itemPosition >= getCount()) {
                return;
            }
            final KGRecyclerView rv = mRecyclerView;
            if (rv != null && (rv.mOnItemClickListener != null || rv.mOnItemLongClickListener != null
                    || rv.mEditMode != null)) {
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time rather than captured at bind, so a row
                        // that moved still reports its current item. NO_POSITION (-1) minus the
                        // headers is negative and is dropped.
                        int pos = holder.getAdapterPosition() - headers();
                        if (pos < 0 || pos >= getCount()) {
                            return;
                        }
                        // While the edit mode chooses rows, a tap toggles the row's selection and
                        // the click listener is not told.
                        if (rv.mEditMode != null && rv.mEditMode.choosesRows()) {
                            rv.mEditMode.toggleSelected(pos, getItemId(pos));
                        } else if (rv.mOnItemClickListener != null) {
                            rv.mOnItemClickListener.onItemClick(rv, v, pos, getItemId(pos));
                        }
                    }
                });
                holder.itemView.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int pos = holder.getAdapterPosition() - headers();
                        if (pos < 0 || pos >= getCount()) {
                            return false;
                        }
                        // Gives false with no long-click listener, so the long press is not
                        // consumed. The edit mode plays no part here.
                        return rv.mOnItemLongClickListener != null
                                && rv.mOnItemLongClickListener.onItemLongClick(rv, v, pos, getItemId(pos));
                    }
                });
            }
            // onMakeViewHolder is typed to return this class's ViewHolder, so the cast holds for
            // item rows; header and footer rows returned earlier.
            onBoundViewHolder((ViewHolder) holder, itemPosition);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(KGRecyclerView parent, View view, int position, long id);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(KGRecyclerView parent, View view, int position, long id);
    }

    /**
     * Its refresh overrides the parent's with an empty body, so bindData runs only if a subclass's
     * refresh calls it.
     */
    public static class ViewHolder<T> extends KGCommRecyclerView.ViewHolder<T> {
        public ViewHolder(View itemView) {
            super(itemView);
        }

        /** Shows an item's data; position is among the items. */
        public void refresh(T data, int position) {
        }
    }
}
