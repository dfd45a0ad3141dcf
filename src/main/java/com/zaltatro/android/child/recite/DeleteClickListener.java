/*
 * Opens a confirm dialog when a row's delete control is tapped. The row is looked up from the
 * view's Integer tag, and rows the adapter no longer returns are skipped. Confirming hands off to
 * DeleteConfirmListener; the negative button has no listener and only closes the dialog.
 */
package com.zaltatro.android.child.recite;

import android.view.View;

import com.zaltatro.android.child.ChildCommonDialog;
import com.zaltatro.android.child.api.ReciteListResponse.DataBean;
import com.zaltatro.common.datacollect.DataCollector;

class DeleteClickListener implements View.OnClickListener {

        final ReciteListAdapter adapter;

        DeleteClickListener(ReciteListAdapter adapter) {
            this.adapter = adapter;
        }

        private void showDeleteDialog(final View v) {
            Integer pos = (Integer) v.getTag();
            final DataBean item = adapter.getItem(pos);
            if (item == null) {
                return;
            }
            // The dialog is built from the hosting fragment's context rather than the tapped
            // view's.
            ChildCommonDialog optionDialog1 = new ChildCommonDialog(
                    adapter.fragment.getContext());
            optionDialog1.setTitleText("确定删除？");
            optionDialog1.setMessageText("从我的朗读中删除？");
            optionDialog1.setPositiveButton("确定", new DeleteConfirmListener(this));
            optionDialog1.setNegativeButton("取消", null);

            optionDialog1.show();
        }

        @Override
        public void onClick(View v) {
            // Failures in click collection are swallowed so the dialog still opens.
            try {
                DataCollector.getInstance().collectClick(v);
            } catch (Throwable ignore) {
            }
            showDeleteDialog(v);
        }
    }
