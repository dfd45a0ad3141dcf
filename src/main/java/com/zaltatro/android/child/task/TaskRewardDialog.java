/*
 * Shows a task reward dialog with a title, a message and a button label, all set through chained
 * setters. It cannot be closed by touching outside it; only its close view and its confirm view
 * close it. Each click is first passed to DataCollector for tracking, with any tracking error
 * swallowed. The confirm click then runs confirmListener, if one is set, before cancelling.
 */
package com.zaltatro.android.child.task;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog.DocileDialog;

public class TaskRewardDialog extends DocileDialog {

    private TextView titleView;
    private TextView messageView;
    private TextView buttonView;
    private View.OnClickListener confirmListener;

    public TaskRewardDialog(Context context) {
        super(context, R.style.jo);
        setContentView(R.layout.ft);
        // Touching outside does not close the dialog, so only the two views below can.
        setCanceledOnTouchOutside(false);
        titleView = (TextView) findViewById(R.id.f7s);
        buttonView = (TextView) findViewById(R.id.f7w);
        messageView = (TextView) findViewById(R.id.f7u);
        View dismissView = findViewById(R.id.f7x);
        dismissView.setOnClickListener(new View.OnClickListener() {
            private void dismissDialog(View v) {
                cancel();
            }

            @Override
            public void onClick(View v) {
                // A failure in tracking is swallowed, so the click still closes the dialog.
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable ignore) {
                }
                dismissDialog(v);
            }
        });

        View confirmView = findViewById(R.id.np);
        confirmView.setOnClickListener(new View.OnClickListener() {
            private void handleConfirm(View v) {
                // The listener runs before cancel, so it sees the dialog still open.
                if (null != confirmListener) {
                    confirmListener.onClick(v);
                }
                cancel();
            }

            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable ignore) {
                }
                handleConfirm(v);
            }
        });
    }

    public TaskRewardDialog setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    TaskRewardDialog setMessage(String message) {
        messageView.setText(message);
        return this;
    }

    public TaskRewardDialog setButtonText(String message) {
        // The button label is updated only when the layout has the button view.
        if (buttonView != null) {
            buttonView.setText(message);
        }
        return this;
    }
}
