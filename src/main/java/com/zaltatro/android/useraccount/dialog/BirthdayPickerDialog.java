/*
 * Builds a birthday dialog in two steps: the setters store the title, message, date and option
 * rows, then initViews turns them into a vertical body holding the message, a DatePicker preset
 * from the date, and one tappable row per option. Rows read optionListener when tapped, so the
 * listener may be set before or after initViews. getSelectedDate reads the picker back, or returns
 * the stored date before the picker exists.
 */
package com.zaltatro.android.useraccount.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.common.dialog8.DialogOption;
import com.zaltatro.common.dialog8.OptionClickListener;
import com.zaltatro.common.dialog8.base.BaseDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Asks for a birthday: a date picker set to the given date (yyyy-MM-dd), an optional message, and
 * the option rows, whose taps go to the option listener.
 */
public class BirthdayPickerDialog extends BaseDialog {
    private final List<DialogOption> options = new ArrayList<>();
    private String date;
    private String message;
    private DatePicker picker;
    private OptionClickListener optionListener;

    public BirthdayPickerDialog(Context context) {
        super(context);
    }

    public void addOptionRow(String text) {
        // Each option's second value is the list size before adding: 0 for the first row, 1 for
        // the next, and so on.
        options.add(new DialogOption(text, options.size()));
    }

    public void setTitleText(String title) {
        setTitle(title);
        // A null or empty title hides the title area.
        setTitleVisible(!TextUtils.isEmpty(title));
    }

    public void setMessageText(String message) {
        this.message = message;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /** Builds the body from what was set: call it after the setters. */
    public void initViews() {
        Context context = getContext();
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(context);
            text.setText(message);
            body.addView(text);
        }
        picker = new DatePicker(context);
        int[] ymd = parse(date);
        // DatePicker months are 0-based, so "1990-07-15" becomes updateDate(1990, 6, 15).
        picker.updateDate(ymd[0], ymd[1] - 1, ymd[2]);
        body.addView(picker);
        for (final DialogOption option : options) {
            TextView row = new TextView(context);
            row.setGravity(Gravity.CENTER);
            row.setPadding(0, 32, 0, 32);
            row.setText(option.getText());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, and a tap with no listener does nothing.
                    if (optionListener != null) {
                        optionListener.onOptionClick(option);
                    }
                }
            });
            body.addView(row);
        }
        addContentViews(new View[]{body});
    }

    public void setOptionListener(OptionClickListener listener) {
        optionListener = listener;
        // The listener is kept here for the rows that initViews builds, and is also passed to the
        // base dialog.
        setOptionClickListener(listener);
    }

    /** The picked date as yyyy-MM-dd. */
    public String getSelectedDate() {
        // Before initViews there is no picker, so the stored date comes back as set, possibly
        // null.
        if (picker == null) {
            return date;
        }
        // The month goes back to 1-based and is zero-padded, for example 1990, 6, 5 gives
        // "1990-07-05"; Locale.US keeps the digits ASCII.
        return String.format(Locale.US, "%04d-%02d-%02d", picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth());
    }

    /** Year, month and day of a yyyy-MM-dd date; 2000-01-01 when it does not read. */
    private static int[] parse(String date) {
        try {
            String[] parts = date.split("-");
            return new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])};
        } catch (RuntimeException e) {
            return new int[]{2000, 1, 1};
        }
    }
}
