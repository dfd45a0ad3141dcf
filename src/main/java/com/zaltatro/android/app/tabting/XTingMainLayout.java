/*
 * A collapsing header for the listening tab. It inflates a layout that holds a scrollable area, a
 * view pager and a tab strip with search controls, wires the click and scroll listeners, and
 * applies skin-dependent backgrounds and colours. As the scrollable layout moves between zero and
 * scrollRange, onScroll fades the wide left search bar out and the compact right search icon in,
 * and interpolates the tab strip's side padding. onAction then snaps any partial scroll to the
 * nearer end. Clicks are tracked first, then turned into a listener callback or an EventBus post.
 */
package com.zaltatro.android.app.tabting;

import android.animation.IntEvaluator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltatro.android.app.tabting.recommend.SwipeXTingTabView;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.widget.offset.HeaderOffsetHelper;
import com.zaltatro.android.common.widget.offset.callback.HeaderOffsetCallback;
import com.zaltatro.android.x.SkinBackgroundHelper;
import com.zaltatro.common.base.MainFragmentViewPage;
import com.zaltatro.common.base.MainPageEvent;
import com.zaltatro.common.base.TabChangeEvent;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.msgcenter.badge.MsgBadgeUtils;
import com.zaltatro.common.skinpro.type.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.skinpro.state.SkinConfig;
import com.zaltatro.common.skinpro.util.SkinColorUtils;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.ViewFinder;
import com.zaltatro.common.widget.pressedLayout.KGPressedAlphaRelativeLayout;
import com.zaltatro.ktv.android.common.widget.KtvScrollableLayout;

import de.greenrobot.event.EventBus;

/**
 * 听tab头部容器
 */
public class XTingMainLayout extends RelativeLayout implements View.OnClickListener, KtvScrollableLayout.OnScrollListener {
    private View rootView;
    private KtvScrollableLayout scrollableLayout;
    private RelativeLayout headerLayout;
    private MainFragmentViewPage viewPage;
    private RelativeLayout tabLayout;
    private Context context;
    private ImageView menuImageView;
    private ImageView searchImageView;
    private SwipeXTingTabView tabView;
    // 搜索栏相关
    private KGPressedAlphaRelativeLayout leftEntry;
    private KGPressedAlphaRelativeLayout rightEntry;
    private ImageView searchIconView;
    private LinearLayout searchBarLinearLayout;
    private TextView searchTextView;
    private KGPressedAlphaRelativeLayout searchButton;
    private ImageView searchBarIcon;

    /**
     * Farthest the scrollable layout may scroll, in pixels. It is the large tab height minus the
     * search bar height, the top margin and the icon bottom margin, and it is the base for both
     * scroller offsets and for snapping.
     */
    private int scrollRange;
    private static int defaultValue = -1;
    private TingMainLayoutListener tingMainLayoutListener;
    private MsgBadgeUtils redDotHelper;
    private FrameLayout redDotFlyLayout;
    private ImageView redDotImageView;
    private TextView redDotTextView;

    /**
     * Reused on every scroll event to interpolate the tab strip's left and right padding by scroll
     * fraction.
     */
    private IntEvaluator intEvaluator = new IntEvaluator();
    /**
     * Drives fading of the search icon and search bar as the header collapses; rightScroller
     * drives the search image that appears instead.
     */
    private HeaderOffsetHelper leftScroller = new HeaderOffsetHelper(); //左侧搜索栏scroller
    private HeaderOffsetHelper rightScroller = new HeaderOffsetHelper(); //右侧搜索栏scroller

    public void setDisableScroll(boolean disable) {
        scrollableLayout.setDisableScroll(disable);
    }

