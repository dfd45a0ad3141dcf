package com.zaltatro.android.app.fanxing.widget.shapeloading;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * The loading placeholder of a live list: a grid of item shapes (one item layout, so many items in
 * so many columns) laid in the list's place while its first page loads. It is set beside the
 * target view in the target's parent, with the target's layout params.
 */
public class ShapeLoadingHelper {

    /** Sets up each placeholder item once it is inflated; index counts from 0, row by row. */
    public interface ItemBinder {
        void onBindItem(View v, int index);
    }

    private final View target;
    private final LinearLayout placeholder;
    private final int loadingStyle;

    private ShapeLoadingHelper(Builder builder) {
        target = builder.target;
        loadingStyle = builder.loadingStyle;
        placeholder = new LinearLayout(target.getContext());
        placeholder.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(target.getContext());
        int columns = Math.max(1, builder.columnCount);
        LinearLayout row = null;
        for (int i = 0; i < builder.itemCount; i++) {
            if (i % columns == 0) {
                row = new LinearLayout(target.getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                placeholder.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            View item = inflater.inflate(builder.itemLayout, row, false);
            if (builder.itemBinder != null) {
                builder.itemBinder.onBindItem(item, i);
            }
            row.addView(item);
        }
        placeholder.setVisibility(View.GONE);
    }

    public int getLoadingStyle() {
        return loadingStyle;
    }

    /** Lays the placeholder in the target's place; the first call puts it beside the target. */
    public void show() {
        ViewGroup parent = (ViewGroup) target.getParent();
        if (placeholder.getParent() == null && parent != null) {
            parent.addView(placeholder, parent.indexOfChild(target) + 1, target.getLayoutParams());
        }
        placeholder.setVisibility(View.VISIBLE);
    }

    public void hide() {
        placeholder.setVisibility(View.GONE);
    }

    public boolean isShowing() {
        return placeholder.getParent() != null && placeholder.getVisibility() == View.VISIBLE;
    }

    public static class Builder {
        private final View target;
        private int itemLayout;
        private int itemCount;
        private int columnCount = 1;
        private ItemBinder itemBinder;
        private int loadingStyle;

        public Builder(View target) {
            this.target = target;
        }

        public Builder setItemLayout(int itemLayout) {
            this.itemLayout = itemLayout;
            return this;
        }

        public Builder setItemCount(int itemCount) {
            this.itemCount = itemCount;
            return this;
        }

        public Builder setColumnCount(int columnCount) {
            this.columnCount = columnCount;
            return this;
        }

        public Builder setItemBinder(ItemBinder itemBinder) {
            this.itemBinder = itemBinder;
            return this;
        }

        public Builder setLoadingStyle(int loadingStyle) {
            this.loadingStyle = loadingStyle;
            return this;
        }

        public ShapeLoadingHelper build() {
            return new ShapeLoadingHelper(this);
        }
    }
}
