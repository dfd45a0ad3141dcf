/*
 * Uses one image, with id R.id.fhq, as the whole dialog. A tap closes the dialog, then calls the
 * listener from setOnViewClickListener. The listener is read at tap time, so it can be set before
 * or after showDialog.
 */
package com.zaltatro.android.app.drivemode.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.zaltatro.android.child.R;

/** The drive mode promotion: its picture is the button (R.id.fhq) that enters drive mode. */
public class DriveModeGuideDialog extends Dialog {

    private final ImageView image;
    private View.OnClickListener listener;

    public DriveModeGuideDialog(Context context) {
        super(context);
        image = new ImageView(context);
        image.setId(R.id.fhq);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the listener runs, so the listener can open another
                // screen without this dialog staying over it.
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        setContentView(image);
    }

    public void setImage(Drawable drawable) {
        image.setImageDrawable(drawable);
    }

    public void setOnViewClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public void showDialog() {
        show();
    }
}
