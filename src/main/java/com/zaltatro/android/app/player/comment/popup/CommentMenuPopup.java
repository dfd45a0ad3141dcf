package com.zaltatro.android.app.player.comment.popup;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.adapter.AdapterMenuListener;
import com.zaltatro.android.common.delegate.DelegateFragment;

/**
 * The menu of a comment row's more button: copy, reply and share always; report, delete and pick
 * (recommend as excellent) when the comment allows them. The chosen item goes to the list's menu
 * listener with the row's position.
 */
public class CommentMenuPopup {
    private final DelegateFragment fragment;

    public CommentMenuPopup(DelegateFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * showReport: the comment may be reported; canDelete: the user may delete it; canBoxPick and
     * showTop: the user may pick it and the page shows picked comments on top.
     */
    public PopupMenu show(final View anchor, final int position, boolean showReport, boolean canDelete,
                          boolean canBoxPick, boolean showTop, final AdapterMenuListener listener) {
        PopupMenu popup = new PopupMenu(fragment.getContext(), anchor);
        Menu menu = popup.getMenu();
        menu.add(Menu.NONE, R.id.v8, 0, "复制");
        menu.add(Menu.NONE, R.id.va, 1, "回复");
        menu.add(Menu.NONE, R.id.vc, 2, "分享");
        if (showReport) {
            menu.add(Menu.NONE, R.id.vb, 3, "举报");
        }
        if (canDelete) {
            menu.add(Menu.NONE, R.id.v9, 4, "删除");
        }
        if (canBoxPick && showTop) {
            menu.add(Menu.NONE, R.id.v_, 5, "推荐为精彩评论");
        }
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (listener != null) {
                    listener.onAdapterMenuSelected(item, position, anchor);
                }
                return true;
            }
        });
        popup.show();
        return popup;
    }
}
