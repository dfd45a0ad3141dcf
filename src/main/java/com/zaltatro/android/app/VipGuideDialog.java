/*
 * Dialog showing a VIP guide with a confirm button and a close button. Showing it through show or
 * showDialog also tells PopupManager that a popup appeared, and show records a show event as well.
 * Each click is tracked; then the confirm button calls the listener's onConfirm and dismisses,
 * while the close button only dismisses.
 */
package com.zaltatro.android.app;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog.base.BaseDialog;
import com.zaltatro.common.popup.PopupManager;
import com.zaltatro.common.widget.KGTransTextView;

public class VipGuideDialog extends BaseDialog implements View.OnClickListener{
    private ImageView icon;
    private TextView titleView;
    private TextView subtitleView;
    private Button confirmButton;
    private KGTransTextView closeButton;

    /**
     * May be null; confirm then only dismisses.
     */
    private VipGuideDialogListener listener;

    public VipGuideDialog(Context context, VipGuideDialogListener listener) {
        super(context, R.style.jn);
        this.listener = listener;
        setContentView(R.layout.c5b);
        // Views are bound after setContentView, since findViewById looks them up in that layout.
        bindViews();
    }

    public void showDialog() {
        // Calls super.show rather than show, because show delegates here and calling it would
        // recurse without end.
        super.show();
        PopupManager.getInstance().onPopupShown();
    }

    private void bindViews() {
        icon = (ImageView) findViewById(R.id.jet);
        titleView = (TextView) findViewById(R.id.a4c);
        subtitleView = (TextView) findViewById(R.id.g0a);
        confirmButton = (Button) findViewById(R.id.jew);
        closeButton = (KGTransTextView) findViewById(R.id.kvq);

        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Tracking failures are swallowed so an analytics error never blocks the click itself.
        try {
            DataCollector.getInstance().trackClick(view);
        }catch (Throwable e){
        }

        this.handleClick(view);
    }

    public void handleClick(View view) {
        int id = view.getId();

        // The jew view calls onConfirm and then dismisses. The kvq view only dismisses without
        // calling the listener.
        if (id != R.id.kvq) {
            // Any other view id does nothing.
            if (id == R.id.jew) {
                if (this.listener != null) {
                    this.listener.onConfirm();
                }
                dismiss();
            }
        } else {
            dismiss();
        }
    }

    @Override
    public void show(){
        // Routes through showDialog so PopupManager is notified, then records the show event,
        // ignoring any failure.
        this.showDialog();
        try {
            DataCollector.getInstance().trackShow(this);
        }catch (Throwable e){
        }

    }
    public interface VipGuideDialogListener {
        void onConfirm();
    }
}
