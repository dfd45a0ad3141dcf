/*
 * A base pop-up dialog with a title, a body area, option rows and negative/positive buttons looked
 * up in BaseDialog's layout. Showing goes through applySkinColors, which calls super.show and then
 * recolors the views. Every button and row click passes through mClick: it is tracked,
 * checkAndDismissDialogIfNecessary runs, and the click reaches an overridable hook and then the
 * DialogClickListener. The setContentView overrides do nothing, so content is placed with
 * setBodyView.
 */
package com.zaltatro.common.dialog8;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.common.R;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.utils.BitmapUtils;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;

public class PopDialog extends BaseDialog {

	private static final int DEFAULT_THEME = R.style.PopDialogTheme;
	private static final int DEFAULT_LAYOUT = R.layout.base_pop_dialog_layout;
	private static final int DEFAULT_OPTION_ROW = R.layout.dialog_option_row_pop;

	private View mBody;
	private TextView mTitle;
	private LinearLayout mOptionArea;
	private ViewGroup mButtonArea;
	private FrameLayout mBodyArea;
	private Button mNegativeBtn;
	private Button mPositiveBtn;
	private LinearLayout mLlPopDialog;
	private View mVerticalDivider, mHorizontalDivider;
	private DialogClickListener mDialogListener;
	private boolean mPositiveColorSkin=true;

	public FrameLayout getBodyArea() {
		return mBodyArea;
	}

	public PopDialog(Context context) {
		super(context, DEFAULT_THEME);
		this.mTitle = (TextView) this.getLayout().findViewById(R.id.title);
		this.mBodyArea = (FrameLayout)this.getLayout().findViewById(R.id.bodyArea);
		this.mOptionArea = (LinearLayout) this.getLayout().findViewById(R.id.optionArea);
		this.mButtonArea = (ViewGroup) this.getLayout().findViewById(R.id.buttonArea);
		this.mNegativeBtn = (Button) this.getLayout().findViewById(R.id.negativeBtn);
		// mClick is a field initializer, so it is already set when this constructor body runs.
		this.mNegativeBtn.setOnClickListener(this.mClick);
		this.mPositiveBtn = (Button) this.getLayout().findViewById(R.id.positiveBtn);
		this.mPositiveBtn.setOnClickListener(this.mClick);
		mLlPopDialog = (LinearLayout) getLayout().findViewById(R.id.ll_pop_dialog);
		mVerticalDivider = this.getLayout().findViewById(R.id.verticalDivider);
		mHorizontalDivider = this.getLayout().findViewById(R.id.horizontalDivider);
		// makeBodyView returns null here, which leaves the body area empty; because it is called
		// from the constructor, an override runs before its own class's fields are initialized.
		this.setBodyView(this.makeBodyView());
	}

	@Override
	protected int onCreateLayout() {
		return DEFAULT_LAYOUT;
	}

	@Override
	protected void configWindow(Context context) {
		super.configWindow(context);
		Window window = this.getWindow();
		int marginHorizontal = getHorizontalMargin(context);
		// Equal left and right decor padding keeps the dialog the margin away from both screen
		// edges.
		window.getDecorView().setPadding(marginHorizontal, 0, marginHorizontal, 0);
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = this.getDialogWidth(context);
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		window.setAttributes(params);
	}

	/**
	 * 子类的可根据需要重载这个方法
	 */
	protected int getDialogWidth(Context context){
		// getDimension gives pixels as a float; the cast truncates them.
		return (int) context.getResources().getDimension(R.dimen.msg_dialog_width);
	}

	public int getHorizontalMargin(Context context) {
		return context.getResources().getDimensionPixelSize(R.dimen.dialog8_margin_horizontal);
	}

