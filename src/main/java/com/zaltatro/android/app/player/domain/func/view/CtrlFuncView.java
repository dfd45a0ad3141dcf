package com.zaltatro.android.app.player.domain.func.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.common.widget.KGSeekBar;

/**
 * The player page's control block: the progress row (position, seek bar, duration) above the
 * button row (play mode, previous, play, next, countersign) and an extra slot the page fills or hides.
 */
public class CtrlFuncView extends LinearLayout {
    public final TextView positionView;
    public final KGSeekBar seekBar;
    public final TextView durationView;
    public final ImageButton playModeButton;
    public final ImageButton prevButton;
    public final ImageButton playButton;
    public final ImageButton nextButton;
    public final ImageButton menuButton;
    public final View extraView;

    public CtrlFuncView(Context context) {
        this(context, null);
    }

    public CtrlFuncView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout progressRow = new LinearLayout(context);
        progressRow.setGravity(Gravity.CENTER_VERTICAL);
        positionView = new TextView(context);
        seekBar = new KGSeekBar(context);
        durationView = new TextView(context);
        progressRow.addView(positionView);
        progressRow.addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        progressRow.addView(durationView);
        addView(progressRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout buttonRow = new LinearLayout(context);
        buttonRow.setGravity(Gravity.CENTER);
        playModeButton = addButton(buttonRow, R.id.jx9);
        prevButton = addButton(buttonRow, R.id.cqd);
        playButton = addButton(buttonRow, R.id.cqf);
        nextButton = addButton(buttonRow, R.id.cqe);
        menuButton = addButton(buttonRow, R.id.jx_);
        addView(buttonRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        extraView = new View(context);
        addView(extraView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    /** The buttons carry the ids that the pages match a click by (the play mode button opens the mode choice). */
    private static ImageButton addButton(LinearLayout row, int id) {
        ImageButton button = new ImageButton(row.getContext());
        button.setId(id);
        button.setBackgroundColor(0);
        button.setPadding(0, 0, 0, 0);
        button.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // 32dp high, as the page's function buttons above the row
        row.addView(button, new LayoutParams(0, (int) (32 * row.getResources().getDisplayMetrics().density), 1f));
        return button;
    }
}
