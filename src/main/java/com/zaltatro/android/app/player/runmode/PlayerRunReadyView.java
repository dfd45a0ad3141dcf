package com.zaltatro.android.app.player.runmode;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

/**
 * The player card's run-ready page (layout bne), shown in run mode in place of the player: how
 * many people run now, the voice prompts' switch and the play state.
 */
public class PlayerRunReadyView extends LinearLayout {
    private final TextView runNumberView;
    private final TextView playStateView;
    private boolean voiceOn = true;

    public PlayerRunReadyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        runNumberView = new TextView(context);
        addView(runNumberView);
        playStateView = new TextView(context);
        addView(playStateView);
    }

    public void setShowRunNumber(String text) {
        runNumberView.setText(text);
    }

    /** Turns the voice prompts the other way; true when they are on now. */
    public boolean toggleVoiceSwitch() {
        voiceOn = !voiceOn;
        return voiceOn;
    }

    public void setVoiceOnOff_toast(boolean on) {
        voiceOn = on;
    }

    /** Asks whether to start running; yes starts the run (RunModeChangeEvent 4). */
    public void showRunDialog() {
        new AlertDialog.Builder(getContext())
                .setMessage("开始跑步？")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EventBus.getDefault().post(new RunModeChangeEvent(4));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public void updatePlayState(boolean playing) {
        playStateView.setText(playing ? "播放中" : "已暂停");
    }
}
