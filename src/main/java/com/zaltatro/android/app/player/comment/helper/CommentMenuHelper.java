package com.zaltatro.android.app.player.comment.helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.zaltatro.android.app.common.comment.CommentMenuListener;
import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.android.app.common.comment.utils.CommentStarUtils;
import com.zaltatro.android.app.common.comment.widget.CommentMenuPopup;
import com.zaltatro.android.app.player.comment.popup.CommentPopupConfig;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.adapter.AdapterMenuListener;
import com.zaltatro.common.utils.DisplayUtils;

/**
 * The menu of a comment on the comment detail page (copy, reply, report, delete): a tap on an item
 * goes to the list's menu listener; the caller places the menu (OnMenuShowListener) above or below
 * the row.
 */
public class CommentMenuHelper {
    /** How far the menu overlaps the row it belongs to. */
    public static final int POPUP_OFFSET = 20;

    public interface OnMenuShowListener {
        /**
         * array: the row's place on screen; screenTopHeight: the screen's top that the menu may not
         * cover; screenHeight: the room above the row; bottomY: the row's bottom.
         */
        void onShow(View v, CommentMenuPopup popup, int[] array, int screenTopHeight, int screenHeight, int bottomY,
                    int popupHeight, int itemHeight);
    }

    public static CommentMenuPopup showMenu(Context context, final AdapterMenuListener listener, final View v,
                                            final int position, CommentEntity entity, boolean isPlayerMode,
                                            CommentPopupConfig config, boolean hideCopy, CommentMenuListener ktvListener,
                                            OnMenuShowListener showListener, boolean hideReport) {
        Menu menu = new PopupMenu(context, v).getMenu();
        if (!hideCopy && config.showCopy) {
            menu.add(Menu.NONE, R.id.v8, 0, "复制");
        }
        if (config.showReply) {
            menu.add(Menu.NONE, R.id.va, 1, "回复");
        }
        if (!hideReport && config.showReport && CommentStarUtils.canReport(entity)) {
            menu.add(Menu.NONE, R.id.vb, 3, "举报");
        }
        if (entity != null && (entity.canDelReply || entity.canShowAdminDel())) {
            menu.add(Menu.NONE, R.id.v9, 4, "删除");
        }
        LinearLayout bar = new LinearLayout(context);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(DisplayUtils.dip2px(context, 4));
        background.setColor(Color.argb(0xe6, 0x22, 0x22, 0x22));
        bar.setBackground(background);
        final CommentMenuPopup popup = new CommentMenuPopup(context, bar);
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
        bar.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        if (showListener != null) {
            showListener.onShow(v, popup, location, 0, location[1], location[1] + v.getHeight(),
                    bar.getMeasuredHeight(), v.getHeight());
        }
        return popup;
    }
}
