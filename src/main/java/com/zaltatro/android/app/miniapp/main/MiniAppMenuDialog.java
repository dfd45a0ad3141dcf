/*
 * Shows the mini app menu with save, share, add to launcher, about, flow task and feedback items.
 * Each item is a FrameLayout holding its own label. Labels are set in the constructor, and save,
 * share and feedback are hidden when the session has sub apps. A click is tracked, sent to the
 * listener with the item's id (with a has_collect bundle for save only), and then closes the
 * dialog. The static hasCollect flag picks the save label.
 */
package com.zaltatro.android.app.miniapp.main;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zaltatro.android.app.miniapp.MiniAppManager;
import com.zaltatro.android.app.miniapp.utils.MiniAppSettings;
import com.zaltatro.common.R;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog8.base.BaseDialog;

/** 小程序菜单弹窗 */
public class MiniAppMenuDialog extends BaseDialog implements View.OnClickListener {
	private OnMenuItemClickListener listener;

	/**
	 * Each item holds a label with the same id (cke), so every label is looked up inside its own
	 * item.
	 */
	private FrameLayout saveItem, shareItem, addItem, aboutItem, flowTaskItem, feedbackItem;
	private TextView saveText, shareText, addText, aboutText, flowTaskText, feedbackText;

	/**
	 * Static and shared by every instance; it is independent of MiniAppCollectDialog.hasCollect.
	 */
	public static boolean hasCollect;

	public MiniAppMenuDialog(Context context, String title, boolean hasFlowTaskEntry) {
		super(context);
		setTitleVisible(false);
		setCancelText("取消");
		bindItems(title, hasFlowTaskEntry);
		updateSaveText();
	}

	@Override
	protected View[] createViews() {
		View contentView = getLayoutInflater().inflate(R.layout.minigame_menu_layout, null);
		saveItem = (FrameLayout) contentView.findViewById(R.id.menu_item_save);
		saveText = (TextView) saveItem.findViewById(com.zaltatro.android.child.R.id.cke);
		shareItem = (FrameLayout) contentView.findViewById(R.id.menu_item_share);
		shareText = (TextView) shareItem.findViewById(com.zaltatro.android.child.R.id.cke);
		addItem = (FrameLayout) contentView.findViewById(R.id.menu_item_add);
		addText = (TextView) addItem.findViewById(com.zaltatro.android.child.R.id.cke);
		aboutItem = (FrameLayout) contentView.findViewById(R.id.menu_item_about);
		aboutText = (TextView) aboutItem.findViewById(com.zaltatro.android.child.R.id.cke);
		feedbackItem = (FrameLayout) contentView.findViewById(R.id.menu_item_feedback);
		feedbackText = (TextView) feedbackItem.findViewById(com.zaltatro.android.child.R.id.cke);
		flowTaskItem = (FrameLayout) contentView.findViewById(R.id.menu_item_flowtask);
		flowTaskText = (TextView) flowTaskItem.findViewById(com.zaltatro.android.child.R.id.cke);
		saveItem.setOnClickListener(this);
		shareItem.setOnClickListener(this);
		addItem.setOnClickListener(this);
		aboutItem.setOnClickListener(this);
		flowTaskItem.setOnClickListener(this);
		feedbackItem.setOnClickListener(this);
		return new View[]{contentView};
	}

	@Override
	protected void onInit() {
		super.onInit();
	}

	private void bindItems(String title, boolean hasFlowTaskEntry) {
		saveText.setText(R.string.miniapp_menu_save);
		shareText.setText(R.string.miniapp_menu_share);
		addText.setText(R.string.miniapp_menu_add_to_launcher);
		// The red dot shows only when the flow task entry exists and the menu_item_red_dot setting
		// is true, which it is by default.
		boolean hasFlowTask = false;
		if (hasFlowTaskEntry) {
			// The about label takes the given title, or the fixed fallback text when there is no
			// flow task entry.
			aboutText.setText(getContext().getString(R.string.miniapp_menu_about, title));
			hasFlowTask = MiniAppSettings.getInstance().getBoolean("menu_item_red_dot", true);
		} else {
			aboutText.setText(getContext().getString(R.string.miniapp_menu_about, "小程序"));
		}
		// A resource id of 0 means no drawable, so the label shows no end icon when there is no
		// red dot.
		flowTaskText.setCompoundDrawablesWithIntrinsicBounds(0, 0, hasFlowTask ? com.zaltatro.android.child.R.drawable.c30 : 0, 0);
		flowTaskText.setText(com.zaltatro.android.child.R.string.br_);
		feedbackText.setText(com.zaltatro.android.child.R.string.br9);
		// 存在子小程序时隐藏收藏、分享和反馈三个入口
		boolean hasAnotherSubApp = MiniAppManager.getInstance().isInitialized() ? MiniAppManager.getInstance().getSession().getConfig().getSubAppCount() > 0 : false;
		if (hasAnotherSubApp) {
			saveItem.setVisibility(View.GONE);
			shareItem.setVisibility(View.GONE);
			feedbackItem.setVisibility(View.GONE);
		} else {
			saveItem.setVisibility(View.VISIBLE);
			shareItem.setVisibility(View.VISIBLE);
			feedbackItem.setVisibility(View.VISIBLE);
		}
	}

	private void updateSaveText() {
		// The label is updated only when save is visible, so a hidden save item keeps its default
		// text.
		if (saveItem.getVisibility() == View.VISIBLE) {
			saveText.setText(hasCollect ? R.string.minigame_menu_no_save : R.string.miniapp_menu_save);
		}
	}

	public void setListener(OnMenuItemClickListener listener) {
		this.listener = listener;
	}

	public void handleClick(View view) {
		if (listener != null) {
			Bundle args = null;
			// Only the save item gets a bundle, with has_collect set to the current flag; all
			// other ids are sent with null args.
			if (view.getId() == R.id.menu_item_save) {
				args = new Bundle();
				args.putBoolean("has_collect", hasCollect);
			}
			listener.onMenuItemClick(view.getId(), args);
		}
		dismiss();
	}

	@Override
	protected boolean isUseCustomBg() {
		return true;
	}

	/**
	 * Receives the clicked view's id and a bundle that is null except for save items.
	 */
	public interface OnMenuItemClickListener {
		void onMenuItemClick(int itemId, Bundle args);
	}

	@Override
	public void onClick(View view) {
		// A tracking failure is swallowed so the click still reaches the listener and the dialog
		// closes.
		try {
			DataCollector.getInstance().trackClick(view);
		} catch (Throwable ignored) {
		}
		handleClick(view);
	}
}
