package com.zaltatro.common.dialog8;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's dialog frame: a title area, the body that a subclass makes (createContentView), its
 * extra views, and a button area with a cancel button that closes the dialog.
 */
public class KGDialog extends Dialog {
    public Object useDefaultBackground;

    /** Set by dialogs that open over the player page. */
    protected boolean isPlayerFragmentDialog;
    private LinearLayout layout;
    private ViewGroup titleArea;
    private FrameLayout bodyArea;
    private LinearLayout buttonArea;
    private TextView negativeButton;
    private View titleDivider;
    private View bottomDivider;
    /** The body that the subclass made. */
    private View contentView;
    /** Hears the option rows and the negative button: an OptionClickListener, OptionClickCallback or OptionListener. */
    private Object optionClickListener;
    private int optionCount;
    /** The context the dialog was made with (an activity, for the pages' dialogs). */
    protected Context mContext;

    public KGDialog(Context context) {
        super(context);
        mContext = context;
        configWindow(context);
    }

    public KGDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        configWindow(context);
    }

    /** Sets up the window; the frame itself is built on first use, or when the dialog is created. */
    protected void configWindow(Context context) {
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0));
        }
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentLayout();
    }

    protected View createContentView() {
        return null;
    }

    protected View[] createExtraViews() {
        return null;
    }

    /** A title bar with one text view, id title. */
    protected View createTitleArea() {
        FrameLayout area = new FrameLayout(getContext());
        TextView title = new TextView(getContext());
        title.setId(com.zaltatro.common.R.id.title);
        area.addView(title, new FrameLayout.LayoutParams(-2, -2, android.view.Gravity.CENTER));
        return area;
    }

    /** Adds an option row; its click closes the dialog and hands the listener the option (its index: the row's place). */
    public void addOptionRows(String text) {
        TextView row = new TextView(getContext());
        row.setText(text);
        final DialogOption option = new DialogOption(text, optionCount);
        option.setPosition(optionCount++);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                notifyOption(option);
            }
        });
        getLayout().addView(row, getLayout().indexOfChild(buttonArea));
    }

    public void applyNoButtonMode() {
        getButtonArea().setVisibility(View.GONE);
    }

    public View getBodyView() {
        initContentLayout();
        return bodyArea.getChildCount() > 0 ? bodyArea.getChildAt(0) : null;
    }

    public LinearLayout getButtonArea() {
        initContentLayout();
        return buttonArea;
    }

    /** The button area at the dialog's foot. */
    public LinearLayout getBottomBar() {
        return getButtonArea();
    }

    public LinearLayout getLayout() {
        initContentLayout();
        return layout;
    }

    public TextView getNegativeButton() {
        initContentLayout();
        return negativeButton;
    }

    public TextView getNegativeView() {
        return getNegativeButton();
    }

    public ViewGroup getTitleArea() {
        initContentLayout();
        return titleArea;
    }

    public ViewGroup getTitleBar() {
        return getTitleArea();
    }

    /** Builds the frame once: title, divider, body, extra views, divider, buttons. */
    public void initContentLayout() {
        if (layout != null) {
            return;
        }
        Context context = getContext();
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundResource(com.zaltatro.common.R.color.dialog_background);
        View title = createTitleArea();
        titleArea = title instanceof ViewGroup ? (ViewGroup) title : new FrameLayout(context);
        if (title != null && title != titleArea) {
            titleArea.addView(title);
        }
        layout.addView(titleArea);
        titleDivider = new View(context);
        layout.addView(titleDivider, new LinearLayout.LayoutParams(-1, 1));
        bodyArea = new FrameLayout(context);
        layout.addView(bodyArea, new LinearLayout.LayoutParams(-1, -2));
        contentView = createContentView();
        if (contentView != null) {
            bodyArea.addView(contentView);
        }
        View[] extras = createExtraViews();
        if (extras != null) {
            for (View extra : extras) {
                if (extra != null) {
                    layout.addView(extra);
                }
            }
        }
        bottomDivider = new View(context);
        layout.addView(bottomDivider, new LinearLayout.LayoutParams(-1, 1));
        buttonArea = new LinearLayout(context);
        negativeButton = new TextView(context);
        negativeButton.setText(android.R.string.cancel);
        negativeButton.setGravity(android.view.Gravity.CENTER);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                notifyOption(null);
            }
        });
        buttonArea.addView(negativeButton, new LinearLayout.LayoutParams(0, -2, 1f));
        layout.addView(buttonArea, new LinearLayout.LayoutParams(-1, -2));
        setContentView(layout);
    }

    public void initDialogStyle() {
        initStyle();
    }

    public void initStyle() {
        setCanceledOnTouchOutside(true);
    }

    public void setBodyView(View bodyView) {
        setBodyViews(bodyView == null ? new View[0] : new View[]{bodyView});
    }

    /** The body's views, after the body that the subclass made (createContentView), which stays. */
    public void setBodyViews(View[] bodyViews) {
        initContentLayout();
        bodyArea.removeAllViews();
        if (contentView != null) {
            bodyArea.addView(contentView);
        }
        for (View view : bodyViews) {
            bodyArea.addView(view);
        }
    }

    public void setBottomDividerVisible(boolean visible) {
        initContentLayout();
        bottomDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setCancelText(String cancelText) {
        getNegativeButton().setText(cancelText);
    }

    public void setCustomStyle(boolean customStyle) {
        useDefaultBackground = !customStyle;
    }

    public void setNegativeText(String negativeText) {
        getNegativeButton().setText(negativeText);
    }

    public void setOptionClickListener(OptionClickListener listener) {
        this.optionClickListener = listener;
    }

    /** The listener of the option rows and the negative button, of any of the option listeners' types. */
    protected void setOptionCallback(Object callback) {
        this.optionClickListener = callback;
    }

    /** The option chosen (null: the negative button) goes to the listener, whichever type it is. */
    private void notifyOption(DialogOption option) {
        Object l = optionClickListener;
        if (l instanceof OptionClickListener) {
            if (option == null) {
                ((OptionClickListener) l).onNegativeClick();
            } else {
                ((OptionClickListener) l).onOptionClick(option);
            }
        } else if (l instanceof OptionClickCallback) {
            if (option == null) {
                ((OptionClickCallback) l).onNegativeClick();
            } else {
                ((OptionClickCallback) l).onOptionClick(option);
            }
        } else if (l instanceof OptionListener) {
            if (option == null) {
                ((OptionListener) l).onNegativeClick();
            } else {
                ((OptionListener) l).onOptionClick(option);
            }
        }
    }

    public void setTitleDividerVisible(boolean visible) {
        initContentLayout();
        titleDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setTitleVisible(boolean visible) {
        getTitleArea().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void showDialog() {
        show();
    }

    public void showDialogContent(View view) {
        setBodyView(view);
        show();
    }

    public void updateBackground(android.graphics.drawable.Drawable background) {
        if (background instanceof android.graphics.drawable.Drawable) {
            getLayout().setBackground(background);
        }
    }
}
