package com.zaltatro.common.dialog8.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.common.R;
import com.zaltatro.common.dialog8.OptionClickListener;

/**
 * The common sheet at the foot of the screen: a title, the body views that the dialog makes
 * ({@link #createViews()}, or added later), and a cancel button under a divider. The option
 * listener hears the cancel button; without one it closes the sheet.
 */
public class BaseDialog extends Dialog {
    private View frame;
    private ViewGroup bodyArea;
    private TextView titleView;
    private TextView negativeButton;
    private OptionClickListener optionClickListener;

    public BaseDialog(Context context) {
        super(context);
        build();
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        build();
    }

    private void build() {
        onInit();
        frame = createContentView();
        setContentView(frame);
        addContentViews(createViews());
    }

    /** The sheet's frame; a dialog may give its own, whose views the body views then follow. */
    protected View createContentView() {
        Context context = getContext();
        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        titleView.setId(R.id.vw);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.DKGRAY);
        titleView.setPadding(0, 24, 0, 24);
        sheet.addView(titleView);
        bodyArea = new LinearLayout(context);
        ((LinearLayout) bodyArea).setOrientation(LinearLayout.VERTICAL);
        sheet.addView(bodyArea);
        View divider = new View(context);
        divider.setId(R.id.b5m);
        divider.setBackgroundColor(Color.LTGRAY);
        sheet.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
        negativeButton = new TextView(context);
        negativeButton.setGravity(Gravity.CENTER);
        negativeButton.setTextColor(Color.BLACK);
        negativeButton.setPadding(0, 32, 0, 32);
        negativeButton.setText(android.R.string.cancel);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (optionClickListener != null) {
                    optionClickListener.onNegativeClick();
                } else {
                    dismiss();
                }
            }
        });
        sheet.addView(negativeButton);
        return sheet;
    }

    /** The body views that the dialog makes as it is built; none here. */
    protected View[] createViews() {
        return null;
    }

    /** Whether the body views bring their own background, so that the sheet shows none. */
    protected boolean isUseCustomBg() {
        return false;
    }

    public void addContentViews(View[] views) {
        ViewGroup target = bodyArea != null ? bodyArea : frame instanceof ViewGroup ? (ViewGroup) frame : null;
        for (int i = 0; views != null && target != null && i < views.length; i++) {
            if (views[i] != null) {
                target.addView(views[i]);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        initLayout();
    }

    /** The sheet's background: white, or none where the body views bring their own. */
    public void initLayout() {
        frame.setBackgroundColor(isUseCustomBg() ? Color.TRANSPARENT : Color.WHITE);
    }

    /** The window: full width at the foot of the screen. */
    public void initWindow() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /** Runs first as the sheet is built, before its views are made. */
    protected void onInit() {
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setCancelText(String cancelText) {
        setNegativeText(cancelText);
    }

    public void setNegativeText(String text) {
        if (negativeButton != null) {
            negativeButton.setText(text);
        }
    }

    public void setOptionClickListener(OptionClickListener listener) {
        optionClickListener = listener;
    }

    public void setTitleVisible(boolean visible) {
        if (titleView != null) {
            titleView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
