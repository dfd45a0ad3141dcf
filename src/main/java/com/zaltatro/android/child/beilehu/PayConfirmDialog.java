/*
 * A confirm dialog that shows a title and a price. The caller supplies the confirm and cancel
 * actions through setters, while a second close view records the click and dismisses the dialog on
 * its own.
 */
package com.zaltatro.android.child.beilehu;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog.DocileDialog;
import com.zaltatro.common.utils.BackgroundDrawableBuilder;

public class PayConfirmDialog extends DocileDialog {

    private TextView titleView;
    private TextView priceView;
    private View confirmButton;
    private View cancelButton;

    public PayConfirmDialog(Context context) {
        super(context, R.style.jo);
        setContentView(R.layout.f7);
        titleView = (TextView) findViewById(R.id.ez1);
        priceView = (TextView) findViewById(R.id.ez2);
        confirmButton = findViewById(R.id.ez4);
        cancelButton = findViewById(R.id.ez5);
        View cancelButton2 = findViewById(R.id.ez6);
        cancelButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {
                }
                dismiss();
            }
        });
        BackgroundDrawableBuilder.create()
            .setCornerRadius(15).setColor(0xffffffff).applyTo(findViewById(R.id.ez0));
    }

    /**
     * The view was looked up in the constructor, so this can be called at any point after
     * construction.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setPrice(String price) {
        priceView.setText(price);
    }

    /**
     * Each call replaces any listener set before it; until one is set, this class gives the
     * confirm view no listener.
     */
    public void setConfirmListener(android.view.View.OnClickListener onClickListener) {
        confirmButton.setOnClickListener(onClickListener);
    }

    /**
     * Applies only to the first cancel view; the second keeps the dismissing listener set in the
     * constructor.
     */
    public void setCancelListener(android.view.View.OnClickListener onClickListener) {
        cancelButton.setOnClickListener(onClickListener);
    }
}
