/*
 * Dialog with an integer priority that orders dialogs highest first and hands control back to
 * DialogQueue when dismissed.
 */
package com.zaltatro.common.dialog;

import android.content.Context;

import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog8.DialogQueue;

/**
 * 支持优先级的弹窗
 */
public class PriorityDialog extends DocileDialog implements Comparable {

	@Override
	public int compareTo(Object another) {
		return comparePriority((PriorityDialog) another);
	}

	protected int priority = 0;

	public PriorityDialog(Context context, int theme) {
		super(context, theme);

	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	/**
	 * Higher priority sorts first: 5 against 2 returns -1, and 2 against 5 returns 1. compareTo
	 * casts its argument, so a non-PriorityDialog throws ClassCastException.
	 */
	public int comparePriority(PriorityDialog dlg) {
		if (priority < dlg.priority) {
			return 1;
		} else if (priority > dlg.priority) {
			return -1;
		}
		return 0;
	}

	/**
	 * super.dismiss() here is DocileDialog's, which swallows the errors it catches, so the queue
	 * still advances if closing fails.
	 */
	public void dismissAndReset() {
		// 使用父类的dismiss，然后通知弹窗队列
		super.dismiss();
		DialogQueue.getInstance().onDialogDismissed();
		DialogQueue.getInstance().showNext();
	}

	@Override
	public boolean equals(Object dialog) {
		// Any two dialogs whose classes share a simple name are equal, whatever their priority.
		if (dialog == null)
			return false;
		Class<? extends Object> c = dialog.getClass();
		// 用类名来判断是否同一个类
		return c.getSimpleName().equals(this.getClass().getSimpleName());
	}

	@Override
	public void dismiss() {
		// Unregisters first; calling dismissAndReset directly skips this step.
		try {
			DataCollector.getInstance().unregister(this);
		} catch (Throwable t) {
		}
		dismissAndReset();
	}

}
