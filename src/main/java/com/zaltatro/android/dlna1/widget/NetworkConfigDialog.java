/*
 * Confirm dialog showing a summary text and an input field; it cannot be closed by touching
 * outside. Its confirm button only calls the listener's onConfirm, and the caller then reads the
 * entered value with getInput and the summary with getText.
 */
package com.zaltatro.android.dlna1.widget;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zaltatro.android.app.dialog.confirmdialog.BaseConfirmDialog;
import com.zaltatro.android.child.R;
import com.zaltatro.common.datacollect.DataCollector;

public class NetworkConfigDialog extends BaseConfirmDialog {
	private TextView inputView;
	private Button confirmButton;
	private TextView summaryView;
	private NetworkConfigDialog.NetworkConfigListener listener;
	private String text;

	public NetworkConfigDialog(Activity context, BaseConfirmDialog.Config config,
			NetworkConfigDialog.NetworkConfigListener listener) {
		super(context, config);
		setCanceledOnTouchOutside(false);
		// The layout is set before initViews so the findViewById lookups there find their views.
		setContentView(R.layout.ba7);
		this.listener = listener;
		initViews();
	}

	private void initViews() {
		setDialogTitle(com.zaltatro.common.R.string.config_dialog_config_network_title);
		setPositiveButtonText("配置");
		confirmButton = (Button) this.findViewById(R.id.deh);
		summaryView = (TextView) this.findViewById(R.id.bzl);
		inputView = (TextView) this.findViewById(R.id.bzk);

		confirmButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					DataCollector.getInstance().onClick(v);
				} catch (Throwable e) {
				}
				// The listener may be null; the dialog is not dismissed here, so closing it is
				// left to the caller.
				if (listener != null) {
					listener.onConfirm();
				}
			}
		});

	}

	/**
	 * Shows the text and keeps a copy that getText returns.
	 */
	public void setText(String text) {
		summaryView.setText(text);
		this.text = text;
	}

	public String getInput() {
		return inputView.getEditableText().toString();
	}

	public String getText() {
		return text;
	}

	public static interface NetworkConfigListener {
		public void onConfirm();
	}
}
