/*
 * Sends the delete request for the diary entry whose menu was opened. The network call runs on the
 * IO scheduler, and its result is handed on the main thread to DeleteSuccessAction or
 * DeleteErrorAction.
 */
package com.zaltatro.android.child.voicediary;

import com.zaltatro.android.child.api.ChildApi;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class ConfirmDeleteListener implements android.content.DialogInterface.OnClickListener {
    final DeleteOptionListener deleteListener;

    ConfirmDeleteListener(DeleteOptionListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public void onClick(android.content.DialogInterface dialogInterface, int i) {
        // The id comes from the bean stored on the MoreClickListener that opened the menu, reached
        // through DeleteOptionListener.
        ChildApi.deleteDiary(deleteListener.moreListener.bean.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DeleteSuccessAction(this), new DeleteErrorAction(this));
    }
}
