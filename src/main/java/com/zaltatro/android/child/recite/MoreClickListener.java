/*
 * Shows a two-row options sheet (re-record, delete) for a list row when its "more" control is
 * tapped. Taps are throttled to one per 1000 ms, and the row is looked up from the view's Integer
 * tag. The chosen option is handled by OptionDialogListener, which receives this listener, the
 * item and its position.
 */
package com.zaltatro.android.child.recite;

import android.view.View;

import com.zaltatro.android.child.api.ReciteListResponse.DataBean;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog8.options.OptionListDialog;
import com.zaltatro.common.utils.ScreenUtils2;

class MoreClickListener implements View.OnClickListener {

        final ReciteListAdapter adapter;

        MoreClickListener(ReciteListAdapter adapter) {
            this.adapter = adapter;
        }

        private void showOptions(View v) {
            if (!ScreenUtils2.isClickAllowed(1000L)) {
		return;
	}
	       Integer pos = (Integer) v.getTag();
            final DataBean item = adapter.getItem(pos);
            if (item == null) {
                return;
            }
            OptionListDialog optionDialog = new OptionListDialog(adapter.fragment.getContext());
            optionDialog.setTitleVisible(false);
            optionDialog.setTitleDividerVisible(false);
            // Row order matters: OptionDialogListener treats index 0 as re-record and index 1 as
            // delete.
            optionDialog.addOptionRows("重录一遍", "删除");
            optionDialog.setNegativeText("取消");
            optionDialog.setBottomDividerVisible(true);
            optionDialog.setOptionClickCallback(new OptionDialogListener(this, item, pos));
            optionDialog.showDialog();
        }

        @Override
        public void onClick(View v) {
            try {
                DataCollector.getInstance().collectClick(v);
            } catch (Throwable ignore) {
            }
            showOptions(v);
        }
    }
