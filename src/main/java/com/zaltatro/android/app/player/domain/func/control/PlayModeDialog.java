/*
 * Shows a menu dialog with three play-order buttons, highlights the button for the mode stored in
 * settings, and broadcasts a switch request when one of them is tapped. The constructor inflates
 * the layout, wires the click listeners and sets the button alphas. It captures the default text
 * colors and only then highlights the current mode, so the saved colors are the unhighlighted
 * ones. setPlayMode moves the highlight by restoring the old button to those saved colors before
 * coloring the new one. A tap on a mode button or on the dismiss area is tracked and then closes
 * the dialog; in radio playback the mode cannot be changed.
 */
package com.zaltatro.android.app.player.domain.func.control;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zaltatro.android.app.player.helper.PlayerViewUtils;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.dialog.BaseMenuDialog;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.utils.KGChildUtil;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.widget.ActionItem;
import com.zaltatro.common.widget.KGTransTextView;
import com.zaltatro.framework.service.fm.KGFmPlaybackServiceUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import java.util.ArrayList;

public class PlayModeDialog extends BaseMenuDialog implements View.OnClickListener {

    View dismissArea;
    KGTransTextView sequentialButton;
    KGTransTextView shuffleButton;
    KGTransTextView singleButton;
    ImageView coverImage;
    View backgroundView;
    Context context;
    int playMode;
    ColorStateList normalTextColors;

    public PlayModeDialog(Context context) {
        super(context);
        this.context = context;
        setContentView(R.layout.bmz);
        setAnimationStyle(com.zaltatro.common.R.style.PlayerQueueListAnimation);
        Window window = getWindow();
        // Clearing this flag leaves the screen behind the dialog undimmed.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        dismissArea = findViewById(R.id.cpw);
        sequentialButton = (KGTransTextView) findViewById(R.id.cra);
        shuffleButton = (KGTransTextView) findViewById(R.id.crb);
        singleButton = (KGTransTextView) findViewById(R.id.crc);
        coverImage = (ImageView) findViewById(R.id.cqg);
        backgroundView = findViewById(R.id.cqh);

        sequentialButton.setOnClickListener(this);
        shuffleButton.setOnClickListener(this);
        singleButton.setOnClickListener(this);
        initTouchDismiss();

        setButtonAlpha(sequentialButton);
        setButtonAlpha(shuffleButton);
        setButtonAlpha(singleButton);

        // Read before initPlayMode recolors a button, so this holds the layout's default colors,
        // which setPlayMode later restores; reading it afterwards would capture the highlight
        // color whenever the current mode is sequential.
        normalTextColors = sequentialButton.getTextColors();
        initPlayMode();
    }

    private void initTouchDismiss() {
        dismissArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tracking failures are swallowed so the tap still dismisses the dialog.
                try {
                    DataCollector.getInstance().trackClick(view);
                } catch (Throwable e) {
                }
                dismiss();
            }
        });
    }

    private void setButtonAlpha(KGTransTextView button) {
        button.setNormalAlpha(0.9f);
        button.setPressedAlpha(1f);
    }

    private void initPlayMode() {
        // An unrecognized stored value matches no branch in selectButton, so every button keeps
        // its default color.
        playMode = com.zaltatro.framework.setting.operator.SettingPrefs.getInstance().getPlayMode();
        selectButton(playMode);
    }

    // 1: sequential, 3: shuffle, 2: single repeat
    private void selectButton(int playMode) {
        if (playMode == 1) {
            setButtonTextColor(sequentialButton);
        } else if (playMode == 3) {
            setButtonTextColor(shuffleButton);
        } else if (playMode == 2) {
            setButtonTextColor(singleButton);
        }
    }

    /**
     * Un-highlights the current mode's button by clearing pressed, focusable and selected and
     * restoring normalTextColors, then highlights the new one. Example: current 1, new 3 resets
     * the sequential button, stores 3 and colors the shuffle button. This only changes the UI and
     * sends no broadcast.
     */
    public void setPlayMode(int playMode) {
        if (this.playMode == 1) {
            sequentialButton.setPressed(false);
            sequentialButton.setFocusable(false);
            sequentialButton.setSelected(false);
            sequentialButton.setTextColor(normalTextColors);
        } else if (this.playMode == 3) {
            shuffleButton.setPressed(false);
            shuffleButton.setFocusable(false);
            shuffleButton.setSelected(false);
            shuffleButton.setTextColor(normalTextColors);
        } else if (this.playMode == 2) {
            singleButton.setPressed(false);
            singleButton.setFocusable(false);
            singleButton.setSelected(false);
            singleButton.setTextColor(normalTextColors);
        }

        this.playMode = playMode;
        selectButton(playMode);
    }

    public void setBackgroundColor(int color) {
        backgroundView.setBackgroundColor(color);
    }

    public void setCoverImage(Bitmap image) {
        coverImage.setImageBitmap(image);
    }


    private void setButtonTextColor(KGTransTextView button) {
        // The highlight color is the skin headline color, resolved through the dialog's context
        // resources.
        button.setTextColor(context.getResources().getColor(R.color.skin_headline_text));
    }

    @Override
    protected void onFillActionItems(ArrayList<ActionItem> arrayList) {
    }

    @Override
    protected void onInitViews() {
        PlayerViewUtils.adjustView(dismissArea);
    }

    @Override
    protected void onRefreshViews() {

    }

    @Override
    public void onClick(View view) {
        // Tracking errors are ignored so onModeClick still runs.
        try {
            DataCollector.getInstance().trackClick(view);
        } catch (Throwable e) {
        }
        onModeClick(view);
    }

    public void onModeClick(View view) {
        // During FM-player or channel playback the order cannot be changed, so a toast explains
        // this and the dialog closes without broadcasting.
        if (KGFmPlaybackServiceUtil.isCurrentUseKGFmPlayer() || PlaybackServiceUtil.isPlayChannelMusic()) {
            ToastUtils.showToast(getContext(), "电台模式不支持调整播放顺序");
            dismiss();
            return;
        }
        // Maps the tapped button's id to the same mode numbers selectButton uses; the three mode
        // buttons are the only views given this listener.
        int newMode = -1;
        switch (view.getId()) {
            case R.id.cra:
                newMode = 1;
                break;
            case R.id.crb:
                newMode = 3;
                break;
            case R.id.crc:
                newMode = 2;
                break;
        }
        // Reports the click with a label for the chosen mode plus child info; any mode other than
        // 1 or 3 gets the single-repeat label.
        StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_404)
                .addParam("type", newMode == 1 ? "顺序播放" : newMode == 3 ?
                        "随机播放" : "单曲循环")
                .addParam("svar1", KGChildUtil.getChildInfo4BI()));
        // The dialog does not write the setting itself: the new mode travels in the PlayMode extra
        // of this broadcast, and the dialog closes instead of re-highlighting.
        Intent intent = new Intent("com.zaltatro.android.music.musicservicecommand.switch_playmode");
        intent.putExtra("PlayMode", newMode);
        BroadcastHelper.sendBroadcast(intent);
        dismiss();
    }
}
