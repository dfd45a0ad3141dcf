/*
 * A pop-up dialog whose title, message, body area and three buttons all start hidden. Each chained
 * setter reveals only the part it fills, so a caller builds just the layout it needs. Every button
 * click goes through onClick, which records the view for data collection and then hands it to
 * dispatchClick. dispatchClick dismisses the dialog first and only then runs the listener stored
 * for that button.
 */
package com.zaltatro.android.child;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zaltatro.common.R;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog.PriorityDialog;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.widget.button.KGCommonButton;

public class ChildCommonDialog extends PriorityDialog implements View.OnClickListener {

    private DialogInterface.OnClickListener singleListener;
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;

    private TextView titleView;
    private FrameLayout bodyArea;
    private KGCommonButton positiveButton;
    private KGCommonButton negativeButton;
    private KGCommonButton singleButton;
    private TextView messageView;

    /**
     * The optional views are looked up under the ll_pop_dialog root and hidden. Until a setter
     * makes one visible, it takes no space in the layout.
     */
    public ChildCommonDialog(Context context) {
        super(context, R.style.PopDialogTheme);
        setContentView(R.layout.child_common_dialog_layout);
        View root = findViewById(R.id.ll_pop_dialog);
        titleView = root.findViewById(R.id.title);
        bodyArea = root.findViewById(R.id.bodyArea);
        negativeButton = root.findViewById(R.id.negativeBtn);
        positiveButton = root.findViewById(R.id.positiveBtn);
        singleButton = root.findViewById(R.id.singleBtn);
        messageView = root.findViewById(R.id.tv_dialog_msg);

        messageView.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);

        negativeButton.setVisibility(View.GONE);
        positiveButton.setVisibility(View.GONE);
        singleButton.setVisibility(View.GONE);

        // All three buttons share this dialog as their listener, so each click reaches onClick and
        // is routed by comparing the clicked view with the button fields.
        singleButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
        positiveButton.setOnClickListener(this);
    }

    /**
     * 标题
     */
    public ChildCommonDialog setTitleText(String title) {
        // Passing a null or empty title still leaves the title view visible.
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
        return this;
    }


    /**
     * 文案
     */
    public ChildCommonDialog setMessageText(String content) {
        // An empty or null message keeps the view hidden. Its text is still set.
        messageView.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        messageView.setText(content);
        // The title's visibility is read at call time. To keep the layout's own margin and colour,
        // call setTitleText before this method. Otherwise the message gets a 25dp top margin and
        // the skin's primary text colour.
        if (titleView.getVisibility() == View.GONE) {
            ((FrameLayout.LayoutParams) messageView.getLayoutParams()).topMargin = DisplayUtils.dpToPx(25.0f);
            messageView.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.PRIMARY_TEXT));
        }
        return this;
    }

    public TextView getMessageView() {
        return messageView;
    }

    /**
     * 内容区域
     */
    public ChildCommonDialog addBodyView(View bodyView) {
        // Body views are appended to the FrameLayout, so several views stack on top of each other
        // rather than in a row.
        bodyArea.addView(bodyView);
        return this;
    }

    /**
     * 独立按钮
     */
    public ChildCommonDialog setSingleButton(String text, DialogInterface.OnClickListener listener) {
        // A null listener is allowed. The button then only dismisses the dialog.
        singleButton.setVisibility(View.VISIBLE);
        singleButton.setText(text);
        this.singleListener = listener;
        return this;
    }

    public ChildCommonDialog setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setText(text);
        this.positiveListener = listener;
        return this;
    }

    /** The positive button for a listener of the button's view: it hears the button's click. */
    public ChildCommonDialog setPositiveButton(String text, final View.OnClickListener listener) {
        // A null view listener stays null, so a tap only dismisses. Otherwise the wrapper passes
        // the positive button itself as the clicked view.
        return setPositiveButton(text, listener == null ? null : new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onClick(positiveButton);
            }
        });
    }

    public ChildCommonDialog setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        negativeButton.setVisibility(View.VISIBLE);
        negativeButton.setText(text);
        this.negativeListener = listener;
        return this;
    }

    /**
     * Each branch dismisses before calling its listener, so a listener sees the dialog already
     * dismissed. Every listener receives which = 0, so the value does not tell the buttons apart.
     * A view that matches no button is ignored.
     */
    public void dispatchClick(View v) {
        if (v == negativeButton) {
            dismiss();
            if (negativeListener != null) {
                negativeListener.onClick(this, 0);
            }
        } else if (v == positiveButton) {
            dismiss();
            if (positiveListener != null) {
                positiveListener.onClick(this, 0);
            }
        } else if (v == singleButton) {
            dismiss();
            if (singleListener != null) {
                singleListener.onClick(this, 0);
            }
        }
    }


    /**
     * Any failure in data collection is swallowed, so the click is still dispatched.
     */
    @Override
    public void onClick(View view) {
        try {
            DataCollector.getInstance().collectView(view);
        } catch (Throwable e) {

        }
        dispatchClick(view);
    }
}
