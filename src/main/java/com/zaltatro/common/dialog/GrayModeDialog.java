/*
 * Dialog that keeps a gray filter on its window in step with GrayModeManager. Each setContentView
 * variant and each show() re-check the manager and change the filter only when the gray state
 * differs from the cached isGrayMode. show() also registers the dialog with DataCollector and
 * ignores any error from that. Subclasses can return false from isEnableGrayIfNeeded to skip the
 * check.
 */
package com.zaltatro.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.zaltatro.common.datacollect.DataCollector;

/**
 * 灰黑化的Dialog
 */
public class GrayModeDialog extends Dialog {
	/**
	 * Starts false, so a first check that finds gray off applies nothing.
	 */
	private boolean isGrayMode = false;

	public GrayModeDialog(Context context) {
		super(context);
	}

	public GrayModeDialog(Context context, int theme) {
		super(context, theme);
	}

	public GrayModeDialog(Context context, boolean cancelable,
			OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		refreshGrayMode();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		refreshGrayMode();
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		refreshGrayMode();
	}
	
	/**
	 * 显示对话框并刷新灰色滤镜
	 */
    public void showImplOnGrayModeDialog() {
        super.show();
        refreshGrayMode();
    }

    /**
     * 加灰色滤镜
     */
    private void refreshGrayMode() {
        // When disabled, this returns before asking the manager, so a filter already applied stays
        // on.
        if (!isEnableGrayIfNeeded()) {
            return;
        }
        com.zaltatro.common.base.graymode.GrayModeManager.getInstance().refresh();
        boolean isGray = com.zaltatro.common.base.graymode.GrayModeManager.getInstance().isGrayType1();
        if (isGray == isGrayMode) { // 状态不变，不执行操作
            return;
        }
        Window window = getWindow();
        // With no window, isGrayMode stays unchanged, so the next check tries again.
        if (window != null) {
            if (isGray) {
                com.zaltatro.common.base.graymode.GrayModeManager.getInstance().applyGrayFilter(window.getDecorView(), 0.0F);
            } else {
                com.zaltatro.common.base.graymode.GrayModeManager.getInstance().applyGrayFilter(window.getDecorView(), 1.0F);
            }
            isGrayMode = isGray;
        }
    }

    protected boolean isEnableGrayIfNeeded() {
        return true;
    }

	@Override
	public void show() {
		showImplOnGrayModeDialog();
		try {
			DataCollector.getInstance().register(this);
		} catch (Throwable t) {
		}
	}
}
