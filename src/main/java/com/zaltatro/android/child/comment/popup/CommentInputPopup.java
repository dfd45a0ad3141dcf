/*
 * Bottom popup with a text field, a send button and a close control; it passes user actions to a
 * CommentInputListener instead of sending anything itself. A text watcher keeps send enabled only
 * while the field holds text. Tapping the field, or 600 ms after the popup shows, asks the
 * listener to bring up input; tapping send passes the field's current text to onSend; the close
 * control dismisses. Every click goes first to DataCollector, whose errors are swallowed, and then
 * to handleClick.
 */
package com.zaltatro.android.child.comment.popup;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.child.comment.CommentInputListener;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.widget.PopupDialog;
import com.zaltatro.uilib.widget.button.imagebutton.KGUIButton;

/**
 * @desc:评论输入弹窗
 */

public class CommentInputPopup extends PopupDialog implements View.OnClickListener {
    private KGUIButton sendButton;
    private TextView inputField;
    private Context context;
    private CommentInputListener listener;

    public CommentInputPopup(Context context) {
        super(context);
        this.context = context;
        // The content view must be set before initViews, because initViews looks up its child
        // views.
        setContentView(R.layout.ia);
        initViews();
    }

    /**
     * 绑定View
     */
    private void initViews() {
        findViewById(R.id.d_e).setOnClickListener(this);
        inputField = findViewById(R.id.v2);
        inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so clearing the field to empty disables send again.
                setSendEnabled(!TextUtils.isEmpty(s));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        sendButton = findViewById(R.id.faz);

        inputField.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        // The watcher only reacts to changes, so the starting state is set here explicitly.
        setSendEnabled(false);
    }

    public void setListener(CommentInputListener listener) {
        this.listener = listener;
    }

    public TextView getInputField() {
        return inputField;
    }

    private void setSendEnabled(boolean enable) {
        sendButton.setEnabled(enable);
        // The pressed look is the opposite of enabled, so a disabled button also looks pressed.
        sendButton.setPressed(!enable);
        sendButton.setClickable(enable);
    }

    @Override
    public void showFromBottom() {
        // When the host Activity is finishing, nothing is shown. A context that is not an Activity
        // always shows.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
        } else {
            super.showFromBottom();
        }
    }

    @Override
    protected void onShow() {
        // No dimming behind the popup, and its window takes the full width.
        getWindow().setDimAmount(0);
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(p);
        // The listener is read when the delayed task runs, so a listener set within the 600 ms
        // still receives onRequestInput.
        getInputField().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRequestInput();
                }
            }
        }, 600L);
    }

    @Override
    protected void onDismiss() {

    }

    public void handleClick(View v) {
        if (v.getId() == R.id.v2) {
            if (listener != null) {
                listener.onRequestInput();
            }
        }
        if (v.getId() == R.id.faz) {
            if (listener != null) {
                // A null text is sent as an empty string. The popup neither clears the field nor
                // dismisses after sending; the listener decides what happens next.
                listener.onSend(inputField.getText() == null ? "" : inputField.getText().toString());
            }
        }
        if (v.getId() == R.id.d_e) {
            dismiss();
        }
    }


    @Override
    public void onClick(View v) {
        try {
            DataCollector.getInstance().onViewClick(v);
        } catch (Throwable e) {
        }
        handleClick(v);
    }
}
