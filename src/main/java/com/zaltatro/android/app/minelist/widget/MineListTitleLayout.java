/*
 * A header for a list section that inflates its own layout and shows or hides its play, sort,
 * edit, shuffle and close buttons by a numeric title type taken from MineListTitleData. setData()
 * applies that type and then binds the arrow rotation, title, subtitle and header margins from the
 * same data. Clicks on play, sort, edit and shuffle go through onClick to the registered listener
 * with the view id and the current data. The close button instead hides itself and posts
 * MineListToggleEvent(false), while applying type 1 posts MineListToggleEvent(true);
 * showCloseButton and hideCloseButton let callers toggle it.
 */
package com.zaltatro.android.app.minelist.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltatro.android.app.minelist.MineListToggleEvent;
import com.zaltatro.android.app.minelist.MineListTitleData;
import com.zaltatro.android.common.widget.SongItemToggleBtn;
import com.zaltatro.common.R;
import com.zaltatro.common.base.KGImageView;
import com.zaltatro.common.base.anim.ExpandInterpolator;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.font.FontManager;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.skinpro.widget.SkinUpdatable;

import de.greenrobot.event.EventBus;

/**
 * 我的页面通用列表标题栏自定义view
 */
public class MineListTitleLayout extends LinearLayout implements View.OnClickListener, SkinUpdatable {
    private SongItemToggleBtn playBtn;
    private SongItemToggleBtn sortBtn;
    private SongItemToggleBtn editBtn;
    private ImageView arrowIcon;
    private TextView titleText;
    private TextView subtitleText;
    private SongItemToggleBtn shuffleBtn;
    private KGImageView closeBtn;
    private MineListTitleData data;
    private View headerView;
    private View headerContainer;
    /**
     * Starts false, so a first setExpand(false) snaps the arrow to -90 degrees while a first
     * setExpand(true) animates it to 0.
     */
    private boolean expanded = false;

    /**
     * Null until setItemClickListener is called; dispatchClick drops clicks until then.
     */
    private MineListItemClickListener itemClickListener = null;
    private int titleType;

    public interface MineListItemClickListener {
        void onItemClick(int id, MineListTitleData data);
    }

    public MineListTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public void setItemClickListener(MineListItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * The type is applied first, so button visibility is set before bindData adjusts the subtitle
     * and margins.
     */
    public void setData(MineListTitleData data) {
        this.data = data;
        setTitleType(data.type);
        bindData();
    }

    /**
     * For type 1, updateButtonVisibility reads data.showButtons, so that type needs setData to
     * have stored data first.
     */
    public void setTitleType(int type) {
        this.titleType = type;
        updateButtonVisibility();
    }

    /**
     * Subtitle visibility here depends only on whether the text is empty and replaces the choice
     * made for the type, e.g. a type 3 header with a subtitle still shows it.
     */
    private void bindData() {
        setExpand(data.expanded);
        titleText.setText(data.title);
        if (!TextUtils.isEmpty(data.subtitle)) {
            subtitleText.setVisibility(VISIBLE);
            subtitleText.setText(data.subtitle);
        } else {
            subtitleText.setVisibility(GONE);
        }
        updateMargins();
    }

    /**
     * Margins come from data.expanded and data.compactTop: bottom is 13dp when expanded else 15dp,
     * top is 15dp when compactTop else 21dp, and both lose the button padding for types 2, 3 and 5
     * or type 1 with showButtons. Example: expanded, not compactTop, type 2 gives top 21dp minus
     * padding and bottom 13dp minus padding, in pixels.
     */
    private void updateMargins() {
        boolean enableGroupManager = data.expanded;
        boolean enableSort = data.compactTop;
        int titleType = data.type;
        int groupBtnPadding = 0;

        if (titleType == 1) {
            if (data.showButtons) {
                groupBtnPadding = getResources().getDimensionPixelOffset(R.dimen.kg_navigation_mine_list_title_btn_padding);
            }
        } else if (data.type == 3 || data.type == 2 || data.type == 5) {
            groupBtnPadding = getResources().getDimensionPixelOffset(R.dimen.kg_navigation_mine_list_title_btn_padding);
        }

        int bottomMargin = 0;
        if (enableGroupManager) {
            bottomMargin = (DisplayUtil.dipToPx(getContext(), 13f));
        } else {
            bottomMargin = (DisplayUtil.dipToPx(getContext(), 15f));
        }

        int topMargin = 0;
        if (enableSort) {
            topMargin = (DisplayUtil.dipToPx(getContext(), 15f));
        } else {
            topMargin = (DisplayUtil.dipToPx(getContext(), 21f));
        }

        // The cast requires the header container to sit inside a RelativeLayout.
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) headerContainer.getLayoutParams();
        layoutParam.topMargin = topMargin - groupBtnPadding;
        layoutParam.bottomMargin = bottomMargin - groupBtnPadding;
        headerContainer.setLayoutParams(layoutParam);
    }

