/*
 * Shows a wheel over a fixed list of five album types with clickable option rows under it. Each
 * show builds the wheel and rows afresh from the stored default value, options and listener, so
 * those setters must run before show; getSelectedValue then maps the wheel's position back to a
 * type.
 */
package com.zaltatro.android.ugc.album;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.zaltatro.common.dialog8.DialogOption;
import com.zaltatro.common.dialog8.OptionClickListener;
import com.zaltatro.common.dialog8.base.BaseDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Picks an album's type from the kinds an album may be, starting at the type the form holds; its option rows confirm. */
class UgcPickerDialog extends BaseDialog {
    /**
     * Wheel positions 0 to 4 index this list; Arrays.asList makes it fixed-size, so adding a type
     * throws.
     */
    private static final List<String> TYPES = Arrays.asList("录音室专辑", "EP", "单曲", "现场专辑", "精选集");

    private final List<DialogOption> options = new ArrayList<>();
    private String defaultValue;
    private NumberPicker picker;
    private OptionClickListener listener;

    UgcPickerDialog(Context context) {
        super(context);
        setTitle("专辑类型");
    }

    public void addOptionRow(String text) {
        // Each row's id is its position when added: the first row gets 0, the second 1.
        options.add(new DialogOption(text, options.size()));
    }

    public void setDefaultValue(String value) {
        defaultValue = value;
    }

    public void setOnDialogClickListener(OptionClickListener listener) {
        this.listener = listener;
        // Kept here as well for the rows that show builds, since those call it directly.
        setOptionClickListener(listener);
    }

    public List<String> getValues() {
        return TYPES;
    }

    /** The type the picker stands on; empty before it was shown. */
    public String getSelectedValue() {
        return picker == null ? "" : TYPES.get(picker.getValue());
    }

    @Override
    public void show() {
        Context context = getContext();
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        picker = new NumberPicker(context);
        picker.setMinValue(0);
        picker.setMaxValue(TYPES.size() - 1);
        picker.setDisplayedValues(TYPES.toArray(new String[0]));
        int index = TYPES.indexOf(defaultValue);
        // A value not in the list, or null, gives index -1, so the wheel starts at 5 / 2 = 2, the
        // third type.
        picker.setValue(index >= 0 ? index : TYPES.size() / 2);
        body.addView(picker);
        for (final DialogOption option : options) {
            TextView row = new TextView(context);
            row.setGravity(Gravity.CENTER);
            // Padding is in pixels: 32 above and below each row.
            row.setPadding(0, 32, 0, 32);
            row.setText(option.getText());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onOptionClick(option);
                    }
                }
            });
            body.addView(row);
        }
        addContentViews(new View[]{body});
        super.show();
    }
}
