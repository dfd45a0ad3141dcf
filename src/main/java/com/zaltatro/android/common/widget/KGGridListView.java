/*
 * Builds a grid from a ListView by wrapping the caller's item adapter. setGridAdapter stores the
 * item adapter and installs an inner row adapter; each list row is a horizontal LinearLayout of
 * numColumns equally weighted cells, filled from the item adapter. A data-set observer forwards
 * the item adapter's changes to the row adapter, and each layout setter notifies the row adapter
 * so rows are rebuilt with the new values. Taps are taken by cells, not rows, and are reported by
 * item position.
 */
package com.zaltatro.android.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list that lays its adapter's items out in rows of {@code numColumns}, with spacing at the
 * sides and between cells, and reports a tap on a cell by the item's position.
 */
public class KGGridListView extends ListView {

    public interface OnGridItemClickListener {
        void onGridItemClick(int position);
    }

    /**
     * The caller's item adapter; the ListView itself holds rowAdapter.
     */
    private ListAdapter gridAdapter;
    private int numColumns = 3;
    private int horizontalSpacing;
    private int verticalSpacing;
    private int leftSpacing;
    private int rightSpacing;
    private int itemVerticalSize = -1;
    private OnGridItemClickListener onGridItemClickListener;
    private final RowAdapter rowAdapter = new RowAdapter();
    /**
     * The observer registered on the current item adapter, kept so it can be unregistered when
     * another adapter replaces it; it is set only for a BaseAdapter.
     */
    private android.database.DataSetObserver gridObserver;

    public KGGridListView(Context context) {
        super(context);
    }

    public KGGridListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KGGridListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Shows {@code adapter}'s items in the grid; {@code tag} names the grid for logs. */
    public void setGridAdapter(ListAdapter adapter, String tag) {
        // Detaches from the previous adapter first, so that its later changes no longer refresh
        // this grid's rows.
        if (gridAdapter instanceof BaseAdapter) {
            ((BaseAdapter) gridAdapter).unregisterDataSetObserver(gridObserver);
        }
        this.gridAdapter = adapter;
        setTag(tag);
        setAdapter(rowAdapter);
        if (adapter instanceof BaseAdapter) {
            gridObserver = new android.database.DataSetObserver() {
                @Override
                public void onChanged() {
                    rowAdapter.notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    rowAdapter.notifyDataSetInvalidated();
                }
            };
            ((BaseAdapter) adapter).registerDataSetObserver(gridObserver);
        }
    }

    public void setNumColumns(int numColumns) {
        // Fewer than one column is raised to one, which keeps the division in getCount away from
        // zero.
        this.numColumns = Math.max(1, numColumns);
        rowAdapter.notifyDataSetChanged();
    }

    public void setHorizontalSpacing(int spacing) {
        this.horizontalSpacing = spacing;
        rowAdapter.notifyDataSetChanged();
    }

    public void setVerticalSpacing(int spacing) {
        this.verticalSpacing = spacing;
        rowAdapter.notifyDataSetChanged();
    }

    public void setLeftSpacing(int spacing) {
        this.leftSpacing = spacing;
        rowAdapter.notifyDataSetChanged();
    }

    public void setRightSpacing(int spacing) {
        this.rightSpacing = spacing;
        rowAdapter.notifyDataSetChanged();
    }

    /** The height of a cell; -1 lets each cell wrap its content. */
    public void setItemVerticalSize(int size) {
        this.itemVerticalSize = size;
        rowAdapter.notifyDataSetChanged();
    }

    public void setOnGridItemClickListener(OnGridItemClickListener listener) {
        this.onGridItemClickListener = listener;
    }

    private class RowAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            int count = gridAdapter == null ? 0 : gridAdapter.getCount();
            // Ceiling division leaves the last row partly filled. For example, 7 items in 3
            // columns give (7 + 2) / 3 = 3 rows, and 0 items give 0 rows.
            return (count + numColumns - 1) / numColumns;
        }

        @Override
        public Object getItem(int row) {
            // A row holds no item of its own, so its index stands in for both the item and the id.
            return row;
        }

        @Override
        public long getItemId(int row) {
            return row;
        }

        @Override
        public View getView(int row, View convertView, ViewGroup parent) {
            // A recycled row is reused only if it has as many cells as the current column count;
            // after setNumColumns changes that count, old rows are dropped and built again.
            LinearLayout rowView = convertView instanceof LinearLayout && ((LinearLayout) convertView).getChildCount() == numColumns
                    ? (LinearLayout) convertView : null;
            if (rowView == null) {
                rowView = new LinearLayout(getContext());
                rowView.setOrientation(LinearLayout.HORIZONTAL);
                for (int i = 0; i < numColumns; i++) {
                    LinearLayout cell = new LinearLayout(getContext());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                            itemVerticalSize > 0 ? itemVerticalSize : ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
                    // Only the gaps between cells get horizontal spacing; the outer edges come
                    // from the row's left and right padding.
                    params.leftMargin = i == 0 ? 0 : horizontalSpacing;
                    rowView.addView(cell, params);
                }
            }
            // The bottom padding puts verticalSpacing below every row, including the last.
            rowView.setPadding(leftSpacing, 0, rightSpacing, verticalSpacing);
            for (int i = 0; i < numColumns; i++) {
                final int position = row * numColumns + i;
                ViewGroup cell = (ViewGroup) rowView.getChildAt(i);
                LinearLayout.LayoutParams cellParams = (LinearLayout.LayoutParams) cell.getLayoutParams();
                // Height and margin are applied again on reuse, so a recycled row picks up a size
                // or spacing changed since it was built.
                cellParams.height = itemVerticalSize > 0 ? itemVerticalSize : ViewGroup.LayoutParams.WRAP_CONTENT;
                cellParams.leftMargin = i == 0 ? 0 : horizontalSpacing;
                cell.setLayoutParams(cellParams);
                // The cell's current child is offered to the item adapter as its convertView, so
                // item views are recycled cell by cell.
                View old = cell.getChildCount() > 0 ? cell.getChildAt(0) : null;
                if (position < gridAdapter.getCount()) {
                    View item = gridAdapter.getView(position, old, cell);
                    // The child is swapped only when the adapter returned a different view, which
                    // avoids a needless remove and add.
                    if (item != old) {
                        cell.removeAllViews();
                        cell.addView(item);
                    }
                    cell.setVisibility(View.VISIBLE);
                    // Each listener captures its own final position, row * numColumns + i; for
                    // example, column 1 of row 2 with 3 columns reports 7.
                    cell.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onGridItemClickListener != null) {
                                onGridItemClickListener.onGridItemClick(position);
                            }
                        }
                    });
                } else {
                    // Cells past the last item are made invisible, not gone, so they keep their
                    // weighted width and the filled cells do not stretch. Their listener is
                    // cleared so that a stale position is never reported.
                    cell.setVisibility(View.INVISIBLE);
                    cell.setOnClickListener(null);
                }
            }
            return rowView;
        }
    }
}
