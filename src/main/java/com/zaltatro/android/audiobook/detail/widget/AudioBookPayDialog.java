/*
 * Asks the user to buy an audiobook album, showing its cover and title with close and buy buttons.
 * imageUrl, title, albumJson, activity and listener are read in onCreate and on click, so they
 * must be filled before the dialog is created. Buy replaces any earlier buy dialog with a new one
 * built from the album JSON, notifies the listener, dismisses this dialog and traces the click
 * with the album id. show resets buyClicked and traces an exposure with the same id.
 */
package com.zaltatro.android.audiobook.detail.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.audiobook.detail.buy.AudioBookBuyHelper;
import com.zaltatro.android.child.R;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog.DocileDialog;
import com.zaltatro.common.statistics.report.event.FuncTraceTask;
import com.zaltatro.common.statistics.trace.TraceUtil;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.musicfees.ui.MusicFeesUtils;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioBookPayDialog extends DocileDialog implements View.OnClickListener {
    private Activity activity;
    private ImageView coverView;
    private String imageUrl;
    private PayDialogListener listener;
    private ImageView closeView;
    private String title;
    private TextView titleView;
    private String albumJson;
    private Dialog payDialog;
    /**
     * Set only by the buy button and reset on each show.
     */
    private boolean buyClicked;

    public interface PayDialogListener {
        void onClose();

        void onBuy();
    }

    protected AudioBookPayDialog() {
        super(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        bindData();
        bindListeners();
    }

    private void initViews() {
        // Side padding is the ci dimension minus 7dp. For example, 60 px minus 21 px at density 3
        // gives 39 px per side.
        int margin = getContext().getResources().getDimensionPixelSize(R.dimen.ci) - DisplayUtil.dip2px(getContext(), 7.0f);
        findViewById(com.zaltatro.common.R.id.dialog_content).setPadding(margin, 0, margin, 0);
        this.coverView = (ImageView) findViewById(R.id.ged);
        this.titleView = (TextView) findViewById(R.id.gee);
        this.closeView = (ImageView) findViewById(R.id.ezz);
    }

    private void bindData() {
        // A null URL becomes "" so that Glide shows the placeholder. Any other URL is reformatted
        // with size argument 3.
        if (this.imageUrl == null) {
            this.imageUrl = "";
        } else {
            this.imageUrl = DisplayUtils.formatImageUrl(getContext(), this.imageUrl, 3, false);
        }
        Glide.with(getContext()).load(this.imageUrl).placeholder(com.zaltatro.common.R.drawable.album_img_default).into(this.coverView);
        this.titleView.setText(this.title);
    }

    private void bindListeners() {
        this.closeView.setOnClickListener(this);
        findViewById(R.id.gef).setOnClickListener(this);
    }

    /**
     * Returns 0 for an empty or null string, malformed JSON or a missing albumId key, because
     * optInt falls back to 0.
     */
    private int getAlbumId() {
        if (!TextUtils.isEmpty(this.albumJson)) {
            try {
                return new JSONObject(this.albumJson).optInt("albumId");
            } catch (JSONException e) {
                KGLog.e(e);
            }
        }
        return 0;
    }

    public void onViewClick(View view) {
        int id = view.getId();
        // Close only notifies the listener; this dialog does not dismiss itself here.
        if (id == R.id.ezz) {
            if (this.listener != null) {
                this.listener.onClose();
            }
        } else if (id == R.id.gef) {
            // Dismissing the previous buy dialog first keeps at most one open from this instance.
            MusicFeesUtils.dismissDialog(this.payDialog);
            this.payDialog = AudioBookBuyHelper.showBuyDialog(this.albumJson, this.activity);
            if (this.listener != null) {
                this.listener.onBuy();
            }
            // Set before dismiss, so it is already true during the dismiss that follows a buy.
            this.buyClicked = true;
            dismiss();
            TraceUtil.trace(new FuncTraceTask(KGCommonApplication.getContext(), EasyTraceIds.AUDIO_BOOK_BUY_DIALOG_CLICK).setSvar2(String.valueOf(getAlbumId())));
        }
    }

    public void showDialog() {
        super.show();
        this.buyClicked = false;
        TraceUtil.trace(new FuncTraceTask(KGCommonApplication.getContext(), EasyTraceIds.AUDIO_BOOK_BUY_DIALOG_SHOW).setSvar2(String.valueOf(getAlbumId())));
    }

    @Override
    public void onClick(View v) {
        try {
            DataCollector.getInstance().trackClick(v);
        } catch (Throwable th) {
        }
        onViewClick(v);
    }

    @Override
    public void show() {
        showDialog();
        try {
            DataCollector.getInstance().trackShow(this);
        } catch (Throwable th) {
        }
    }
}
