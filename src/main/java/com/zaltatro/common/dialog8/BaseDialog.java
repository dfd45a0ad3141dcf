package com.zaltatro.common.dialog8;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

/**
 * Base of the common dialogs: the layout from onCreateLayout is inflated and set as the content
 * in the constructor, so subclasses find their views right after super(). A click on a button or
 * option row dismisses the dialog first.
 */
public abstract class BaseDialog extends Dialog {
    /** When true, the dialog keeps its layout's colours instead of the skin's. */
    protected boolean mSkinDisabled;
    private final View mLayout;
    private boolean mDismissOnClickView = true;
    /** The context the dialog was made with. */
    protected Context mContext;

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mLayout = LayoutInflater.from(getContext()).inflate(onCreateLayout(), null);
        super.setContentView(mLayout);
        configWindow(context);
    }

    protected abstract int onCreateLayout();

    /** The skin's full-screen picture that a dialog may show behind itself; the built-in skin has none. */
    public Bitmap getFullSkinImg(com.zaltatro.common.skinpro.entity.SkinInfo skin) {
        return null;
    }

    public View getLayout() {
        return mLayout;
    }

    protected void configWindow(Context context) {
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /** The part of a screen shot that shows behind the dialog. */
    protected Bitmap getBackgroundBitmap(Bitmap bitmap, int x, int y, int width, int height) {
        return bitmap;
    }

    public void setTitleVisible(boolean isVisible) {
    }

    public void setTextSizeSp(float fontSizeScale) {
    }

    public void setContentAlpha(float alphaScale) {
        mLayout.setAlpha(alphaScale);
    }

    public void addOptionRow(DialogOption dialogOption) {
    }

    /** false keeps the dialog open when a button or option row is clicked. */
    public void setDismissOnClickView(boolean dismiss) {
        mDismissOnClickView = dismiss;
    }

    protected void checkAndDismissDialogIfNecessary() {
        if (mDismissOnClickView && isShowing()) {
            dismiss();
        }
    }
}