    public XTingMainLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must be stored before initViews, because initViews builds its LayoutInflater from this
        // field.
        this.context = context;
        initViews();
    }

    public XTingMainLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initViews() {
        // Inflating with this view as parent attaches the layout's children here and returns this
        // view, so rootView is the container itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.b81, this);
        headerLayout = ViewFinder.findView(rootView, R.id.irp);
        scrollableLayout = ViewFinder.findView(rootView, R.id.ix_);
        scrollableLayout.setDispatchEventEnable(false);
        viewPage = ViewFinder.findView(rootView, R.id.ixa);
        tabLayout = ViewFinder.findView(rootView, R.id.irg);
        menuImageView = ViewFinder.findView(rootView, R.id.gmq);
        searchImageView = ViewFinder.findView(rootView, R.id.irs);
        searchIconView = ViewFinder.findView(rootView, R.id.gmr);
        searchBarLinearLayout = ViewFinder.findView(rootView, R.id.g8t);
        searchTextView = ViewFinder.findView(rootView, R.id.g8v);
        tabView = ViewFinder.findView(rootView, R.id.irh);
        tabView.setDisposeAI(true);
        searchBarIcon = ViewFinder.findView(rootView, R.id.irt);
        leftEntry = ViewFinder.findView(rootView, R.id.irq);
        rightEntry = ViewFinder.findView(rootView, R.id.irj);
        searchButton = ViewFinder.findView(rootView, R.id.irr);
        searchButton.setContentDescription("搜索");
        redDotFlyLayout = ViewFinder.findView(rootView, com.zaltatro.common.R.id.kg_x_red_dot_fly);
        redDotImageView = ViewFinder.findView(rootView, com.zaltatro.common.R.id.red_dot_iv);
        redDotTextView = ViewFinder.findView(rootView, com.zaltatro.common.R.id.red_dot_tv);
        // 设置监听
        searchButton.setOnClickListener(this);
        searchBarLinearLayout.setOnClickListener(this);
        leftEntry.setOnClickListener(this);
        // Registers this class for both onScroll and onAction, which drive the fading and the
        // snapping.
        scrollableLayout.setOnScrollListener(this);
        rightEntry.setOnClickListener(this);

        // 计算scrollableLayout滑过的最大值，用于根据scrollableLayout的位置来动态显示或隐藏搜索栏的片段
        scrollRange = getResources().getDimensionPixelSize(com.zaltatro.common.R.dimen.kg_x_main_discovery_tab_large_height) -
                getResources().getDimensionPixelSize(com.zaltatro.common.R.dimen.kg_x_main_discovery_tab_search_bar_height)
                - getResources().getDimensionPixelSize(com.zaltatro.common.R.dimen.kg_x_main_discovery_tab_top_margin_top)
                - getResources().getDimensionPixelSize(com.zaltatro.common.R.dimen.kg_x_main_discovery_tab_icon_margin_bottom);
        // Caps scrolling at scrollRange, so onScroll and snapScrollTo work within 0..scrollRange.
        scrollableLayout.setMaxY(scrollRange, true);
        // 更新背景
        updateSearchBarSkin();
        // Has to run after scrollRange is computed, since both scroller offsets are fractions of
        // it.
        setupScrollers();
        updateTabBackground();
        updateTabHeight();
    }

    private void setupScrollers() {
        // 左侧的搜索栏.
        leftScroller.addView(searchIconView);
        leftScroller.addView(searchBarLinearLayout);
        // Example: with scrollRange 200 the left offset is 140 and the right offset is 100.
        int leftOffset = (int) (scrollRange * 0.7f);
        leftScroller.setOffset(leftOffset);
        HeaderOffsetCallback offsetCallback = new HeaderOffsetCallback();
        leftScroller.setCallback(offsetCallback);

        // 右侧需要消失的搜索图标.
        rightScroller.addView(searchImageView);
        // Half of scrollRange; onScroll shows the search button only once scrollY reaches this
        // value.
        rightScroller.setOffset(scrollRange / 2);
        rightScroller.setCallback(new HeaderOffsetCallback());
    }

    public KtvScrollableLayout getScrollableLayout() {
        return scrollableLayout;
    }

    /**
     * 更新tab高度
     */
    public void updateTabHeight() {
        // Re-reads the height from resources each call, so callers can reapply it after a
        // configuration or skin change.
        int h = getResources().getDimensionPixelSize(R.dimen.a75);
        DisplayUtils.setHeight(tabLayout,h);
    }

    /**
     * 更新tab背景
     */
    public void updateTabBackground() {
        if (tabLayout == null) {
            return;
        }
        // Branches are checked in order: image skin, alternate image skin, drawable-tab skin; any
        // other skin leaves the strip transparent.
        if (SkinConfig.isImageBackgroundSkin()) {
            tabLayout.setBackground(SkinBackgroundHelper.getBackground());
        } else if(SkinConfig.isAltImageBackgroundSkin()) {
            tabLayout.setBackground(SkinBackgroundHelper.getAltBackground());
        } else if (SkinConfig.isDrawableTabSkin()) {
            tabLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.aly));
        } else if (SkinConfig.isLineColorSkin() || SkinConfig.isAltLineColorSkin()) {
            tabLayout.setBackgroundColor(Color.TRANSPARENT);
        } else {
            tabLayout.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * 更新搜索栏皮肤
     */
    public void updateSearchBarSkin() {
        if (searchBarLinearLayout == null) {
            return;
        }
        // The same views are re-skinned in place, so each branch resets icon alpha and colour
        // filter rather than relying on earlier values.
        if (SkinConfig.isImageBackgroundSkin()) {
            searchBarLinearLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.a03));
            // Clears any tint left by a line-colour or default skin so the icon shows its own
            // colours at 0.8 alpha.
            searchBarIcon.setColorFilter(null);
            searchBarIcon.setAlpha(0.8f);
            searchTextView.setTextColor(Color.parseColor("#CCFFFFFF"));
        } else if(SkinConfig.isLineColorSkin() || SkinConfig.isAltLineColorSkin()) {
            // Line-colour skins draw a 27dp rounded pill in the bold-line colour and tint the icon
            // and text with primary text colour at 30% alpha.
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(SkinManager2.getInstance().getColor(SkinColorType.BOLD_LINE));
            shape.setCornerRadius(DisplayUtils.dpToPx(27.0f));
            searchBarLinearLayout.setBackgroundDrawable(shape);
            searchBarIcon.setAlpha(1f);
            searchBarIcon.setColorFilter(SkinColorUtils.withAlpha(SkinManager2.getInstance().getColor(SkinColorType.PRIMARY_TEXT),0.3f), PorterDuff.Mode.SRC_IN);
            searchTextView.setTextColor(SkinColorUtils.withAlpha(SkinManager2.getInstance().getColor(SkinColorType.PRIMARY_TEXT),0.3f));
        } else {
            // Default skins derive everything from the tab colour: 10% alpha for the pill, 35%
            // alpha for icon and text.
            int tabColor = SkinManager2.getInstance().getColor(SkinColorType.TAB_COLOR);
            int bgColor = SkinColorUtils.withAlpha(tabColor,0.1f);
            int txtIconColor = SkinColorUtils.withAlpha(tabColor,0.35f);
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(bgColor);
            gd.setCornerRadius(DisplayUtils.dpToPx(27.0f));
            searchBarLinearLayout.setBackgroundDrawable(gd);
            searchBarIcon.setAlpha(1f);
            searchBarIcon.setColorFilter(txtIconColor, PorterDuff.Mode.SRC_IN);
            searchTextView.setTextColor(txtIconColor);
        }
    }

    /**
     * 滑动监听
     */
    @Override
    public void onScroll(int scrollY, int maxY, int mMaxY) {
        // 根据滑动比例显示或隐藏搜索栏、搜索按钮，并调整tab的左右内边距
        float percent = (scrollY * 1.0f) / maxY;

        // The padding endpoints are re-read from resources on every scroll event; at fraction 0
        // the expand paddings apply, at 1 the shrink left padding and the right margin.
        int endConfig = getResources().getDimensionPixelSize(com.zaltatro.common.R.dimen.kg_x_main_discovery_tab_margin_right);
        int tabBorderToShrink = getResources().getDimensionPixelSize(com.zaltatro.common.R.dimen.kg_x_main_discovery_tab_view_expand_padding_left);
        int tabBorderToStretch = getResources().getDimensionPixelSize(com.zaltatro.common.R.dimen.kg_x_main_discovery_tab_view_expand_padding_right);
        int startConfig = getResources().getDimensionPixelSize(com.zaltatro.common.R.dimen.kg_x_main_discovery_tab_view_shrink_padding_left);

        if (scrollY >= 0) {
            leftScroller.updateFadeOut(scrollY);
            // The left entry and search bar disappear only when percent is exactly 1, that is,
            // when scrollY equals maxY.
            leftEntry.setVisibility(percent == 1f ? View.GONE : View.VISIBLE);
            searchBarLinearLayout.setVisibility(percent == 1f ? View.GONE : View.VISIBLE);

            // Tapping the left entry or search bar only works when fully expanded, so taps during
            // a partial collapse are ignored.
            if (scrollY == 0) {
                leftEntry.setClickable(true);
                searchBarLinearLayout.setClickable(true);
            } else {
                leftEntry.setClickable(false);
                searchBarLinearLayout.setClickable(false);
            }

            // Fade-in progress is measured from the right offset; e.g. offset 100 and scrollY 150
            // pass 50 to updateFadeIn.
            if (scrollY >= rightScroller.getOffset()) {
                searchButton.setVisibility(View.VISIBLE);
                rightScroller.updateFadeIn(scrollY - rightScroller.getOffset());
            } else {
                searchButton.setVisibility(View.GONE);
            }

            // The compact search button accepts taps only at full collapse.
            if (scrollY == maxY) {
                searchButton.setClickable(true);
            } else {
                searchButton.setClickable(false);
            }

            // evaluate returns start + fraction × (end − start); e.g. fraction 0.25 from 40 to 20
            // gives 35.
            int left = intEvaluator.evaluate(percent, tabBorderToShrink,
                    startConfig);
            int right = intEvaluator.evaluate(percent, tabBorderToStretch,
                    endConfig);
            tabLayout.setPadding(left, 0, right, 0);
        } else {
            // A negative scrollY forces the fully collapsed look: left content faded by its whole
            // offset, right content faded in by its whole offset, shrink paddings, bar hidden,
            // button shown.
            leftScroller.updateFadeOut(leftScroller.getOffset());
            rightScroller.updateFadeIn(rightScroller.getOffset());

            tabLayout.setPadding(startConfig, 0, endConfig, 0);
            leftEntry.setVisibility(View.GONE);
            searchBarLinearLayout.setVisibility(View.GONE);
            searchButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 手势监听
     *
     * @param event
     * @param scrollY
     * @param maxY
     * @param minY
     */
    @Override
    public void onAction(MotionEvent event, final int scrollY, int maxY, int minY) {
        // Each gesture callback hands the current position to snapScrollTo; the MotionEvent and
        // the other bounds are not inspected.
        snapScrollTo(scrollY);
    }

    public void snapScrollTo(final int scrollY) {
        final int fullVisibleY = scrollRange / 2;
        // Positions already at or beyond either end need no snapping. Otherwise the midpoint
        // decides: with scrollRange 200, scrollY 80 goes to 0 and scrollY 100 goes to 200.
        if (scrollY >= scrollRange || scrollY <= 0) {
            return;
        }
        // Posting queues the scroll on the view's message queue, so it runs after the current
        // callback returns.
        scrollableLayout.post(new Runnable() {
            @Override
            public void run() {
                scrollableLayout.scrollTo(scrollableLayout.getScrollX(), scrollY < fullVisibleY ? 0 : scrollRange);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Any Throwable from click tracking is swallowed so that handleClick still runs.
        try {
            DataCollector.getInstance().trackClick(view);
        } catch (Throwable e) {
        }

        handleClick(view);
    }

    public void handleClick(View view) {
        // Returns early on a null view, since handleClick is public and may be called directly.
        if (view == null) {
            return;
        }
        int id = view.getId();
        // Both the compact search button and the wide search bar go to the listener; if no
        // listener is set, nothing happens.
        if (id == R.id.irr || id == R.id.g8t) {
            if (tingMainLayoutListener != null) {
                tingMainLayoutListener.onSearchBarClick();
            }
        } else if (id == R.id.irq) {
            // The left entry and right entry do not use the listener; they post events on the
            // default EventBus.
            EventBus.getDefault().post(new MainPageEvent());
        } else if (id == R.id.irj) {
            TabChangeEvent event = new TabChangeEvent(1, true, true);
            EventBus.getDefault().post(event);

        }
    }

    public void setSearchText(String text) {
        // Null-checked; the field is set in initViews during construction.
        if (searchTextView != null) {
            searchTextView.setText(text);
        }
    }

    public void setSearchContentDescription(String text) {
        if (searchTextView != null) {
            searchTextView.setContentDescription(text);
        }
    }


    public ImageView getSearchImageView() {
        return searchImageView;
    }

    public ImageView getMenuImageView() {
        return menuImageView;
    }

    public SwipeXTingTabView getTabView() {
        return tabView;
    }

    public LinearLayout getSearchBarLinearLayout() {
        return searchBarLinearLayout;
    }

    public MainFragmentViewPage getMainFragmentViewPage() {
        return viewPage;
    }

    public RelativeLayout getTabLayout() {
        return tabLayout;
    }

    /**
     * May be null or replaced at any time; handleClick checks for null before each use.
     */
    public void setTingMainLayoutListener(TingMainLayoutListener tingMainLayoutListener) {
        this.tingMainLayoutListener = tingMainLayoutListener;
    }

    /**
     * Host callback for taps on either search control.
     */
    public static interface TingMainLayoutListener {
        void onSearchBarClick();
    } //搜索栏回调

    public void refreshRedDot() {
        // Does nothing while redDotHelper is null.
        if (redDotHelper != null) {
            redDotHelper.refresh();
        }
    }
}
