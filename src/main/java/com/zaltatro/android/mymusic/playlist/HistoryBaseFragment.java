package com.zaltatro.android.mymusic.playlist;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.skinpro.attrs.SkinColorKey;
import com.zaltatro.common.skinpro.manager.SkinManager;
import com.zaltatro.common.skinpro.util.ColorUtil;
import com.zaltatro.common.utils.DeviceInfoUtil;
import com.zaltatro.common.widget.KGTransTextView;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;

/**
 * Base for history pages that show a list with a footer "clear" button. Subclasses supply the list
 * view, item count, clear action and confirm message.
 */
public abstract class HistoryBaseFragment extends DelegateFragment {

    protected View emptyView;
    protected LinearLayout footerContainer;
    protected View footerItem;
    protected TextView footerText;
    protected KGTransTextView clearButton;
    /** The list's header (initHeaderViews): a hint line over an extra row. */
    protected View listHeaderView;
    protected TextView hintTextView;
    protected View extraHeaderView;
    /** The footer's action button and count line, as the tabs that build their own footer name them. */
    protected KGTransTextView actionButton;
    protected TextView emptyTextView;
    /** 0 until the tab has loaded its rows; the main page reads it when a count arrives. */
    private int loadState;

    public void setEmptyVisibility(int visibility) {
        // The empty view is looked up once and then cached. If the id isn't found, the visibility
        // change is silently skipped.
        if (this.emptyView == null) {
            this.emptyView = findViewById(R.id.arn);
        }
        if (this.emptyView != null) {
            this.emptyView.setVisibility(visibility);
        }
        // The location view is refreshed only when the empty view becomes visible, not when it is
        // hidden.
        if (visibility == View.VISIBLE) {
            if (getLocationViewDeleagate() != null) {
                getLocationViewDeleagate().updateLocationView();
            }
        }
    }

    /** Puts the header over the list: a hint line (hintTextView) and an extra row (extraHeaderView). */
    public void initHeaderViews() {
        View contentView = getContentView();
        if (!(contentView instanceof ListView)) {
            return;
        }
        LinearLayout header = new LinearLayout(getContext());
        header.setOrientation(LinearLayout.VERTICAL);
        hintTextView = new TextView(getContext());
        hintTextView.setGravity(Gravity.CENTER);
        header.addView(hintTextView);
        extraHeaderView = new View(getContext());
        header.addView(extraHeaderView);
        listHeaderView = header;
        ((ListView) contentView).addHeaderView(header, null, false);
    }

    /** The same as setEmptyVisibility, under the name some tabs use. */
    public void setEmptyViewVisibility(int visibility) {
        setEmptyVisibility(visibility);
    }

    public void initFooter() {
        // Inflated without a parent, so its layout comes from the container built below.
        footerItem = LayoutInflater.from(getContext()).inflate(R.layout.a_l, null);
        footerItem.setEnabled(false);
        footerText = (TextView) footerItem.findViewById(R.id.a72);
        // 24 raw pixels, not scaled for screen density.
        footerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 24.0f);
        footerText.setVisibility(View.GONE);

        clearButton = (KGTransTextView) footerItem.findViewById(R.id.gug);
        clearButton.setNormalAlpha(0.7f);
        clearButton.setPressedAlpha(0.3f);
        // The skin is applied here once. onSkinAllChanged reapplies it on theme switches.
        refreshClearButtonSkin();

        clearButton.setOnClickListener(new HistoryBaseFragment$1(this));
        View contentView = getContentView();
        // With no content view the footer is built but never attached, and footerContainer is left
        // unset.
        if (contentView == null) {
            return;
        }
        footerContainer = new LinearLayout(getContext());
        if (contentView instanceof ListView) {
            footerContainer.setOrientation(LinearLayout.VERTICAL);
            // ListView children take AbsListView.LayoutParams. Passing false to addFooterView
            // makes the footer row not selectable.
            footerContainer.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            footerContainer.setGravity(Gravity.CENTER_VERTICAL);
            footerContainer.addView(footerItem);
            ((ListView) contentView).addFooterView(footerContainer, null, false);
        } else if (contentView instanceof KGRecyclerView) {
            footerContainer.setOrientation(LinearLayout.VERTICAL);
            footerContainer.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            footerContainer.setGravity(Gravity.CENTER_VERTICAL);
            footerContainer.addView(footerItem);
            ((KGRecyclerView) contentView).addFooterView(footerContainer);
        }
    }

    @Override
    public void onSkinAllChanged() {
        super.onSkinAllChanged();
        refreshClearButtonSkin();
    }

    /**
     * Safe to call before initFooter; it does nothing while clearButton is null.
     */
    protected void refreshClearButtonSkin() {
        if (clearButton != null) {
            Drawable buttonBackground = createButtonBackground();
            clearButton.setBackgroundDrawable(buttonBackground);
            Drawable[] compoundDrawables = clearButton.getCompoundDrawables();
            for (Drawable drawable : compoundDrawables) {
                if (drawable != null) {
                    // Mutated so the tint doesn't spread to other views sharing the same drawable
                    // state.
                    Drawable mutate = drawable.mutate();
                    int skin = SkinManager.getInstance().getColor(SkinColorKey.SECONDARY_TEXT);
                    // Icons use the secondary text color at 50% alpha.
                    int color = ColorUtil.applyAlpha(skin, 0.5f);
                    mutate.setColorFilter(SkinManager.createColorFilter(color));
                }
            }
        }
    }

    private Drawable createButtonBackground() {
        GradientDrawable drawable = new GradientDrawable();
        int basicWidget = SkinManager.getInstance().getColor(SkinColorKey.BASIC_WIDGET);
        // 1dp outline at 30% alpha. A 45dp radius gives rounded ends to any button up to 90dp
        // tall.
        drawable.setStroke(DeviceInfoUtil.dpToPx(1.0f), ColorUtil.applyAlpha(basicWidget, 0.3f));
        drawable.setCornerRadius(DeviceInfoUtil.dpToPx(45.0f));
        return drawable;
    }


    public View getContentView() {
        return getScrollView();
    }

    /** The tab's scrolling list, under the name some tabs give it. */
    public View getScrollView() {
        return null;
    }


    public abstract int getItemCount();


    public abstract void clearHistory();


    /** The list the main page scrolls to the top when its title is tapped. */
    public View getScrollableView() {
        return getContentView();
    }

    public int getLoadState() {
        return loadState;
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
    }

    /** No-op hook: the tab leaves its multi-select mode (the main page switches tabs). */
    public void exitMultiEditMode() {
    }

    /** No-op hook: the main page selected tab. */
    public void onTabSelected(int tab) {
    }

    /**
     * No-op hook for subclasses.
     */
    public void onPageChanged(int position) {

    }


    public String getClearMessage() {
        return getClearDialogMessage();
    }

    /** The question the clear dialog asks; each tab words its own. */
    public String getClearDialogMessage() {
        return getClearHint();
    }

    /** The clear dialog's question under the name some tabs give it. */
    public String getClearHint() {
        return null;
    }

    /** Asks whether to clear the history (getClearMessage); a yes calls clearHistory. */
    public void showClearDialog() {
        new HistoryBaseFragment$1(this).onClearClick(clearButton);
    }

    /** The tab's rows came or went: mode 0 (none) shows the empty view when the list has no rows, any other hides it. */
    @Override
    public void onEditModeChanged(int mode) {
        setEmptyVisibility(mode == 0 && getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }


    /**
     * No-op hook for subclasses.
     */
    public void onDataUpdated() {

    }
}