    /**
     * Types outside 1 to 5 change nothing. Types 2, 3 and 4 hide the close button, while 1 and 5
     * leave it as it was.
     */
    private void updateButtonVisibility() {
        switch (titleType) {
            case 1:
                subtitleText.setVisibility(VISIBLE);
                shuffleBtn.setVisibility(VISIBLE);
                // Posted each time type 1 is applied, including on every setData.
                EventBus.getDefault().post(new MineListToggleEvent(true));
                if (data.showButtons) {
                    playBtn.setVisibility(VISIBLE);
                    sortBtn.setVisibility(VISIBLE);
                } else {
                    playBtn.setVisibility(GONE);
                    sortBtn.setVisibility(GONE);
                }
                editBtn.setVisibility(GONE);
                break;
            case 3:
                closeBtn.setVisibility(GONE);
                editBtn.setVisibility(VISIBLE);
                playBtn.setVisibility(GONE);
                subtitleText.setVisibility(GONE);
                sortBtn.setVisibility(GONE);
                shuffleBtn.setVisibility(GONE);
                break;
            case 2:
                closeBtn.setVisibility(GONE);
                playBtn.setVisibility(VISIBLE);
                subtitleText.setVisibility(VISIBLE);
                sortBtn.setVisibility(GONE);
                editBtn.setVisibility(GONE);
                shuffleBtn.setVisibility(GONE);
                break;
            case 4:
                closeBtn.setVisibility(GONE);
                editBtn.setVisibility(GONE);
                playBtn.setVisibility(GONE);
                subtitleText.setVisibility(GONE);
                sortBtn.setVisibility(GONE);
                shuffleBtn.setVisibility(GONE);
                break;
            case 5:
                editBtn.setVisibility(GONE);
                playBtn.setVisibility(GONE);
                subtitleText.setVisibility(GONE);
                sortBtn.setVisibility(GONE);
                shuffleBtn.setVisibility(GONE);
                break;
        }
    }

