/*
 * Shows a menu dialog with the mini app's logo and name, and a collect (save) button whose label
 * and icon follow the static hasCollect flag. The constructor calls bindData and
 * updateCollectState, which use views assigned in createViews, so those views must already exist
 * when super(context) returns. Every button except the close text is tracked, passed to the
 * listener as its view id, and then closes the dialog.
 */
package com.zaltatro.android.app.miniapp.main;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.child.R;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog8.base.BaseDialog;
import com.zaltatro.common.skinpro.utils.SkinManager2;
import com.zaltatro.common.widget.CircleImageView;
import com.zaltatro.common.widget.KGTransImageButton;

/** 带小程序图标和名称的菜单弹窗 */
public class MiniAppCollectDialog extends BaseDialog implements View.OnClickListener {
	/**
	 * Uses the callback type of MiniAppMenuDialog, so both dialogs can share one handler.
	 */
	private MiniAppMenuDialog.OnMenuItemClickListener listener;

	private View saveButton, closeButton, shareButton;
	private View backButton, moreButton, editButton;

	private ImageView coverImage;
	private CircleImageView avatarImage;
	private TextView titleText, subtitleText;
	private KGTransImageButton collectIcon;

	/**
	 * Static and shared by every instance. It is read when the dialog is built and on each save
	 * click, and it is separate from MiniAppMenuDialog.hasCollect.
	 */
	public static boolean hasCollect;

	public MiniAppCollectDialog(Context context, String title, String logo) {
		super(context);
		setTitleVisible(false);
		bindData(title, logo);
		updateCollectState();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initWindow();
		initLayout();
		// Runs after initLayout, so the view b5m is hidden once the base layout exists.
		findViewById(R.id.b5m).setVisibility(View.GONE);
	}

	@Override
	protected View[] createViews() {
		View contentView = getLayoutInflater().inflate(R.layout.bf6, null);
		saveButton = contentView.findViewById(R.id.jg7);
		titleText = (TextView) contentView.findViewById(R.id.jg9);
		collectIcon = (KGTransImageButton) contentView.findViewById(R.id.jg8);

		closeButton = contentView.findViewById(R.id.jg6);
		shareButton = contentView.findViewById(R.id.jg_);
		backButton = contentView.findViewById(R.id.jgc);
		moreButton = contentView.findViewById(R.id.jgd);
		editButton = contentView.findViewById(R.id.jge);

		saveButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		editButton.setOnClickListener(this);

		coverImage = (ImageView) contentView.findViewById(R.id.jg3);
		coverImage.setOnClickListener(this);
		// Tints the cover's drawable gray through SkinManager2, so the layout must give jg3 an
		// image, or getDrawable returns null.
		coverImage.getDrawable().setColorFilter(SkinManager2.getColorFilter(Color.parseColor("#888888")));

		avatarImage = (CircleImageView) contentView.findViewById(R.id.jg1);
		subtitleText = (TextView) contentView.findViewById(R.id.jg2);

		View closeText = contentView.findViewById(R.id.kk);
		// The close text only dismisses the dialog and never reaches the menu listener.
		closeText.setOnClickListener(new View.OnClickListener() {
			public void close(View v) {
				dismiss();
			}

			@Override
			public void onClick(View view) {
				// A tracking failure is swallowed so the dismiss still happens.
				try {
					DataCollector.getInstance().trackClick(view);
				} catch (Throwable ignored) {
				}
				close(view);
			}
		});
		return new View[]{contentView};
	}

	@Override
	protected void onInit() {
		super.onInit();
	}

	private void bindData(String title, String logo) {
		// Starts in the "save" state; updateCollectState then switches to "no save" if hasCollect
		// is set.
		titleText.setText(com.zaltatro.common.R.string.miniapp_menu_save);
		saveButton.setVisibility(View.VISIBLE);
		collectIcon.setImageResource(R.drawable.cn_);

		// Glide loads the logo in the background, so the avatar may appear after the dialog shows.
		Glide.with(getContext()).load(logo).into(avatarImage);
		// An empty title leaves the subtitle as the layout defines it.
		if(!TextUtils.isEmpty(title)) {
			subtitleText.setText(title);
		}
	}

	private void updateCollectState() {
		// bindData has just made the save button visible, so the check passes when called from the
		// constructor.
		if (saveButton.getVisibility() == View.VISIBLE) {
			titleText.setText(hasCollect ? com.zaltatro.common.R.string.miniapp_menu_no_save : com.zaltatro.common.R.string.miniapp_menu_save);
			collectIcon.setImageResource(hasCollect ? R.drawable.cne : R.drawable.cn_);
		}
	}

	public void setListener(MiniAppMenuDialog.OnMenuItemClickListener listener) {
		this.listener = listener;
	}

	public void handleClick(View view) {
		if (listener != null) {
			Bundle args = null;
			// Only the save button (jg7) gets a bundle, with has_collect set to the current flag;
			// every other id is sent with null args.
			if (view.getId() == R.id.jg7) {
				args = new Bundle();
				args.putBoolean("has_collect", hasCollect);
			}
			listener.onMenuItemClick(view.getId(), args);
		}
		// Dismisses even when no listener is set.
		dismiss();
	}

	@Override
	protected boolean isUseCustomBg() {
		return true;
	}

	@Override
	public void onClick(View view) {
		try {
			DataCollector.getInstance().trackClick(view);
		} catch (Throwable ignored) {
		}
		handleClick(view);
	}
}
