/*
 * Removes the shared static hint view from its activity's guide container, stores a preference
 * flag marking the hint as shown, and clears the reference so that later calls do nothing.
 */
package com.zaltatro.android.child;

import android.view.View;

import com.zaltatro.android.app.common.comment.storage.CommentPreferences;
import com.zaltatro.android.common.activity.AbsBaseActivity;

public class CashTaskHintHelper {

    public static void dismissHint() {
        if (hintView!=null){
            // The cast throws if the view's context is not an AbsBaseActivity.
            AbsBaseActivity activity = (AbsBaseActivity)hintView.getContext();
            activity.getDelegate().getGuideManager().getGuideContainer().removeView(hintView);
            CommentPreferences.getInstance().putBoolean("new_cash_task_pos_hint_show_1", true);
            hintView = null;
        }
    }

    public static View hintView;
}
