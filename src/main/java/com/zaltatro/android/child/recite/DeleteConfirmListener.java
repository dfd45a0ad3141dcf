/*
 * Reacts to the delete dialog's confirm button by showing a toast on the adapter's fragment, which
 * it reaches through the DeleteClickListener it was given; neither the dialog nor the button index
 * is used.
 */
package com.zaltatro.android.child.recite;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

        final DeleteClickListener deleteClickListener;

        DeleteConfirmListener(DeleteClickListener deleteClickListener) {
            this.deleteClickListener = deleteClickListener;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            deleteClickListener.adapter.fragment.showToast("进行删除操作");
        }
    }
