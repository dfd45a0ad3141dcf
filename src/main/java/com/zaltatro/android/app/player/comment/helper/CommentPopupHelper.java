package com.zaltatro.android.app.player.comment.helper;

import android.content.Context;
import android.view.View;

import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.android.app.common.comment.widget.CommentPopupWindow;
import com.zaltatro.android.app.player.comment.popup.CommentPopupConfig;
import com.zaltatro.android.common.adapter.AdapterMenuListener;
import com.zaltatro.android.app.common.comment.CommentMenuListener;

/**
 * A comment row's menu for lists that place it themselves: builds it as the common
 * popup.CommentPopupHelper does and hands the callback the anchor's place and the menu's size.
 */
public class CommentPopupHelper {

    /** How far the menu overlaps its anchor row, in px. */
    public static int popupOffset = 20;

    public interface PopupCallback {
        /**
         * location: the anchor's place on screen; top: its top; bottom: where the menu's bottom
         * falls when it shows below; menuHeight: the menu's height; anchorHeight: the anchor's height.
         */
        void onPopupShow(View anchor, CommentPopupWindow commentPopupWindow, int[] location, int screenHeight, int top,
                         int bottom, int menuHeight, int anchorHeight);
    }

    public static CommentPopupWindow show(Context context, AdapterMenuListener listener, final View anchor, int position,
                                          CommentEntity entity, boolean showTop, String source, boolean showDelete,
                                          CommentMenuListener ktvListener, final PopupCallback callback, boolean showReport) {
        CommentPopupConfig config = CommentPopupConfig.getDefault();
        config.showReport = showReport;
        final int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        return com.zaltatro.android.app.player.comment.popup.CommentPopupHelper.show(context, listener, anchor, position,
                entity, true, config, showTop, ktvListener,
                new com.zaltatro.android.app.player.comment.popup.CommentPopupHelper.OnPopupShowListener() {
                    @Override
                    public void onShow(View v, CommentPopupWindow popWindow, int[] screenLocation, int width, int height,
                                       int x, int y, int gravity) {
                        if (callback != null) {
                            callback.onPopupShow(anchor, popWindow, screenLocation, screenHeight, screenLocation[1],
                                    screenLocation[1] + anchor.getHeight() + height, height, anchor.getHeight());
                        }
                    }
                }, false);
    }
}
