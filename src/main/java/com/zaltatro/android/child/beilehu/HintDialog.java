/*
 * A dialog whose close view records the click and dismisses the dialog. The constructor also
 * paints one view with a vertical fade and another with a rounded white background.
 */
package com.zaltatro.android.child.beilehu;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.zaltatro.android.child.R;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog.DocileDialog;
import com.zaltatro.common.utils.BackgroundDrawableBuilder;

public class HintDialog extends DocileDialog {

    public HintDialog(Context context) {
        super(context, R.style.jo);
        setContentView(R.layout.ej);
        View closeButton = findViewById(R.id.eyz);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {
                }
                dismiss();
            }
        });
        // Colour 0 is fully transparent and 0xffffffff is opaque white, so this view fades from
        // clear at the top to white at the bottom.
        BackgroundDrawableBuilder.create()
            .setGradient(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0, 0xffffffff})
            .applyTo(findViewById(R.id.eyy));
        BackgroundDrawableBuilder.create()
            .setCornerRadius(15).setColor(0xffffffff).applyTo(findViewById(R.id.eyx));
    }
}
