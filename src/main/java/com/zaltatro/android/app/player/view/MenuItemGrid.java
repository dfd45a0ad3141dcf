/*
 * Rebuilds the grid from scratch on each setItems call. Old rows are dropped, and at most columns
 * × rows items are inflated and bound in order, with a new horizontal row every columns items and
 * equal weight for each cell. A cell copies its MenuItem2's state when it is bound, so a later
 * change to the item shows only after the next setItems. Taps go back through the item's click
 * method.
 */
package com.zaltatro.android.app.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.android.child.R;

import java.util.List;

/**
 * Lays menu items out in rows of a fixed number of columns, at most a fixed number of rows, each
 * item drawn from the given item layout (icon, title, sub text, badge). Disabled items show
 * dimmed and ignore taps.
 */
public class MenuItemGrid extends LinearLayout {
    private int columns = 4;
    private int rows = 4;
    private int lastRowSpace;

    public MenuItemGrid(Context context) {
        this(context, null);
    }

    public MenuItemGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setGridSize(int columns, int rows) {
        // Both sizes are clamped to at least 1, so the i % columns checks in setItems never divide
        // by zero.
        this.columns = Math.max(1, columns);
        this.rows = Math.max(1, rows);
    }

    /** Space (px) below the last row. */
    public void setDefaultLastRowSpace(int space) {
        this.lastRowSpace = space;
    }

    public void setItems(List<MenuItem2> items, int itemLayout) {
        removeAllViews();
        // Items past the cap are dropped: with 4 columns and 4 rows, 18 items show as 16.
        int count = Math.min(items == null ? 0 : items.size(), columns * rows);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            if (i % columns == 0) {
                row = new LinearLayout(getContext());
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            // The cell is inflated against the row without being attached, then added with width 0
            // and weight 1 so the cells share the row equally.
            View view = inflater.inflate(itemLayout, row, false);
            bind(view, items.get(i));
            row.addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        // The last row keeps its columns' widths even when it is not full.
        for (int i = count; row != null && i % columns != 0; i++) {
            // Example: 6 items in 4 columns leave the second row with 2 cells, so i runs 6 and 7
            // and adds two zero-height spacers.
            row.addView(new View(getContext()), new LayoutParams(0, 0, 1f));
        }
        // Each call replaces the bottom padding with lastRowSpace, so a new space takes effect at
        // the next setItems.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), lastRowSpace);
    }

    private static void bind(View view, final MenuItem2 item) {
        ImageView icon = view.findViewById(R.id.menu_icon);
        TextView title = view.findViewById(R.id.menu_title);
        TextView sub = view.findViewById(R.id.menu_sub);
        TextView badge = view.findViewById(R.id.menu_badge);
        if (item.getIcon() != null) {
            icon.setImageBitmap(item.getIcon());
        } else {
            icon.setImageResource(item.getIconRes());
        }
        // A colour resource of 0 means no tint.
        if (item.getColorRes() != 0) {
            icon.setColorFilter(view.getResources().getColor(item.getColorRes()));
        }
        if (item.isAnimate()) {
            Animation blink = new AlphaAnimation(1f, 0.3f);
            blink.setDuration(600);
            blink.setRepeatMode(Animation.REVERSE);
            blink.setRepeatCount(Animation.INFINITE);
            icon.startAnimation(blink);
        }
        title.setText(item.getTextId());
        sub.setText(item.getSubText());
        // The sub text is hidden only when it is null; an empty string still keeps its line.
        sub.setVisibility(item.getSubText() == null ? GONE : VISIBLE);
        badge.setVisibility(item.isBadgeShown() ? VISIBLE : GONE);
        badge.setText(item.getBadgeText());
        if (item.getBadgeBackground() != null) {
            badge.setBackground(item.getBadgeBackground());
        }
        view.setEnabled(item.isEnabled());
        view.setAlpha(item.isEnabled() ? 1f : 0.3f);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                item.click(v);
            }
        });
    }
}
