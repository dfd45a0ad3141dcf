/*
 * Base class for fee-prompt dialogs. The constructor finds the header, tip, confirm and cancel
 * views, runs the setupContent hook, then gives one shared click listener to the confirm view and
 * two closing views. A confirm click goes to onConfirmClick. A click on either closing view
 * dismisses the dialog and then calls onViewClick. The show and dismiss overrides register and
 * unregister the dialog with DataCollector and ignore any error it throws. Subclasses customise
 * the dialog through the hooks and the header, tip and confirm-text setters.
 */
package com.zaltatro.framework.musicfees.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.entity.AudioQuality;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.skinpro.widget.SkinCommonIconText;
import com.zaltatro.framework.musicfees.rule.FeesRuleChecker;
import com.zaltatro.framework.statistics.kpi.entity.StatsEntity;

/**
 * 
 * 付费弹窗基类
 * 
 * 
 */
public abstract class AbstractFeesDialog extends AbstractDialog {
	
	protected SkinCommonIconText iconText;
	protected int mode = 0;
	/**
	 * The constructor overwrites this default with its dialogType argument.
	 */
	protected int quality = AudioQuality.QUALITY_SUPER.getValue();
	protected PurchaseCallback tipController;
	protected TextView tipText;
	protected TextView confirmButton;
	
	protected View bottomPad;
	
	private View closeView;
	private View cancelView;
	private ImageView iconImage;
	private TextView titleText;
	private TextView subtitleText;
	
	/**
	 * One listener serves every wired view, and views not matched by the switch are ignored.
	 */
	private View.OnClickListener buttonListener = new View.OnClickListener() {
		public void handleButton(View view) {
			switch (view.getId()) {
			case R.id.bea:
				onConfirmClick();
				break;
			case R.id.be7:
			case R.id.be4:
				dismiss();
				onViewClick(view);
				break;
			}
		}

		@Override
		public void onClick(View v) {
			// The click is tracked first, and a tracking failure is swallowed so the button still
			// works.
			try {
				DataCollector.getInstance().trackClick(v);
			} catch (Throwable ex) {
			}
			handleButton(v);
		}
	};
	
	protected void onViewClick(View v) {
		
	}
	
	protected void onConfirmClick() {
		
	}
	
	public AbstractFeesDialog(Context context, int mode, int dialogType) {
		super(context, R.style.jo);
		this.mode = mode;
		this.quality = dialogType;
		this.setCanceledOnTouchOutside(true);
		
		tipText = (TextView) findViewById(com.zaltatro.common.R.id.kg_music_dialog_tip);
		confirmButton = (TextView) findViewById(R.id.bea);
		closeView = findViewById(R.id.be5);
		cancelView = findViewById(R.id.be4);
		
		iconImage = (ImageView) findViewById(R.id.i_v);
		titleText = (TextView) findViewById(R.id.i_w);
		subtitleText = (TextView) findViewById(R.id.i_x);
		
		// setupContent runs before initViews, so iconText and bottomPad are still null inside it.
		// Because it is called from the constructor, it also runs before any subclass field
		// initialisers.
		setupContent();
		
		initViews();
		bindListeners();
		
		
	}
	
	/**
	 * 设置提示内容
	 */
	protected void setupContent() {
		
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.ajh;
	}
	
	/**
	 * 设置标题内容
	 */
	public void setHeader(String title, String subtitle, int iconRes) {
		iconImage.setImageResource(iconRes);
		titleText.setText(title);
		subtitleText.setText(subtitle);
	}
	
	public void dismissDialog() {
		super.dismiss();
	}
	
	private void initViews() {
		
		iconText = (SkinCommonIconText) findViewById(R.id.h5p);
		bottomPad = findViewById(com.zaltatro.common.R.id.kg_music_dialog_bottom_pad);
		
	}
	
	private void bindListeners() {
		confirmButton.setOnClickListener(buttonListener);
		
		cancelView.setOnClickListener(buttonListener);
		findViewById(R.id.be7).setOnClickListener(buttonListener);
	}
	
	
	
	public void setTipText(String text) {
		tipText.setText(text);
	}
	
	public void setConfirmText(String text) {
		
		confirmButton.setText(text);
	}
	
	public void showDialog() {
		
		super.show();
		
	}
	
	@Override
	protected boolean checkBlocked(int downloadSource, int type) {
		
		return super.checkBlocked(downloadSource, type);
	}
	
	
	
	public boolean isDownloadBlocked(int downloadSource, int type) {
		
	    // A downloadSource of 1 is checked with the single-item rule, and any other value uses the
	    // multi-item rule. The result is true only when the user is logged out and the chosen
	    // FeesRuleChecker call returns false.
	    if (downloadSource == 1) {
	        if (!EnvironmentHelper.isLoggedIn() && !FeesRuleChecker.isSingleBlocked(type))
	            return true;
	    } else {
	        if (!EnvironmentHelper.isLoggedIn() && !FeesRuleChecker.isMultiBlocked(type))
	            return true;
	    }

	    return false;
	}
	

	

	public void setTipController(PurchaseCallback tipController) {
		this.tipController = tipController;
	}

	
	public void onStatsAttached(StatsEntity statsEntity) {
		
		
	}
	
	/**
	 * The dialog is unregistered before it closes. dismissDialog goes straight to the base
	 * dismiss, so calling it here does not re-enter this override.
	 */
	@Override
	public void dismiss() {
		try {
			DataCollector.getInstance().unregister(this);
		} catch (Throwable ex) {
		}
		
		this.dismissDialog();
	}
	
	/**
	 * The window is shown before registration, and a registration failure does not undo the show.
	 */
	@Override
	public void show() {
		this.showDialog();

		try {
			DataCollector.getInstance().register(this);
		} catch (Throwable ex) {
		}
	}
}
