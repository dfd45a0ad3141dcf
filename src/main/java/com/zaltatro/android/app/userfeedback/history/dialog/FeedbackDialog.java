/*
 * Pop-up dialog whose body is an inflated layout with one message TextView, which setMessage
 * fills. messageView is assigned only in makeBodyView, so setMessage needs that call to have
 * happened first.
 */
package com.zaltatro.android.app.userfeedback.history.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.common.dialog8.PopDialog;

public class FeedbackDialog extends PopDialog {
	private TextView messageView;

	public FeedbackDialog(Context context) {
		super(context);
	}

	@Override
	protected View makeBodyView() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View rootView = inflater.inflate(R.layout.bsd, null);
		// Kept in a field so setMessage can change the text after the body is built.
		messageView = (TextView)rootView.findViewById(R.id.a0t);
		
		return rootView;
	}
	
	public void setMessage(String text) {
		messageView.setText(text);
	}
}
