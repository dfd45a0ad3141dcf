package com.zaltatro.android.app.player.comment.helper;

import android.content.Context;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import com.zaltatro.android.app.common.comment.CommentMenuListener;
import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.android.app.common.comment.utils.CommentStarUtils;
import com.zaltatro.android.app.common.comment.widget.CommentMenuPopup;
import com.zaltatro.android.app.player.comment.popup.CommentPopupConfig;
import com.zaltatro.android.app.player.comment.popup.CommentPopupHelper;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.adapter.AdapterMenuListener;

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

    public static CommentMenuPopup showMenu(Context context, AdapterMenuListener listener, View v,
                                            int position, CommentEntity entity, boolean isPlayerMode,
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
        LinearLayout bar = CommentPopupHelper.newBar(context);
        final CommentMenuPopup popup = new CommentMenuPopup(context, bar);
        CommentPopupHelper.addItems(bar, menu, popup, listener, position, v);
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
