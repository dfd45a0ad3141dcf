/*
 * Shows a bottom action bar for list edit mode in its own window, with buttons such as remove, add
 * to, download, play and upload, and forwards their taps and the bar's closing to one listener.
 * The constructor inflates the layout, colours the bar, builds the window parameters and binds
 * every button to a single click handler; setMode reads the button fields that this binding fills.
 * show adds the root view to the window manager, and hide removes it and then reports onDismiss.
 * setMode picks the visible buttons for a numeric mode, while callers update the fee-user tips and
 * the remove-count label separately.
 */
package com.zaltatro.android.common.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltatro.android.app.player.helper.PlayerViewUtils;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.common.R;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.skinpro.type.SkinColorType;
import com.zaltatro.common.skinpro.utils.SkinColorUtils;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGChildUtil;

public class EditModeFooterBar {
    private Context context;
    /**
     * Root of the inflated layout; it is the view that show adds to the window and hide removes.
     */
    final View rootView;
    private View editBar;
    private View editBarContainer;
    private TextView removeCountText;
    private LinearLayout addToButton, playButton;
    private LinearLayout uploadToCloudButton;
    private LinearLayout playLaterButton;
    private RelativeLayout removeButton;
    private DisPatchTouchView clickView;
    /**
     * Last value given to setMode; only the switch in setMode reads it.
     */
    private int mode;
    private WindowManager.LayoutParams layoutParams;
    private WindowManager windowManager;
    /**
     * True between show and hide; hide checks it, so a second hide neither removes the view again
     * nor sends onDismiss twice.
     */
    private boolean showing;
    private LinearLayout downloadButton, searchDownloadButton;
    private LinearLayout searchAddToButton;

    private LayoutInflater layoutInflater;
    private EditModeFooterBarListener listener;
    /**
     * Pixel height read in the constructor; setSlideOffset scales it to move the bar.
     */
    private float playLaterHeight = 0f;

    /**
     * Read only by mode 25 in setMode, so it has to be set before that setMode call to take
     * effect.
     */
    private boolean uploadVisible;

    private TextView feeUserTips;
    private View feeUserTipsBg;

    /**
     * Receives every button tap through onActionClick and the bar's closing through onDismiss;
     * hide is the only path that sends onDismiss.
     */
    public interface EditModeFooterBarListener {
        void onActionClick(View v);

        void onDismiss();
    }

    /** The listener under the names the download list gives it: a() ends the edit, a(View) is an action. */
    public interface ActionListener extends EditModeFooterBarListener {
        void a();

        void a(View view);

        /**
         * dispatchClick and dispatchDismiss reach these defaults, so a class implementing
         * ActionListener only writes the two a methods.
         */
        @Override
        default void onActionClick(View v) {
            a(v);
        }

        @Override
        default void onDismiss() {
            a();
        }
    }