    private void initViews() {
        // Inflated without a root and then added as a child, so the findViewById calls below
        // search the inflated tree.
        headerView = LayoutInflater.from(getContext())
                .inflate(com.zaltatro.android.child.R.layout.anw, null, false);
        addView(headerView);
        headerContainer = findViewById(com.zaltatro.android.child.R.id.hqi);
        playBtn = (SongItemToggleBtn) findViewById(com.zaltatro.android.child.R.id.hqn);
        sortBtn = (SongItemToggleBtn) findViewById(com.zaltatro.android.child.R.id.hqo);
        editBtn = (SongItemToggleBtn) findViewById(com.zaltatro.android.child.R.id.hqm);
        shuffleBtn = (SongItemToggleBtn) findViewById(com.zaltatro.android.child.R.id.hqp);
        closeBtn = (KGImageView) findViewById(com.zaltatro.android.child.R.id.hqq);
        arrowIcon = (ImageView) findViewById(com.zaltatro.android.child.R.id.hqj);
        subtitleText = (TextView) findViewById(com.zaltatro.android.child.R.id.hql);
        subtitleText.setTypeface(FontManager.getInstance().getTypeface());
        titleText = (TextView) findViewById(com.zaltatro.android.child.R.id.hqk);
        sortBtn.setColorAlpha(0.5f);
        editBtn.setColorAlpha(0.5f);
        shuffleBtn.setColorAlpha(0.5f);
        sortBtn.setPressAlpha(0.3f);
        editBtn.setPressAlpha(0.3f);
        shuffleBtn.setPressAlpha(0.3f);
        playBtn.setColorAlpha(0.5f);
        playBtn.setPressAlpha(0.3f);
        playBtn.setOnClickListener(this);
        editBtn.setOnClickListener(this);
        sortBtn.setOnClickListener(this);
        editBtn.setOnClickListener(this);
        shuffleBtn.setOnClickListener(this);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {

                }

                dispatchClick(v);
            }

            private void dispatchClick(View v) {
                closeBtn.setVisibility(View.GONE);
                EventBus.getDefault().post(new MineListToggleEvent(false));
            }
        });

        // Widths are read in posted runnables because the buttons are not yet measured during
        // construction; if play measures 0 the close margin stays unchanged.
        playBtn.post(new Runnable() {
            @Override
            public void run() {
                final int playWidth = playBtn.getMeasuredWidth();
                if (playWidth > 0) {
                    shuffleBtn.post(new Runnable() {
                        @Override
                        public void run() {
                            int shuffleWidth = shuffleBtn.getMeasuredWidth();
                            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)closeBtn.getLayoutParams();

                            // Example: play 40px, shuffle 48px and 12dp at density 2 (24px) give
                            // 40 + (48 - 24) / 2 = 52px.
                            lp.rightMargin = playWidth + (shuffleWidth - DisplayUtils.dipToPx(12.0F)) / 2;
                            closeBtn.setLayoutParams(lp);
                        }
                    });
                }
            }
        });
    }

    /**
     * Animates the arrow over 320 ms from its current rotation to 0 degrees (expanded) or -90
     * (collapsed) only when the state changes; a repeated state snaps straight to the end angle.
     */
    public void setExpand(boolean expand) {
        if (expand != expanded) {
            expanded = expand;
            ObjectAnimator animator;
            if (expand) {
                animator = ObjectAnimator.ofFloat(arrowIcon, "rotation", arrowIcon.getRotation(), 0f);
            } else {
                animator = ObjectAnimator.ofFloat(arrowIcon, "rotation", arrowIcon.getRotation(), -90f);
            }
            animator.setDuration(320);
            animator.setInterpolator(new ExpandInterpolator());
            animator.start();
        } else {
            arrowIcon.setRotation(expand ? 0f : -90f);
        }
    }

    public void showCloseButton() {
        // Only type 1 headers can show the close button.
        if (titleType != 1)
            return;

        if (shuffleBtn.getVisibility() != View.VISIBLE) // 隐藏了随机播放按钮时，不展示close按钮
            return;

        closeBtn.setVisibility(View.VISIBLE);
    }

    public void hideCloseButton() {
        closeBtn.setVisibility(View.GONE);
    }

    /**
     * Passes the clicked view's id, so the listener tells play, sort, edit and shuffle apart by
     * id; data is null if setData was never called.
     */
    public void dispatchClick(View view) {
        int id = view.getId();
        if (itemClickListener != null) {
            itemClickListener.onItemClick(id, data);
        }
    }

    @Override
    public void onClick(View v) {
        // Any tracking failure is swallowed so the click still reaches dispatchClick.
        try {
            DataCollector.getInstance().trackClick(v);
        } catch (Throwable e) {

        }

        dispatchClick(v);
    }

    /**
     * Empty, so a skin change leaves this view as it is.
     */
    @Override
    public void updateSkin() {
    }
}
