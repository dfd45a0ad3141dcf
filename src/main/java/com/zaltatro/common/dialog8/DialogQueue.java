/*
 * A lazily created singleton that shows PriorityDialogs one at a time in PriorityQueue order.
 * enqueue adds a dialog unless an equal one is already pending. showNext shows the head only when
 * no current dialog is showing. onDialogDismissed clears the current one, and showNextDelayed
 * schedules showNext on the main thread.
 */
package com.zaltatro.common.dialog8;

import android.util.Log;

import java.util.PriorityQueue;
import java.util.concurrent.TimeUnit;

import com.zaltatro.common.dialog.PriorityDialog;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class DialogQueue {
	private static DialogQueue instance;

	/**
	 * Without a comparator, PriorityQueue orders by PriorityDialog's natural ordering, so its
	 * elements must be Comparable.
	 */
	private PriorityQueue<PriorityDialog> pendingDialogs = new PriorityQueue<>();
	private PriorityDialog currentDialog;

	public static DialogQueue getInstance() {
		if (instance == null) {
			instance = new DialogQueue();
		}
		return instance;
	}

	/**
	 * 将dialog加入队列
	 */
	public void enqueue(PriorityDialog pd) {
		// Duplicates are judged by equals; the dialog currently showing is no longer in the queue,
		// so it can be added again.
		if (pendingDialogs.contains(pd)) {
			return;
		}
		pendingDialogs.add(pd);
	}

	/**
	 * 弹出下一个dialog
	 */
	public void showNext() {
		// A current dialog that is no longer showing doesn't block the next one, even if
		// onDialogDismissed was never called.
		if (currentDialog != null && currentDialog.isShowing()) {
			return;
		}
		// poll gives null on an empty queue, and then nothing is shown.
		PriorityDialog pd = pendingDialogs.poll();
		if (pd != null) {
			currentDialog = pd;
			pd.show();
		}
	}

	public static void showNextDelayed(long delay) {
		// The delay is in milliseconds. showNext is called from the callback, and errors reach a
		// handler that logs them.
		rx.Observable.just((Object) null).delay(delay, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
			@Override
			public void call(Object objects) {
				DialogQueue.getInstance().showNext();
			}
		}, new Action1() {
			@Override
			public void call(Object o) {
				handleError((Throwable) o);
			}

			public void handleError(Throwable th) {
				Log.e("DialogQueue", "Failed to show next dialog", th);
			}
		});
	}

	/**
	 * 清除当前显示的dialog
	 */
	public void onDialogDismissed() {
		currentDialog = null;
	}
}