    public EditModeFooterBar(Context context) {
        // An Activity's own inflater is used when there is one; any other context falls back to
        // the system inflater service.
        if (context instanceof Activity) {
            layoutInflater = ((Activity) context).getLayoutInflater();
        } else {
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        this.context = context;
        rootView = layoutInflater.inflate(R.layout.editmode_footer_bar, null);

        // getDimension gives the value in pixels, the unit that setSlideOffset multiplies by.
        playLaterHeight = this.context.getResources().getDimension(R.dimen.v8_play_later_height);

        editBar = rootView.findViewById(R.id.edit_bar);
        editBarContainer = rootView.findViewById(R.id.editmode_footer_bar_container);
        editBar.setBackgroundColor(SkinManager2.getInstance().getColor(SkinColorType.TITLE));
        setupBackground();
        // setupWindow looks up clickView, the tips views and the remove-count label, and
        // bindClickListeners fills the button fields; setMode, getRemoveButton and the tips
        // methods use these, so both must run here.
        setupWindow(context);
        this.bindClickListeners();
    }

    /**
     * Besides the window parameters, this finds the tips views, clickView and the remove-count
     * label and resets showing to false.
     */
    private void setupWindow(Context context) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        // Bottom gravity with width and height matching the parent makes the window span the whole
        // screen.
        layoutParams.gravity = Gravity.BOTTOM | Gravity.FILL_HORIZONTAL;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // A translucent format lets transparent parts of the window show what lies behind it.
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.windowAnimations = R.style.MediaMenuAnimation;
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        layoutParams.setTitle("");
        // On API 19 and later the status bar is also made translucent and PlayerViewUtils adjusts
        // the parameters further; older releases get only the two touch flags. FLAG_NOT_FOCUSABLE
        // keeps key focus with the window underneath, and FLAG_NOT_TOUCH_MODAL passes touches
        // outside this window on to the windows behind it.
        if (DisplayUtils.getSdkInt() >= 19) {
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            PlayerViewUtils.adjustLayoutParams(layoutParams);
        } else {
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        }

        showing = false;

        feeUserTips = (TextView) rootView.findViewById(R.id.edit_mode_footer_bar_fee_user_tips);
        feeUserTipsBg = rootView.findViewById(R.id.edit_mode_footer_bar_fee_user_tips_bg);

        clickView = (DisPatchTouchView) rootView.findViewById(R.id.edit_mode_click_view);
        removeCountText = (TextView) rootView.findViewById(R.id.btn_remove_count_tv);
        clickView.setEnableDipatch(true);
        // clickView is handed the activity only when the context is one; with any other context it
        // gets none.
        if (context instanceof Activity) {
            clickView.setToDisPatchActivity((Activity) context);
        }
        rootView.findViewById(R.id.edit_bar).setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Shows the tips line with the count formatted into the string resource, on the widget skin
     * colour at 10% alpha, or hides the line and its backdrop together. A count of 0 always hides
     * them, which is how hideFeeUserTips works.
     */
    public void showFeeUserTips(int selectedFeeCount) {
        if (shouldShowFeeUserTips(selectedFeeCount)) {
            feeUserTips.setBackgroundColor(SkinColorUtils.withAlpha(SkinManager2.getInstance().getColor(SkinColorType.COMMON_WIDGET), 0.1f));
            feeUserTips
                    .setText(context.getResources().getString(R.string.edit_mode_foot_bar_fee_users_tips, selectedFeeCount));
            feeUserTips.setVisibility(View.VISIBLE);
            feeUserTipsBg.setVisibility(View.VISIBLE);
        } else {
            feeUserTips.setVisibility(View.GONE);
            feeUserTipsBg.setVisibility(View.GONE);
        }
    }

    /**
     * The count comes from EnvManager here, while setRemoveCount below takes it from the caller; a
     * size of 3 gives the word followed by " (3)", and 0 gives the word alone.
     */
    public void updateRemoveCount() {
        // removeCountText is looked up in setupWindow, which the constructor runs, so this check
        // matters only if that lookup found nothing.
        if (removeCountText != null) {
            if (EnvManager.getSelectedSize() == 0) {
                removeCountText.setText("删除");
            } else {
                removeCountText.setText("删除" + " (" + EnvManager.getSelectedSize() + ")");
            }
        }
    }

    public void setRemoveCount(int count) {
        if (removeCountText != null) {
            if (count == 0) {
                removeCountText.setText("删除");
            } else {
                removeCountText.setText("删除" + " (" + count + ")");
            }
        }
    }

    /**
     * Only the text view is checked; showFeeUserTips shows and hides the backdrop together with
     * it.
     */
    public boolean isFeeUserTipsShowing() {
        boolean showing = PlayerViewUtils.isVisible(feeUserTips);
        return showing;
    }

    /**
     * The child build never shows the tips; otherwise they need the environment switch on and a
     * count above zero.
     */
    public boolean shouldShowFeeUserTips(int selectedFeeUserCount) {
        boolean isChild = KGChildUtil.isKGChild();
        if (isChild) {
            return false;
        }
        return EnvironmentHelper.isFeeUserTipsEnabled() && selectedFeeUserCount > 0;
    }

    public void hideFeeUserTips() {
        showFeeUserTips(0);
    }

    public void show() {
        // Adds the root view with the parameters built in setupWindow; unlike hide, this does not
        // check showing first.
        windowManager.addView(rootView, layoutParams);
        showing = true;
    }

    public void hide() {
        if (showing) {
            // The view is removed before the listener hears onDismiss, so the listener finds the
            // bar already gone.
            windowManager.removeView(rootView);
            showing = false;

            dispatchDismiss();
        }
    }

    public RelativeLayout getRemoveButton() {
        // Null until bindClickListeners has run; the constructor runs it.
        return removeButton;
    }

    public void setUploadVisible(boolean upload) {
        this.uploadVisible = upload;
    }

    public void setMode(int mode) {
        this.mode = mode;
        // Play later is made visible first, so it stays shown in every case that does not hide it:
        // 4, 8, 11, 14, 17, 21, 25, 28, 33, 34 and the default, plus 12, 13 and 30, which set it
        // again. A button a case does not set keeps the state left by the previous call: add to in
        // 11, 21 and the default, and play in the default.
        playLaterButton.setVisibility(View.VISIBLE);
        switch (this.mode) {
            // Modes 2 and 6 apply their own settings and then fall into case 0, which sets all
            // eight buttons, so they end the same as 0, with only remove shown.
            case 2:
            case 6:
                downloadButton.setVisibility(View.GONE);
                removeButton.setVisibility(View.VISIBLE);
                addToButton.setVisibility(View.VISIBLE);
                searchDownloadButton.setVisibility(View.GONE);
                searchAddToButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                uploadToCloudButton.setVisibility(View.GONE);
                // falls through
            case 0:
                downloadButton.setVisibility(View.GONE);
                removeButton.setVisibility(View.VISIBLE);
                addToButton.setVisibility(View.GONE);
                playLaterButton.setVisibility(View.GONE);
                searchDownloadButton.setVisibility(View.GONE);
                searchAddToButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                uploadToCloudButton.setVisibility(View.GONE);
                break;
            // Like 0, these modes and 5, 10, 15, 19, 20, 22 and 29, with their grouped labels,
            // leave remove as the only visible button.
            case 1:
            case 9:
            case 23:
                removeButton.setVisibility(View.VISIBLE);
                downloadButton.setVisibility(View.GONE);
                addToButton.setVisibility(View.GONE);
                searchDownloadButton.setVisibility(View.GONE);
                searchAddToButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                uploadToCloudButton.setVisibility(View.GONE);
                playLaterButton.setVisibility(View.GONE);
                break;
            // Download and add to are shown, with play later still visible from the first line of
            // the method.
            case 4:
            case 8:
                downloadButton.setVisibility(View.VISIBLE);
                removeButton.setVisibility(View.GONE);
                addToButton.setVisibility(View.VISIBLE);
                searchDownloadButton.setVisibility(View.GONE);
                searchAddToButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                uploadToCloudButton.setVisibility(View.GONE);
                break;
            case 5:
            case 32:
            case 35:
            case 36:
                downloadButton.setVisibility(View.GONE);
                removeButton.setVisibility(View.VISIBLE);
                addToButton.setVisibility(View.GONE);
                searchDownloadButton.setVisibility(View.GONE);
                searchAddToButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                uploadToCloudButton.setVisibility(View.GONE);
                playLaterButton.setVisibility(View.GONE);
                break;
            case 10:
                playLaterButton.setVisibility(View.GONE);
                downloadButton.setVisibility(View.GONE);
                addToButton.setVisibility(View.GONE);
                removeButton.setVisibility(View.VISIBLE);
                searchDownloadButton.setVisibility(View.GONE);
                searchAddToButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                uploadToCloudButton.setVisibility(View.GONE);
                playLaterButton.setVisibility(View.GONE);
                break;
            // Download and remove are shown; add to keeps its previous state and play later stays
            // visible.
            case 11:
                downloadButton.setVisibility(View.VISIBLE);
                removeButton.setVisibility(View.VISIBLE);
                searchDownloadButton.setVisibility(View.GONE);
                searchAddToButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                uploadToCloudButton.setVisibility(View.GONE);
                break;
            // The two search buttons take the place of the ordinary download and add to; 12 and 13
            // set the same buttons.
            case 12:
                searchDownloadButton.setVisibility(View.VISIBLE);
                searchAddToButton.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.GONE);
                playLaterButton.setVisibility(View.VISIBLE);
                addToButton.setVisibility(View.GONE);
                downloadButton.setVisibility(View.GONE);
                removeButton.setVisibility(View.GONE);
                uploadToCloudButton.setVisibility(View.GONE);
                break;
            case 13:
                searchDownloadButton.setVisibility(View.VISIBLE);
                searchAddToButton.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.GONE);
                playLaterButton.setVisibility(View.VISIBLE);
                addToButton.setVisibility(View.GONE);
                downloadButton.setVisibility(View.GONE);
                removeButton.setVisibility(View.GONE);
                uploadToCloudButton.setVisibility(View.GONE);
                break;
            // Remove is shown and play later stays visible; every other button is hidden.
            case 14:
                searchDownloadButton.setVisibility(View.GONE);
                searchAddToButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                addToButton.setVisibility(View.GONE);
                downloadButton.setVisibility(View.GONE);
                removeButton.setVisibility(View.VISIBLE);
                uploadToCloudButton.setVisibility(View.GONE);
                break;
            case 15:
            case 18:
            case 31:
                searchDownloadButton.setVisibility(View.GONE);
                searchAddToButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                playLaterButton.setVisibility(View.GONE);
                addToButton.setVisibility(View.GONE);
                downloadButton.setVisibility(View.GONE);
                removeButton.setVisibility(View.VISIBLE);
                uploadToCloudButton.setVisibility(View.GONE);
                break;
            // Download, add to and remove are shown, and play later is hidden.
            case 16:
                searchDownloadButton.setVisibility(View.GONE);
                searchAddToButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                playLaterButton.setVisibility(View.GONE);
                addToButton.setVisibility(View.VISIBLE);
                downloadButton.setVisibility(View.VISIBLE);
                removeButton.setVisibility(View.VISIBLE);
                uploadToCloudButton.setVisibility(View.GONE);
                break;
            // Mode 28 sets the same buttons: download, add to and remove, with play later still
            // visible.
            case 17:
                downloadButton.setVisibility(View.VISIBLE);
                removeButton.setVisibility(View.VISIBLE);
                addToButton.setVisibility(View.VISIBLE);
                searchDownloadButton.setVisibility(View.GONE);
                searchAddToButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                uploadToCloudButton.setVisibility(View.GONE);
                break;
            case 19:
                searchDownloadButton.setVisibility(View.GONE);
                searchAddToButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                playLaterButton.setVisibility(View.GONE);
                addToButton.setVisibility(View.GONE);
                downloadButton.setVisibility(View.GONE);
                removeButton.setVisibility(View.VISIBLE);
                uploadToCloudButton.setVisibility(View.GONE);
                break;
            case 20:
                downloadButton.setVisibility(View.GONE);
                removeButton.setVisibility(View.VISIBLE);
                addToButton.setVisibility(View.GONE);
                playLaterButton.setVisibility(View.GONE);
                searchDownloadButton.setVisibility(View.GONE);
                searchAddToButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                uploadToCloudButton.setVisibility(View.GONE);
                break;
            // Remove is shown, add to keeps its previous state, and play later stays visible.
            case 21:
                downloadButton.setVisibility(View.GONE);
                removeButton.setVisibility(View.VISIBLE);
                downloadButton.setVisibility(View.GONE);
                searchDownloadButton.setVisibility(View.GONE);
                searchAddToButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                uploadToCloudButton.setVisibility(View.GONE);
                break;
            case 22:
                searchDownloadButton.setVisibility(View.GONE);
                searchAddToButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                playLaterButton.setVisibility(View.GONE);
                addToButton.setVisibility(View.GONE);
                downloadButton.setVisibility(View.GONE);
                removeButton.setVisibility(View.VISIBLE);
                uploadToCloudButton.setVisibility(View.GONE);
                break;
            // The only mode that shows play, and the only one where upload depends on
            // setUploadVisible.
            case 25:
                downloadButton.setVisibility(View.GONE);
                removeButton.setVisibility(View.VISIBLE);
                addToButton.setVisibility(View.VISIBLE);
                searchDownloadButton.setVisibility(View.GONE);
                searchAddToButton.setVisibility(View.GONE);
                playButton.setVisibility(View.VISIBLE);
                if (uploadVisible)
                    uploadToCloudButton.setVisibility(View.VISIBLE);
                else
                    uploadToCloudButton.setVisibility(View.GONE);
                break;
            // Upload is the only button shown; all the others are hidden.
            case 26:
                downloadButton.setVisibility(View.GONE);
                removeButton.setVisibility(View.GONE);
                downloadButton.setVisibility(View.GONE);
                addToButton.setVisibility(View.GONE);
                searchDownloadButton.setVisibility(View.GONE);
                searchAddToButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                playLaterButton.setVisibility(View.GONE);
                uploadToCloudButton.setVisibility(View.VISIBLE);
                break;
            // Download and add to with play later hidden; mode 30 shows the same pair but with
            // play later visible.
            case 27:
                playButton.setVisibility(View.GONE);
                downloadButton.setVisibility(View.VISIBLE);
                addToButton.setVisibility(View.VISIBLE);
                playLaterButton.setVisibility(View.GONE);
                removeButton.setVisibility(View.GONE);
                searchDownloadButton.setVisibility(View.GONE);
                searchAddToButton.setVisibility(View.GONE);
                uploadToCloudButton.setVisibility(View.GONE);
                break;
            case 28:
                downloadButton.setVisibility(View.VISIBLE);
                removeButton.setVisibility(View.VISIBLE);
                addToButton.setVisibility(View.VISIBLE);
                searchDownloadButton.setVisibility(View.GONE);
                searchAddToButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                uploadToCloudButton.setVisibility(View.GONE);
                break;
            case 29:
                playButton.setVisibility(View.GONE);
                downloadButton.setVisibility(View.GONE);
                addToButton.setVisibility(View.GONE);
                playLaterButton.setVisibility(View.GONE);
                removeButton.setVisibility(View.VISIBLE);
                searchDownloadButton.setVisibility(View.GONE);
                searchAddToButton.setVisibility(View.GONE);
                uploadToCloudButton.setVisibility(View.GONE);
                break;
            case 30:
                playButton.setVisibility(View.GONE);
                downloadButton.setVisibility(View.VISIBLE);
                addToButton.setVisibility(View.VISIBLE);
                playLaterButton.setVisibility(View.VISIBLE);
                removeButton.setVisibility(View.GONE);
                searchDownloadButton.setVisibility(View.GONE);
                searchAddToButton.setVisibility(View.GONE);
                uploadToCloudButton.setVisibility(View.GONE);
                break;
            // Download is shown with play later still visible; add to and remove are hidden.
            case 33:
                downloadButton.setVisibility(View.VISIBLE);
                removeButton.setVisibility(View.GONE);
                addToButton.setVisibility(View.GONE);
                searchDownloadButton.setVisibility(View.GONE);
                searchAddToButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                uploadToCloudButton.setVisibility(View.GONE);
                break;
            // Ends with the same buttons as modes 4 and 8: download, add to and play later.
            case 34:
                removeButton.setVisibility(View.GONE);
                downloadButton.setVisibility(View.VISIBLE);
                addToButton.setVisibility(View.VISIBLE);
                searchDownloadButton.setVisibility(View.GONE);
                searchAddToButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                uploadToCloudButton.setVisibility(View.GONE);
                break;
            // Unknown modes show remove and hide download, both search buttons and upload; add to
            // and play keep the previous call's state, and play later stays visible.
            default:
                downloadButton.setVisibility(View.GONE);
                removeButton.setVisibility(View.VISIBLE);
                searchDownloadButton.setVisibility(View.GONE);
                searchAddToButton.setVisibility(View.GONE);
                downloadButton.setVisibility(View.GONE);
                uploadToCloudButton.setVisibility(View.GONE);
                break;
        }
    }

    public void bindClickListeners() {
        // One handler serves all eight buttons, and the listener tells them apart by the View it
        // receives. The listener field is read at click time through dispatchClick, so a listener
        // set after construction still gets the taps.
        View.OnClickListener listener = new View.OnClickListener() {
            public void handleClick(View v) {
                dispatchClick(v);
            }

            @Override
            public void onClick(final View v) {
                // A failure in click tracking is swallowed, so it can never keep the tap from
                // reaching the listener.
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable t) {
                }
                handleClick(v);
            }

        };
        removeButton = (RelativeLayout) rootView.findViewById(R.id.btn_remove);
        removeButton.setOnClickListener(listener);

        addToButton = (LinearLayout) rootView.findViewById(R.id.btn_add_to);
        addToButton.setOnClickListener(listener);

        playLaterButton = (LinearLayout) rootView.findViewById(R.id.btn_play_later);
        playLaterButton.setOnClickListener(listener);

        downloadButton = (LinearLayout) rootView.findViewById(R.id.btn_download);
        downloadButton.setOnClickListener(listener);

        searchAddToButton = (LinearLayout) rootView.findViewById(R.id.btn_search_add_to);
        searchAddToButton.setOnClickListener(listener);

        searchDownloadButton = (LinearLayout) rootView.findViewById(R.id.btn_search_download);
        searchDownloadButton.setOnClickListener(listener);

        playButton = (LinearLayout) rootView.findViewById(R.id.btn_play);
        playButton.setOnClickListener(listener);

        uploadToCloudButton = (LinearLayout) rootView.findViewById(R.id.btn_upload_to_cloud);
        uploadToCloudButton.setOnClickListener(listener);
    }

    public void setupBackground() {
        // Stacks three colours, each later layer drawn over the earlier ones: opaque white, the
        // headline text colour at alpha 66 of 255 (about 26%), and black at 91 of 255 (about 36%).
        if (editBar != null) {
            ColorDrawable colorDrawable = new ColorDrawable();
            colorDrawable.setColor(Color.WHITE);
            colorDrawable.setAlpha(255);
            ColorDrawable colorDrawable1 = new ColorDrawable();
            colorDrawable1.setColor(SkinManager2.getInstance().getColor(SkinColorType.HEADLINE_TEXT));
            colorDrawable1.setAlpha(66);
            ColorDrawable colorDrawable2 = new ColorDrawable();
            colorDrawable2.setColor(Color.BLACK);
            colorDrawable2.setAlpha(91);
            LayerDrawable layerDrawable = new LayerDrawable(new Drawable[] { colorDrawable, colorDrawable1, colorDrawable2 });
            editBar.setBackgroundDrawable(layerDrawable);
        }
    }

    /**
     * 设置当前遮罩层监听器 * @param listener
     */
    public void setEditModeListener(EditModeFooterBarListener listener) {
        setListener(listener);
    }

    /**
     * setListener and getListener lock on this bar; a null listener makes click and dismiss
     * dispatch do nothing.
     */
    public synchronized void setListener(EditModeFooterBarListener listener) {
        this.listener = listener;
    }

    /** The listener the bar reports to now. */
    public synchronized EditModeFooterBarListener getListener() {
        return listener;
    }

    /**
     * 调出监听器点击事件 * @param view
     */
    private void dispatchClick(View view) {
        if (null != listener) {
            listener.onActionClick(view);
        }
    }

    /**
     * 调出监视器关闭事件
     */
    private void dispatchDismiss() {
        if (null != listener) {
            listener.onDismiss();
        }
    }

    public void setSlideOffset(float slideOffset) {
        // Moves the bar down by the slide fraction of the play-later height: an offset of 0.5 with
        // a 120 px height gives 60 px, and 0 puts the bar back.
        rootView.setTranslationY(slideOffset * playLaterHeight);
    }

    /** The skin changed: the bar takes its colours again. */
    public void updateSkin() {
        // Only the skin manager's static refresh runs here; this method sets no colour on the
        // bar's views itself.
        com.zaltatro.common.skinpro.manager.SkinManager2.refresh();
    }
}
