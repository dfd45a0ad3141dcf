/*
 * Single-field input dialog whose whole body is one EditText inflated in the constructor. Confirm
 * and cancel taps are forwarded to listeners set by the caller, passing the tapped button. An
 * optional LengthFilter caps the text once setMaxLength and then applyMaxLength have been called.
 * Each show colours the field from the skin, focuses it and raises the keyboard shortly after.
 */
package com.zaltatro.android.app.dialog.input;

import android.content.Context;
import android.os.Handler;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.zaltatro.common.R;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog8.PopDialog;
import com.zaltatro.common.skinpro.color.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;

public class InputDialog extends PopDialog {
	protected EditText editText = null;
	private int maxLength = -1;
	private Handler handler;

	public InputDialog(Context context) {
		super(context);
		bodyView = LayoutInflater.from(getContext()).inflate(R.layout.simple_input_dialog_item, null);
		// The layout's root view is itself the EditText, so the inflated view and the field are
		// the same object.
		editText = (EditText) bodyView;
		super.setBodyView(bodyView);
		handler = new Handler();
	}

	public String getInputText() {
		// Leading and trailing whitespace is trimmed from the returned text.
		return editText.getText().toString().trim();
	}

	public void setInputText(String str) {
		try {
			// null becomes empty, the cursor moves to the end of the text, and any exception is
			// swallowed.
			if (str == null) {
				str = "";
			}
			editText.setText(str);
			editText.setSelection(editText.getText().length());
		} catch (Exception e) {
		}
	}

	public void setPositiveText(String text) {

		setPositiveHint(text);
	}

	public void setNegativeText(String text) {

		setNegativeHint(text);
	}

	private View.OnClickListener confirmListener;
	private View.OnClickListener cancelListener;

	/** Mode 0 asks nothing: the dialog only confirms; any other mode shows the input. */
	public void setMode(int mode) {
		editText.setVisibility(mode == 0 ? View.GONE : View.VISIBLE);
	}

	public void setConfirmText(String text) {
		setPositiveHint(text);
	}

	public void setConfirmListener(View.OnClickListener listener) {
		confirmListener = listener;
	}

	public void setCancelListener(View.OnClickListener listener) {
		cancelListener = listener;
	}

	@Override
	protected void onPositiveBtnClick() {
		if (confirmListener != null) {
			// Only forwards to the listener, with the positive button as the view; with no
			// listener nothing happens in this method.
			confirmListener.onClick(getPositiveBtn());
		}
	}

	@Override
	protected void onNegativeBtnClick() {
		if (cancelListener != null) {
			cancelListener.onClick(getNegativeBtn());
		}
	}

	public EditText getEditText() {
		return editText;
	}

	/** The dialog's background picture (dark: a dark one, whose texts the skin draws light). */
	public void setDialogBackground(boolean dark, int backgroundRes) {
		getPopDialogLayout().setBackgroundResource(backgroundRes);
	}

	/** Whether the input shows its hint while it is empty. */
	public void setShowHint(boolean showHint) {
		if (!showHint) {
			editText.setHint(null);
		}
	}
	
	public void setMaxLength(int len){
		maxLength = len;
	}
	
	public void applyMaxLength(){
		if(maxLength > 0){
			// Replaces every filter on the field with the single length filter. A limit of zero or
			// less, including the default -1, leaves the filters untouched, so this must follow
			// setMaxLength.
			InputFilter[] f = new InputFilter[1];
			f[0] = new LengthFilter(maxLength);
			editText.setFilters(f);
		}
	}
	
	public static class LengthFilter implements InputFilter{
		
		private int maxLength;
		
		public LengthFilter(int maxLength){
			this.maxLength = maxLength;
		}

		@Override
		public CharSequence filter(CharSequence source, int start, int end,
				Spanned dest, int dstart, int dend) {
			
			// For example, with maxLength 10, dest holding 8 chars, 2 of them replaced and 5
			// inserted: canInput = 10 - (8 - 2) = 4, so only the first 4 inserted characters are
			// kept. Returning "" rejects the insert, and null keeps it unchanged.
			int canInput = maxLength - (dest.length() - (dend - dstart) );// 还能输入的字符数，被替换的部分不计入
			if(canInput <= 0){
				return "";
			}else if(canInput >= (end - start) ){
				return null;
			}else{
				return source.subSequence(start, start + canInput);
			}
		}
		
	}
	
	@Override
	protected View makeBodyView() {
		return bodyView;
	};

	private View bodyView = null;

	public void showWithSkinColor() {
		// The background colour is read from the current skin's MSG_BOX colour at each show.
		int newColor = SkinManager2.getInstance().getColor(SkinColorType.MSG_BOX);
		editText.setBackgroundColor(newColor);

		super.show();
		focusAndShowKeyboard();
	}

	private void focusAndShowKeyboard() {
		editText.setFocusable(true);
		editText.requestFocus();
		// Delayed 50 ms on the handler built in the constructor so the keyboard request comes
		// after the window is shown; the cursor is moved to the end first.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				editText.setSelection(editText.getText().toString().length());
				InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(editText, 0);
			}
		}, 50);
	}

	@Override
	public void show() {
		// showWithSkinColor calls the base show, so this override is not re-entered; tracking
		// failures are ignored.
		showWithSkinColor();

		try {
			DataCollector.getInstance().trackDialogShow(this);
		} catch (Throwable e) {
		}
	}
}
