/*
 * Progress-dialog counterpart of the gray-mode dialog: content changes and show() re-check
 * GrayModeManager and switch the window's gray filter only when the state changes. show() then
 * registers with DataCollector and ignores any failure.
 */
package com.zaltatro.common.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.zaltatro.common.datacollect.DataCollector;

/**
 * 灰黑化的ProgressDialog
 */
public class GrayModeProgressDialog extends ProgressDialog {
	/**
	 * Last state applied to the window; false at start.
	 */
	private boolean isGrayMode = false;

	public GrayModeProgressDialog(Context context, int theme) {
		super(context, theme);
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
    public void showWithGray() {
        super.show();
        refreshGrayMode();
    }

    /**
     * 加灰色滤镜
     */
    public void refreshGrayMode() {
        Window window = getWindow();
        // Without a window nothing runs, not even the manager refresh, and the cached state is
        // kept.
        if (window == null) {
            return;
        }
        com.zaltatro.common.base.graymode.GrayModeManager.getInstance().refresh();
        // Unlike GrayModeDialog, a disabled hook counts as not gray, so a dialog already grayed
        // gets 1.0F applied instead of keeping its filter.
        boolean isGray = isEnableGrayIfNeeded() && com.zaltatro.common.base.graymode.GrayModeManager.getInstance().isGrayType1();
        if (isGray == isGrayMode) { // 状态不变，不执行操作
            return;
        }

        if (isGray) {
            com.zaltatro.common.base.graymode.GrayModeManager.getInstance().applyGrayFilter(window.getDecorView(), 0.0F);
        } else {
            com.zaltatro.common.base.graymode.GrayModeManager.getInstance().applyGrayFilter(window.getDecorView(), 1.0F);
        }
        isGrayMode = isGray;
    }

    /**
     * Subclasses override this to keep the dialog out of gray mode.
     */
    protected boolean isEnableGrayIfNeeded() {
        return true;
    }

	@Override
	public void show() {
		showWithGray();
		try {
			DataCollector.getInstance().register(this);
		} catch (Throwable t) {
		}
	}
}
