package com.zaltatro.android.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.zaltatro.common.widget.ActionItem;

import java.util.ArrayList;

/**
 * The base of the player's menu dialogs: on the first show a dialog fills its action items and
 * sets up its views, and on every show it refreshes them.
 */
public abstract class BaseMenuDialog extends Dialog {
    private final ArrayList<ActionItem> actionItems = new ArrayList<>();
    private boolean viewsReady;

    public BaseMenuDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** The window's enter and exit animation. */
    public void setAnimationStyle(int style) {
        if (getWindow() != null) {
            getWindow().setWindowAnimations(style);
        }
    }

    public ArrayList<ActionItem> getActionItems() {
        return actionItems;
    }

    protected abstract void onFillActionItems(ArrayList<ActionItem> actionItems);

    protected abstract void onInitViews();

    protected abstract void onRefreshViews();

    @Override
    public void show() {
        if (!viewsReady) {
            viewsReady = true;
            actionItems.clear();
            onFillActionItems(actionItems);
            onInitViews();
        }
        onRefreshViews();
        super.show();
    }

    /** Shows the menu at the window's gravity (e.g. BOTTOM | LEFT); the anchor, when given, is the view that opened it. */
    public void show(android.view.View anchor, int gravity) {
        if (getWindow() != null) {
            getWindow().setGravity(gravity);
        }
        show();
    }
}