	@Override
	protected Bitmap getBackgroundBitmap(Bitmap bitmap, int x, int y, int width, int height) {
		Bitmap ret = null;
		if (bitmap != null && !bitmap.isRecycled()) {
			// A region overflowing the bitmap falls back to the whole axis: with a 100 px wide
			// bitmap, x 80 and width 40 become x 0 and width 100.
			if (x + width > bitmap.getWidth()) {
				x = 0;
				width = bitmap.getWidth();
			}
			if (y + height > bitmap.getHeight()) {
				y = 0;
				height = bitmap.getHeight();
			}
			Bitmap bkg = Bitmap.createBitmap(bitmap, x, y, width, height);
			// Corners are rounded by 15 dp; a null or recycled bitmap gives null.
			ret = BitmapUtils.toRoundCorner(bkg, DisplayUtil.dip2px(this.getContext(), 15.0F));
		}
		return ret;
	}

	public void applySkinColors() {
		// This is where the dialog is actually shown; the recoloring below happens after that.
		super.show();//代理方法
		if (!mPositiveColorSkin){
			// The PRIMARY_TEXT color stays only when mSkinDisabled is true, because the block
			// below sets the positive button's color again.
			this.mPositiveBtn.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.PRIMARY_TEXT));
		}
		if (mSkinDisabled) {
			return;
		}
		this.mTitle.setTextColor(this.getContext().getResources().getColor(R.color.skin_primary_text));
		this.mNegativeBtn.setTextColor(this.getContext().getResources().getColor(R.color.skin_primary_text));
		this.mPositiveBtn.setTextColor(this.getContext().getResources().getColor(R.color.skin_headline_text));
		this.mVerticalDivider.setBackgroundResource(R.color.skin_line);
		this.mHorizontalDivider.setBackgroundResource(R.color.skin_line);
	}

	/**
	 * 不设置body到padding
	 */
	public void setmBodyAreaNoPadding(){
		mBodyArea.setPadding(0,0,0,0);
	}

	/**
	 * 允许设置底层LinearLayout的LayoutParams来覆盖默认设置
	 */
	public void setPopLayoutParams(ViewGroup.LayoutParams lp) {
		mLlPopDialog.setLayoutParams(lp);
	}

	public LinearLayout getPopDialogLayout() {
		return mLlPopDialog;
	}

	public void setPositiveColorSkin(boolean PositiveColorSkin){
		mPositiveColorSkin=PositiveColorSkin;
	}

	public View getHorizontalDivider() {
		return mHorizontalDivider;
	}

	@Override
	public void setTitle(CharSequence title) {
		this.mTitle.setText(title);
	}

	@Override
	public void setTitle(int resID) {
		this.mTitle.setText(resID);
	}

	@Override
	public void setTitleVisible(boolean isVisible) {
		this.mTitle.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void setTextSizeSp(float fontSizeScale) {
		super.setTextSizeSp(fontSizeScale);
		mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizeScale);
		mPositiveBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizeScale);
		mNegativeBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizeScale);
	}

	/** The title's text size, in sp. */
	public void setTitleSize(int sizeSp) {
		mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
	}

	/** The dialog takes this share of the screen's width. */
	public void setWidthRatio(float ratio) {
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// With a 1080 px screen and a ratio of 0.8, the width becomes 864 px; the decor padding
		// from configWindow still applies inside it.
		params.width = (int) (DisplayUtils.getScreenWidth(getContext()) * ratio);
		getWindow().setAttributes(params);
	}

	/** Puts the dim that the dialog's class names (@DimAmount) on its window again. */
	public void refreshDimState() {
		com.zaltatro.common.dialog.DimAmount amount = getClass().getAnnotation(com.zaltatro.common.dialog.DimAmount.class);
		// Without the annotation on the runtime class, 100.0F is used.
		new com.zaltatro.common.dialog.DialogHelper.DialogDimHelper(this).apply(amount == null ? 100.0F : amount.value());
	}

	@Override
	public void setContentAlpha(float alphaScale) {
		super.setContentAlpha(alphaScale);
		mTitle.setAlpha(alphaScale);
		mNegativeBtn.setAlpha(alphaScale);
		mPositiveBtn.setAlpha(alphaScale);
	}

	public TextView getTitleView() {
		return this.mTitle;
	}

	public Button getPositiveBtn() {
		return mPositiveBtn;
	}

	public Button getNegativeBtn() {
		return mNegativeBtn;
	}

	public void setNegativeHint(CharSequence charSequence) {
		this.mNegativeBtn.setText(charSequence);
	}

	public void setNegativeHint(int resId) {
		this.mNegativeBtn.setText(this.getContext().getText(resId));
	}

	public CharSequence getNegativeHint() {
		// Returns "" for a missing or hidden button, so callers only see text that is on screen.
		if (this.mNegativeBtn == null || this.mNegativeBtn.getVisibility() != View.VISIBLE) {
			return "";
		}
		return this.mNegativeBtn.getText();
	}


	public void setPositiveHint(CharSequence charSequence) {
		this.mPositiveBtn.setText(charSequence);
	}

	public void setPositiveHint(int resId) {
		this.mPositiveBtn.setText(this.getContext().getText(resId));
	}

	public CharSequence getPositiveHint() {
		if (this.mPositiveBtn == null || this.mPositiveBtn.getVisibility() != View.VISIBLE) {
			return "";
		}
		return this.mPositiveBtn.getText();
	}

	public void setBodyView(View body) {
		this.mBody = body;
		// Any previous body is removed first; passing null just empties the area.
		if (this.mBodyArea.getChildCount() > 0) {
			this.mBodyArea.removeAllViews();
		}
		if (this.mBody != null) {
			this.mBodyArea.addView(this.mBody);
		}
	}

	public void setBodyViewWithParams(View body,ViewGroup.LayoutParams params) {
		this.mBody = body;
		if (this.mBodyArea.getChildCount() > 0) {
			this.mBodyArea.removeAllViews();
		}
		if (this.mBody != null) {
			this.mBodyArea.addView(this.mBody,params);
		}
	}

	public View getBodyView() {
		return this.mBody;
	}

	protected View makeBodyView() {
		return null;
	}

	public LinearLayout getOptionArea() {
		return this.mOptionArea;
	}

	@Override
	public void addOptionRow(DialogOption dialogOption) {
		// Rows with no option or no text are skipped silently.
		if (dialogOption == null || dialogOption.getText() == null) {
			return;
		}
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View contentView = inflater.inflate(PopDialog.DEFAULT_OPTION_ROW, null);
		TextView rowText = (TextView) contentView.findViewById(R.id.optionHint);
		rowText.setText(dialogOption.getText());
		// The position is the row's index at insertion, so the third row added gets 2.
		dialogOption.setPosition(this.mOptionArea.getChildCount());
		// The tag carries the option; handleClick reads it back to know which row was tapped.
		contentView.setTag(dialogOption);
		contentView.setOnClickListener(mClick);
		if (dialogOption.usePrimaryTextColor()) {
			TextView optionHint = (TextView) contentView.findViewById(R.id.optionHint);
			optionHint.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.PRIMARY_TEXT));
		}
		// Integer.MAX_VALUE means no explicit color; an explicit color overrides the primary text
		// color set above.
		if (dialogOption.getTextColor() != Integer.MAX_VALUE) {
			TextView optionHint = (TextView) contentView.findViewById(R.id.optionHint);
			optionHint.setTextColor(dialogOption.getTextColor());
		}
		// A hook for subclasses, called before the row is added to the option area.
		this.bindOptionRow(rowText, dialogOption);
		this.mOptionArea.addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	/*
    获取dialog中所有行，当前只检查了OptionRow
    */
	public String getAllRowText(){
		if (mOptionArea==null || mOptionArea.getVisibility() != View.VISIBLE) {
			return "";
		}
		StringBuilder sb=new StringBuilder();
		int childCount = this.mOptionArea.getChildCount();
		for (int i=0; i<childCount; i++){
			View childView = this.mOptionArea.getChildAt(i);
			if (childView!=null){
				View viewById = childView.findViewById(R.id.optionHint);
				if (viewById!=null && viewById instanceof TextView){
					TextView textView=(TextView)viewById;
					sb.append(textView.getText());
				}
			}
		}
		// Row texts are joined with no separator; a hidden option area gives "".
		return sb.append("").toString();
	}

	public void bindOptionRow(TextView txtView, DialogOption dialogOption) {
	}

	public void setOnDialogClickListener(DialogClickListener listener) {
		this.mDialogListener = listener;
	}

	public DialogClickListener getOnDialogClickListener() {
		return mDialogListener;
	}

	// 0仅显示negative按钮，1仅显示positive按钮，2显示两个按钮，3隐藏按钮区
	public void setButtonMode(int numberOfButtons) {
		View verticalDivider = this.getLayout().findViewById(R.id.verticalDivider);
		View horizontalDivider = this.getLayout().findViewById(R.id.horizontalDivider);
		// Values other than 0–3 change nothing. The horizontal divider is hidden in every mode.
		switch (numberOfButtons) {
			case 3:{
				horizontalDivider.setVisibility(View.GONE);
				mButtonArea.setVisibility(View.GONE);
				break;
			}
			case 2:{
				horizontalDivider.setVisibility(View.GONE);
				mButtonArea.setVisibility(View.VISIBLE);
				mNegativeBtn.setVisibility(View.VISIBLE);
				mPositiveBtn.setVisibility(View.VISIBLE);
				// With two buttons, each gets 108 dp, and the vertical divider is made INVISIBLE,
				// so it still takes up its space.
				mPositiveBtn.getLayoutParams().width = DisplayUtils.dip2px(108.0F);
				mNegativeBtn.getLayoutParams().width = DisplayUtils.dip2px(108.0F);
				verticalDivider.setVisibility(View.INVISIBLE);
				break;
			}
			case 1:{
				horizontalDivider.setVisibility(View.GONE);
				mButtonArea.setVisibility(View.VISIBLE);
				mNegativeBtn.setVisibility(View.GONE);
				mPositiveBtn.setVisibility(View.VISIBLE);
				// A single button is widened to 200 dp.
				mPositiveBtn.getLayoutParams().width = DisplayUtils.dip2px(200.0F);
				verticalDivider.setVisibility(View.GONE);
				break;
			}
			case 0:{
				horizontalDivider.setVisibility(View.GONE);
				mButtonArea.setVisibility(View.VISIBLE);
				mNegativeBtn.setVisibility(View.VISIBLE);
				mPositiveBtn.setVisibility(View.GONE);
				mNegativeBtn.getLayoutParams().width = DisplayUtils.dip2px(200.0F);
				verticalDivider.setVisibility(View.GONE);
				break;
			}
		}
	}

	@Override
	@Deprecated
	public void addContentView(View view, ViewGroup.LayoutParams params) {
	}

	@Override
	@Deprecated
	public void setContentView(int layoutResID) {
	}

	@Override
	@Deprecated
	public void setContentView(View view) {
	}

	@Override
	@Deprecated
	public void setContentView(View view, ViewGroup.LayoutParams params) {
	}

	@Override
	public void show() {
		this.applySkinColors();
		try {
			DataCollector.getInstance().trackShow(this);
		} catch (Throwable throwable) {
		}
	}

    protected void onNegativeBtnClick() {

	}

	protected  void onPositiveBtnClick() {

	}

	protected void onOptionRowClick(DialogOption dialogOption) {

	}

	private View.OnClickListener mClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				DataCollector.getInstance().trackClick(v);
			} catch (Throwable throwable) {
			}
			handleClick(v);
		}

		private void handleClick(View v) {
			// Whether a listener is set is read before checkAndDismissDialogIfNecessary runs; the
			// subclass hook always runs before the listener callback.
			boolean hasDiglogListener = (PopDialog.this.mDialogListener != null);
			PopDialog.this.checkAndDismissDialogIfNecessary();
			if (v == mNegativeBtn) {
				onNegativeBtnClick();
				if (hasDiglogListener) {
					PopDialog.this.mDialogListener.onNegativeClick();
				}
			} else if (v == mPositiveBtn) {
				onPositiveBtnClick();
				if (hasDiglogListener) {
					PopDialog.this.mDialogListener.onPositiveClick();
				}
			} else {
				// Any view that is not one of the buttons is treated as an option row, so its tag
				// must be the DialogOption set in addOptionRow.
				DialogOption dialogOption = (DialogOption) v.getTag();
				PopDialog.this.onOptionRowClick(dialogOption);
				if (hasDiglogListener) {
					PopDialog.this.mDialogListener.onOptionClick(dialogOption);
				}
			}
		}
	};

}
