package com.zaltatro.android.app.player.domain.menu;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zaltatro.android.child.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The player page's more menu: its items in pages that scroll sideways, and under them the
 * volume bar with its icon and the volume boost button, the lyric mode row and the close button.
 * Dismissing it tells the hide listener, which hides it.
 */
public class ScrollMenu extends FrameLayout {

    /** A page of the menu, which makes its view. */
    public interface MenuPage {
        View createView();
    }

    /** Told when the menu is dismissed (animate: with its exit animation). */
    public interface OnHideListener {
        void onHide(boolean animate);
    }

    public final SeekBar volumeSeekBar;
    public final ImageView volumeIcon;
    public final ImageView boostButton;
    private final ViewPager pager;
    private final View closeButton;
    private final List<MenuPageItem> items = new ArrayList<>();
    private OnHideListener hideListener;
    private View blurView;

    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = items.get(position).getPage().createView();
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    };

    public ScrollMenu(Context context) {
        this(context, null);
    }

    public ScrollMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        pager.setAdapter(adapter);
        column.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout volumeRow = new LinearLayout(context);
        volumeRow.setGravity(Gravity.CENTER_VERTICAL);
        volumeIcon = new ImageView(context);
        volumeSeekBar = new SeekBar(context);
        boostButton = new ImageView(context);
        boostButton.setId(R.id.cps);
        volumeRow.addView(volumeIcon);
        volumeRow.addView(volumeSeekBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        volumeRow.addView(boostButton);
        column.addView(volumeRow);

        View lyricMode = new View(context);
        lyricMode.setId(R.id.lx);
        column.addView(lyricMode);

        TextView close = new TextView(context);
        close.setId(R.id.cpk);
        close.setText("关闭");
        close.setGravity(Gravity.CENTER);
        closeButton = close;
        column.addView(close);
        addView(column);
    }

    public void setMenuBtnClickListener(View.OnClickListener listener) {
        boostButton.setOnClickListener(listener);
        closeButton.setOnClickListener(listener);
    }

    public void setmVolumeSeekerListener(SeekBar.OnSeekBarChangeListener listener) {
        volumeSeekBar.setOnSeekBarChangeListener(listener);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pager.addOnPageChangeListener(listener);
    }

    public void scrollToPage(int page, boolean smooth) {
        pager.setCurrentItem(page, smooth);
    }

    public void setHideListener(OnHideListener listener) {
        hideListener = listener;
    }

    public void setMenuItems(List<MenuPageItem> pages) {
        items.clear();
        if (pages != null) {
            items.addAll(pages);
        }
        adapter.notifyDataSetChanged();
    }

    /** The pages the menu shows now (the list itself). */
    public List<MenuPageItem> getTopMenuItems() {
        return items;
    }

    /** The pages make their views again, with their items' current state. */
    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    /** The panel's background: black at the given alpha (0 to 255). */
    public void setPanelBackground(int alpha) {
        setBackgroundColor(Color.argb(Math.max(0, Math.min(255, alpha)), 0, 0, 0));
    }

    /** The view that the menu's background blurs (the page under it). */
    public void setBlurView(View view) {
        blurView = view;
    }

    public View getBlurView() {
        return blurView;
    }

    /** The group that holds the menu (its dimmed background), or the menu itself. */
    public View getMenuGroup() {
        return getParent() instanceof View ? (View) getParent() : this;
    }

    public void hide() {
        dismiss(true, true);
    }

    /** Dismisses the menu: the hide listener hides it (refreshAll: the page refreshes its state too). */
    public void dismiss(boolean animate, boolean refreshAll) {
        if (hideListener != null) {
            hideListener.onHide(animate);
        }
    }

    /** Back to the first page. */
    public void reset() {
        scrollToPage(0, false);
    }

    /** Closes at once, with no animation. */
    public void collapse() {
        dismiss(false, false);
    }
}
