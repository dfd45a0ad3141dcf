/*
 * Builds a dialog entirely in its constructor: it inflates a fixed layout, makes one view dismiss
 * the dialog after logging the tap, and paints the backgrounds of two other views.
 */
package com.zaltatro.android.child.beilehu;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.zaltatro.android.child.R;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.ui.dialog.BaseDialog;
import com.zaltatro.common.utils.BackgroundBuilder;

public class PayHintDialog extends BaseDialog {
    public PayHintDialog(Context context) {
        super(context, R.style.jn);
        setContentView(R.layout.ei);

        findViewById(R.id.eys).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any error from click tracking is swallowed, so the tap still reaches dismiss.
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {
                }
                onDismissClick(v);
            }

            void onDismissClick(View v) {
                dismiss();
            }
        });
        // Fades from fully transparent (0) at the top to opaque white at the bottom.
        BackgroundBuilder.create().setGradient(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0, 0xffffffff}).applyTo(findViewById(R.id.eyr));
        // -1 is 0xFFFFFFFF, so this view gets solid white with rounded corners.
        BackgroundBuilder.create().setCornerRadius(15).setColor(-1).applyTo(findViewById(R.id.eyq));
    }
}
