/*
 * A focusable popup with a transparent background that lists menu rows, each with an icon, a
 * title, an optional badge and a divider. setItems stores the list and rebuilds the content view.
 * addItems inflates the rows, sizes the dividers from the measured container width and hides the
 * last divider. A row click records the click, passes the row's item to the callback and
 * dismisses. The caller's dismiss listener is held in a field and called by an internal listener
 * after the separators are cleared.
 */
package com.zaltatro.android.app.common.comment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zaltatro.android.app.common.comment.entity.CommentPopupMessageItem;
import com.zaltatro.android.app.player.comment.views.StateImageView;
import com.zaltatro.android.app.player.comment.views.StateTextView;
import com.zaltatro.android.child.R;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.skinpro.color.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinResourceManager;
import com.zaltatro.common.utils.DisplayUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class CommentPopupWindow extends PopupWindow {
    /**
     * Each size is converted from dp to pixels once, when the class is loaded.
     */
    public static final int TITLE_MARGIN = DisplayUtils.dp2px(10.0F);
    public static final int BADGE_MAX_WIDTH = DisplayUtils.dp2px(73.0F);
    public static final int BADGE_PADDING = DisplayUtils.dp2px(4.0F);
    public static final int BADGE_HEIGHT = DisplayUtils.dp2px(12.0F);
    public static final int BADGE_POINT_SIZE = DisplayUtils.dp2px(8.0F);
    private ArrayList<CommentPopupMessageItem> items;
    private LinearLayout container;
    /**
     * Filled with one divider per row while rows are added, and emptied on dismiss.
     */
    private ArrayList<View> separators = new ArrayList<>();
    /**
     * Kept here rather than given to PopupWindow, because initContentView installs its own
     * listener that forwards to this one.
     */
    private OnDismissListener dismissListener = null;
    private ItemClickCallback clickCallback = null;
    private Context context;

    public CommentPopupWindow(Context context) {
        super(context);
        this.context = context;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
    }

    /**
     * Each call inflates a fresh content view, so this must run before the popup is shown.
     */
    public void setItems(ArrayList<CommentPopupMessageItem> items) {
        this.items = items;
        initContentView();
    }

    public void setClickCallback(ItemClickCallback clickCallback) {

        this.clickCallback = clickCallback;
    }

    /**
     * Does not call super. The listener is reached only through the wrapper that initContentView
     * installs, and the field is read at dismiss time, so it may be set before or after setItems.
     */
    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.dismissListener = onDismissListener;
    }

    public void initContentView() {
        // Inflated with no parent; the popup's own width and height are set to wrap content
        // instead.
        LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.bz2, null);
        setContentView(root);
        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        container = root.findViewById(R.id.jpr);
        // Rounded 4dp background, coloured from the current skin at build time.
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(DisplayUtils.dp2px(4.0F));
        bg.setColor(SkinResourceManager.getInstance().getColor(SkinColorType.USER_RANK));
        container.setBackground(bg);
        // A null or empty list leaves the container empty.
        if (items != null && items.size() > 0) {
            addItems();
        }
        // Registered on the superclass directly, since this class's override only stores the
        // listener.
        super.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                separators.clear();
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
    }

    private void addItems() {
        // True if any item has badge text, a badge point or a positive count. The extra icon
        // padding below then applies to every row, whether or not that row has a badge.
        boolean hasBadge = false;
        for (CommentPopupMessageItem item : items) {
            if (item != null && (!TextUtils.isEmpty(item.getBadgeText())
                    || item.isBadgePointShowed()
                    || item.getBadgeCount() > 0)) {
                hasBadge = true;
                break;
            }
        }
        // Null items get no row and no divider.
        for (CommentPopupMessageItem item : items) {
            if (item == null) {
                continue;
            }
            View itemView = LayoutInflater.from(context).inflate(R.layout.bz3, container, false);

            StateImageView iconView = itemView.findViewById(R.id.khr);
            StateTextView titleView = itemView.findViewById(R.id.jqb);
            View divider = itemView.findViewById(R.id.e7s);
            if (divider != null) {
                separators.add(divider);
            }
            // Config-set items load their icon from a URL through Glide; other items use a
            // resource id, and only ids above 0 are shown. Any row without a usable icon has the
            // icon view set to GONE.
            if (item.isConfigSetting()) {
                if (!TextUtils.isEmpty(item.getUrlIcon())) {
                    // The Glide target holds the icon only weakly and does nothing if the view has
                    // already been collected.
                    WeakReference<StateImageView> iconRef = new WeakReference<>(iconView);
                    Glide.with(context).load(item.getUrlIcon())
                            .into(new SimpleTarget<GlideDrawable>() {
                                @Override
                                public void onResourceReady(GlideDrawable drawable,
                                        GlideAnimation<? super GlideDrawable> transition) {
                                    StateImageView target = iconRef.get();
                                    if (target != null) {
                                        if (drawable != null) {
                                            target.setImageDrawable(drawable);
                                        } else {
                                            target.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            });
                } else {
                    iconView.setVisibility(View.GONE);
                }
            } else {
                if (item.getResourceIcon() > 0) {
                    iconView.setImageResource(item.getResourceIcon());
                } else {
                    iconView.setVisibility(View.GONE);
                }
            }
            titleView.setText(item.getTitle());
            container.addView(itemView);
            TextView tvBadge = itemView.findViewById(R.id.kht);
            // With a badge, the badge frame is fixed at 73dp and the title takes the remaining
            // width with weight 1, raised by the item's title offset.
            if (applyBadge(tvBadge, item)) {
                View flayBadge = itemView.findViewById(R.id.khs);
                LinearLayout.LayoutParams badgeParams = (LinearLayout.LayoutParams) flayBadge.getLayoutParams();
                badgeParams.width = BADGE_MAX_WIDTH;
                flayBadge.setLayoutParams(badgeParams);
                LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
                titleParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                titleParams.weight = 1;
                titleParams.bottomMargin = item.getTitleOffset();
                titleView.setLayoutParams(titleParams);
                LinearLayout.LayoutParams tvBadgeParams = (LinearLayout.LayoutParams)tvBadge.getLayoutParams();
                tvBadgeParams.weight = 0;
            }
            // Left and right padding become 5dp and 8dp; top and bottom are kept.
            if (hasBadge) {
                View flayIcon = itemView.findViewById(R.id.khq);
                if (flayIcon != null) {
                    flayIcon.setPadding(DisplayUtils.dp2px(5.0F), flayIcon.getPaddingTop(), DisplayUtils.dp2px(8.0F), flayIcon.getPaddingBottom());
                }
            }
            // The item travels on the view as its tag, so the click handler reads it from the
            // clicked view.
            itemView.setTag(item);
            itemView.setOnClickListener(new View.OnClickListener() {
                // With no callback set, a click neither reports the item nor dismisses the popup.
                public void handleClick(View view) {
                    if (clickCallback != null) {
                        Object tag = view.getTag();
                        if (tag != null && tag instanceof CommentPopupMessageItem) {
                            CommentPopupMessageItem item = (CommentPopupMessageItem) tag;
                            clickCallback.onItemClick(view, item);
                        }
                        dismiss();
                    }
                }

                @Override
                public void onClick(View v) {
                    // Any failure in click tracking is swallowed so that handling the click still
                    // runs.
                    try {
                        DataCollector.getInstance().trackClick(v);
                    } catch (Throwable t) {
                    }
                    handleClick(v);
                }
            });
        }
        // Divider width is the container's natural width minus 10dp on each side; for example, a
        // 200dp container gives 180dp dividers.
        if (separators.size() > 0) {
            // Measuring with UNSPECIFIED on both axes gives the width the rows need rather than a
            // width imposed by a parent.
            container.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int containerWidth = container.getMeasuredWidth();
            int dividerWidth = containerWidth - TITLE_MARGIN * 2;
            int index = 0;
            for (View divider : separators) {
                index++;
                // Every divider except the last is sized, and the last is hidden; with 3 dividers,
                // two are sized and the third is GONE. All of them get the skin line colour.
                if (index < separators.size()) {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) divider.getLayoutParams();
                    lp.width = dividerWidth;
                    divider.setLayoutParams(lp);
                } else {
                    divider.setVisibility(View.GONE);
                }
                divider.setBackgroundColor(SkinResourceManager.getInstance().getColor(SkinColorType.LINE));
            }
        }
    }

    /**
     * Styles the badge for one item and returns whether any badge applies. Badge text wins over a
     * count, and a count wins over a point. White, centred text is set even when this returns
     * false. Each badge's bottom margin is the title offset plus the badge offset.
     */
    public static boolean applyBadge(TextView tvBadge, CommentPopupMessageItem item) {
        tvBadge.setTextColor(Color.WHITE);
        tvBadge.setGravity(Gravity.CENTER);
        // A text badge wraps its width, is 12dp tall, uses 6.5 text size and has 4dp padding on
        // each side.
        if (!TextUtils.isEmpty(item.getBadgeText())) {
            LinearLayout.LayoutParams tvParams = (LinearLayout.LayoutParams) tvBadge.getLayoutParams();
            tvParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            tvParams.height = BADGE_HEIGHT;
            tvBadge.setLayoutParams(tvParams);
            tvParams.bottomMargin = item.getTitleOffset() + item.getBadgeOffset();
            tvBadge.setText(item.getBadgeText());
            tvBadge.setTextSize(6.5f);
            tvBadge.setPadding(BADGE_PADDING, 0, BADGE_PADDING, 0);
            tvBadge.setBackgroundResource(R.drawable.lq);
        } else if (item.getBadgeCount() > 0) {
            LinearLayout.LayoutParams tvParams = (LinearLayout.LayoutParams) tvBadge.getLayoutParams();
            int badgeCount = item.getBadgeCount();
            tvBadge.setTextSize(8);
            if (badgeCount > 99) {
                tvBadge.setText("99+");
                tvBadge.setBackgroundResource(R.drawable.lt);
                tvParams.width = DisplayUtils.dp2px(22.0F);
                tvParams.bottomMargin = item.getTitleOffset() + item.getBadgeOffset();
            } else if (badgeCount < 10) {
                tvBadge.setText(badgeCount + "");
                tvBadge.setBackgroundResource(R.drawable.ls);
                tvParams.width = DisplayUtils.dp2px(12.0F);
                tvParams.bottomMargin = item.getTitleOffset() + item.getBadgeOffset();
            } else {
                tvBadge.setText(badgeCount + "");
                tvBadge.setBackgroundResource(R.drawable.lu);
                tvParams.width = DisplayUtils.dp2px(18.0F);
                tvParams.bottomMargin = item.getTitleOffset() + item.getBadgeOffset();
            }
            tvParams.height = BADGE_HEIGHT;
            tvBadge.setLayoutParams(tvParams);
        } else if (item.isBadgePointShowed()) {
            tvBadge.setText(null);
            tvBadge.setTextSize(1.0f);
            tvBadge.setBackgroundResource(R.drawable.lr);
            LinearLayout.LayoutParams tvParams = (LinearLayout.LayoutParams) tvBadge.getLayoutParams();
            tvParams.width = tvParams.height = BADGE_POINT_SIZE;
            tvParams.bottomMargin = item.getTitleOffset() + item.getBadgeOffset();
            tvBadge.setLayoutParams(tvParams);
        } else {
            return false;
        }
        return true;
    }

    public interface ItemClickCallback {
        void onItemClick(View view, CommentPopupMessageItem item);
    }
}
