package com.zaltatro.android.app.player.comment.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.zaltatro.android.app.common.comment.CommentMenuListener;
import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.android.app.common.comment.utils.CommentStarUtils;
import com.zaltatro.android.app.common.comment.widget.CommentMenuPopup;
import com.zaltatro.android.app.common.comment.widget.CommentPopupWindow;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.adapter.AdapterMenuListener;
import com.zaltatro.common.utils.DisplayUtils;

/**
 * The menu that a long press on a comment pops over its row: a bar of items (copy, reply, share,
 * report, delete, pick) that the config and the comment allow. A chosen item goes to the list's
 * menu listener with the row's position, as the more-menu's items do.
 */
public class CommentPopupHelper {

    /** Told where the menu is to show; it shows it (showAtLocation) and may note the window. */
    public interface OnPopupShowListener {
        void onShow(View v, CommentPopupWindow popWindow, int[] screenLocation, int width, int height, int x, int y,
                    int gravity);
    }

    /**
     * showEdit: the comment's text items (copy, reply) show; showTop: the page shows picked comments
     * on top, so a comment the user may pick offers picking; clickContent: the menu comes from a tap
     * on the text and shows above it.
     */
    public static CommentPopupWindow show(Context context, final AdapterMenuListener listener, final View v,
                                          final int position, CommentEntity entity, boolean showEdit,
                                          CommentPopupConfig config, boolean showTop, CommentMenuListener ktvListener,
                                          OnPopupShowListener showListener, boolean clickContent) {
        Menu menu = new PopupMenu(context, v).getMenu();
        if (showEdit && config.showCopy) {
            menu.add(Menu.NONE, R.id.v8, 0, "复制");
        }
        if (showEdit && config.showReply) {
            menu.add(Menu.NONE, R.id.va, 1, "回复");
        }
        if (config.showShare) {
            menu.add(Menu.NONE, R.id.vc, 2, "分享");
        }
        if (config.showReport && CommentStarUtils.canReport(entity)) {
            menu.add(Menu.NONE, R.id.vb, 3, "举报");
        }
        if (entity != null && (entity.canDelReply || entity.canShowAdminDel())) {
            menu.add(Menu.NONE, R.id.v9, 4, "删除");
        }
        if (showTop && entity != null && entity.canShowAdminTop()) {
            menu.add(Menu.NONE, R.id.v_, 5, "推荐为精彩评论");
        }
        LinearLayout bar = newBar(context);
        final CommentPopupWindow window = new CommentPopupWindow(context, bar);
        addItems(bar, menu, window, listener, position, v);
        bar.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = bar.getMeasuredWidth();
        int height = bar.getMeasuredHeight();
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        boolean above = clickContent || location[1] >= height;
        window.setShowAbove(above);
        int x = location[0] + (v.getWidth() - width) / 2;
        int y = above ? location[1] - height : location[1] + v.getHeight();
        if (showListener != null) {
            showListener.onShow(v, window, location, width, height, x, y, Gravity.NO_GRAVITY);
        }
        return window;
    }

    /** The menu's bar: a dark, rounded strip for its items. */
    public static LinearLayout newBar(Context context) {
        LinearLayout bar = new LinearLayout(context);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(DisplayUtils.dip2px(context, 4));
        background.setColor(Color.argb(0xe6, 0x22, 0x22, 0x22));
        bar.setBackground(background);
        return bar;
    }

    /** The menu's items as white texts on the bar: a tap dismisses the popup and hands the item to listener with the row's position. */
    public static void addItems(LinearLayout bar, Menu menu, final CommentMenuPopup popup,
                                final AdapterMenuListener listener, final int position, final View v) {
        Context context = bar.getContext();
        int padding = DisplayUtils.dip2px(context, 10);
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            TextView text = new TextView(context);
            text.setText(item.getTitle());
            text.setTextColor(Color.WHITE);
            text.setPadding(padding, padding, padding, padding);
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popup.dismiss();
                    if (listener != null) {
                        listener.onAdapterMenuSelected(item, position, v);
                    }
                }
            });
            bar.addView(text);
        }
    }

    /** Shows the menu at (x, y) on the screen of v; animate: it fades in. */
    public static void showAtLocation(View v, CommentPopupWindow popWindow, int[] screenLocation, int width, int height,
                                      int x, int y, int gravity, boolean animate) {
        popWindow.setWidth(width > 0 ? width : ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setHeight(height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT);
        if (animate) {
            popWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        }
        popWindow.showAtLocation(v, gravity, x, y);
    }
}
