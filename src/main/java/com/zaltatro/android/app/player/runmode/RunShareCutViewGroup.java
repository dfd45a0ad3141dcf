/*
 * Builds a run-result share card. setupLayout inflates one layout and picks a variant: one shows
 * the QR container, the other hides it and the cover image and uses smaller text sizes. Chained
 * setters then fill in title, speed, rate, date, distance, QR code and a song summary. Posted
 * runnables do the placement that needs finished layout, aligning the distance and date lines with
 * the rate view and deciding whether the summary fits on one line or splits across two views.
 * setupLayout must run first, and setSong and setDistance before setSongTotal, because later steps
 * read the views and fields they set.
 */
package com.zaltatro.android.app.player.runmode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.utils.BitmapUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.widget.KGScaleImageView;

import java.util.List;

public class RunShareCutViewGroup extends FrameLayout {
    /**
     * Bound only in the variant without the QR container, so setCoverImage needs
     * setupLayout(false) to have run.
     */
    private ImageView coverImageView;
    private ImageView bgImageView;
    private KGScaleImageView shareImageView;
    private TextView dataView;
    private TextView distanceView;
    private RelativeLayout songContainer;
    private TextView titleView;
    private TextView speedView;
    /**
     * Bound, like the two QR text views, only when setupLayout got true; setQrCode with a
     * non-empty code and setQrCodeTip need that variant.
     */
    private ImageView qrCodeView;
    private TextView qrCodeTipView;
    private TextView qrCodeLabelView;
    private TextView rateView;
    private TextView songTotalView;
    private TextView songTotalDetailView;
    private KGMusic currentSong;
    private TextView labelLeftView;
    private TextView labelRightView;
    /**
     * Raw distance kept by setDistance for the summary texts built in setSongTotal.
     */
    private String distanceText;
    private RelativeLayout qrCodeContainer;
    /**
     * Pixel size used to measure the song summary; it equals the size setTextSize gives
     * songTotalView, so measured widths match the drawn text.
     */
    private float songNameTextSize;
    private TextView runSpeedLabelView;

    public RunShareCutViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 绘制整体布局
     */
    public void setupLayout(boolean isShowTrackView) {
        // Clears earlier children so a repeated setupLayout replaces the card instead of stacking
        // a second copy.
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(R.layout.ar4, this, true);
        shareImageView = findViewById(R.id.dfx);
        dataView = findViewById(R.id.d_m);
        distanceView = findViewById(R.id.d_n);
        songContainer = findViewById(R.id.d_5);
        titleView = findViewById(R.id.d_x);
        rateView = findViewById(R.id.d_v);
        runSpeedLabelView = findViewById(R.id.d_t);
        speedView = findViewById(R.id.d_u);
        songTotalView = findViewById(R.id.d_o);
        songTotalDetailView = findViewById(R.id.d_p);
        labelLeftView = findViewById(R.id.d_w);
        labelRightView = findViewById(R.id.d_y);

        qrCodeContainer = findViewById(R.id.dft);
        if (!isShowTrackView) {
            qrCodeContainer.setVisibility(GONE);
            coverImageView = findViewById(R.id.dah);
            coverImageView.setVisibility(GONE);
        } else {
            qrCodeContainer.setVisibility(VISIBLE);
            bgImageView = findViewById(R.id.dfs);
            qrCodeTipView = findViewById(R.id.apj);
            qrCodeLabelView = findViewById(R.id.apk);
            qrCodeView = findViewById(R.id.a9s);
        }
        // Must follow the findViewById calls, as setTextSize sizes the views just bound.
        setTextSize(isShowTrackView);

        songNameTextSize= getResources().getDimension(isShowTrackView?com.zaltatro.common.R.dimen.runmode_share_songname_big:com.zaltatro.common.R.dimen.runmode_share_songname_small);

        //距离和日期文字按跑步速度字段的位置左对齐
        rateView.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                Rect rectRateView = new Rect();
                Rect rectSpeedView = new Rect();

                getGlobalVisibleRect(rect);
                rateView.getGlobalVisibleRect(rectRateView);
                runSpeedLabelView.getGlobalVisibleRect(rectSpeedView);

                int marginLeft = rectRateView.left - rect.left;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) distanceView.getLayoutParams();
                layoutParams.setMargins(marginLeft - DisplayUtil.dip2px(getContext(), 3.0F), DisplayUtil.dip2px(getContext(), 15.0F), 0, 0);
                distanceView.setLayoutParams(layoutParams);

                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) dataView.getLayoutParams();
                layoutParams1.setMargins(marginLeft, 0, 0, 0);
                dataView.setLayoutParams(layoutParams1);
            }
        });
    }

    /**
     * Pixels from the group's right edge to the speed label's right edge, taken from global
     * rectangles; for example 1080 - 1000 = 80. Meaningful only after layout.
     */
    public int getRunSpeed_tvMarginRight(){
        Rect rect = new Rect();
        Rect rectRateView = new Rect();
        getGlobalVisibleRect(rect);
        runSpeedLabelView.getGlobalVisibleRect(rectRateView);
        return rect.right-rectRateView.right;
    }

    /**
     * Centres the rate view's width inside a third of the screen with integer math: a 1080 px
     * screen and a 200 px view give (360 - 200) / 2 = 80. It is negative when the view is wider
     * than a third, and 180 before layout, while the width is 0.
     */
    public int getBottomAdjustMarginRight(){
        //计算RunSpeed_tv的marginRight
        int screenWidth= DisplayUtils.getScreenWidth(KGCommonApplication.getContext());
        int runSpeedTvWidth=rateView.getWidth();
        return (screenWidth/3-runSpeedTvWidth)/2;
    }

    public ScrollView getScrollView(){
        return findViewById(R.id.dfv);
    }

    public RunShareCutViewGroup setTitle(String text) {
        titleView.setText(text);
        return this;
    }

    public RunShareCutViewGroup setSpeed(String text) {
        speedView.setText(text);
        return this;
    }

    /**
     * A null or empty code hides the whole QR container; otherwise a 100 by 100 black-on-white QR
     * bitmap is drawn, and if creation returns null the previous image stays.
     */
    public RunShareCutViewGroup setQrCode(String qrCode) {
        if (TextUtils.isEmpty(qrCode)) {
            qrCodeContainer.setVisibility(GONE);
            return this;
        }
        Bitmap bitmap = BitmapUtils.createQrCodeBitmap(qrCode, 100, 100,
                getResources().getColor(com.zaltatro.common.R.color.black),
                getResources().getColor(com.zaltatro.task.sdk.R.color.white));
        if (bitmap != null) {
            qrCodeView.setImageBitmap(bitmap);
        }
        return this;
    }

    /**
     * "0" hides the label and shows the default scan tip; any other value is shown in brackets in
     * the tip with the label visible. The value must be non-null, since equals is called on it.
     */
    public RunShareCutViewGroup setQrCodeTip(String pet) {
        if (pet.equals("0")) {
            qrCodeLabelView.setVisibility(GONE);
            qrCodeTipView.setText("识别二维码收听跑步歌单");
        } else {
            qrCodeTipView.setText("酷狗码[" + pet + "]");
            qrCodeLabelView.setVisibility(VISIBLE);
        }
        return this;
    }

    public RunShareCutViewGroup setRate(String text) {
        rateView.setText(text);
        return this;
    }

    public RunShareCutViewGroup setDataText(String text) {
        dataView.setText(text);
        return this;
    }

    /**
     * Besides filling the formatted tip, stores the raw text that setSongTotal inserts into its
     * strings, so this must be called first.
     */
    public RunShareCutViewGroup setDistance(String text) {
        this.distanceText = text;
        distanceView.setText(String.format(getResources().getString(com.zaltatro.common.R.string.kg_runmode_result_distance_tips), text));
        return this;
    }

    /**
     * Only the first song is kept; a null or empty list leaves any earlier song in place.
     */
    public RunShareCutViewGroup setSong(List<KGMusic> songs) {
        if (songs != null && songs.size() > 0) {
            currentSong = songs.get(0);
        }
        return this;
    }

    /**
     * Builds a name line and a detail line carrying the distance, plus the total when it is not 1;
     * a total of 1 uses the single-song strings. Returns unchanged if no song was set.
     */
    public RunShareCutViewGroup setSongTotal(final int total) {
        if (currentSong == null) {
            return this;
        }
        final String songName = currentSong.getSongName();
        String text = "";
        String textDetail = "";
        if (total == 1) {
            text = String.format(getResources().getString(com.zaltatro.common.R.string.kg_runmode_result_song_total_tips_only_one1), songName);
            textDetail = String.format(getResources().getString(com.zaltatro.common.R.string.kg_runmode_result_song_total_tips_only_one2), distanceText);
        } else {
            text = String.format(getResources().getString(com.zaltatro.common.R.string.kg_runmode_result_song_total_tips1), songName);
            textDetail = String.format(getResources().getString(com.zaltatro.common.R.string.kg_runmode_result_song_total_tips2), total, distanceText);
        }

        // Measured at songNameTextSize, so setupLayout must have run; the views themselves have
        // not laid out yet.
        final int widthOne = measureTextWidth(getContext(), text, (int) songNameTextSize);
        final int widthTwo = measureTextWidth(getContext(), textDetail, (int) songNameTextSize);
        songTotalView.setText(text);
        songTotalDetailView.setText(textDetail);

        // Posted so the container width is known. Widths 400 and 300 in a 600 px container give
        // 700 >= 600: both views stay, the first padded right by 300 and sized to its own text
        // plus 300. In an 800 px container the detail view is hidden and one combined string
        // replaces the first text.
        songTotalView.post(new Runnable() {
            @Override
            public void run() {
                int containerWidth = songContainer.getWidth();
                final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) songTotalView.getLayoutParams();
                if (widthOne + widthTwo >= containerWidth) {
                    songTotalView.setPadding(0, 0, widthTwo, 0);
                    // Prefers the text held by the view's Layout when one exists, else the view's
                    // own text.
                    String rawText = songTotalView.getLayout() != null ? songTotalView.getLayout().getText().toString() : songTotalView.getText().toString();
                    layoutParams.width = measureTextWidth(getContext(), rawText, (int) songNameTextSize) + widthTwo;
                    songTotalView.setLayoutParams(layoutParams);
                    songTotalDetailView.setVisibility(VISIBLE);
                } else {
                    songTotalDetailView.setVisibility(GONE);
                    if (total != 1) {
                        songTotalView.setText(String.format(getResources().getString(com.zaltatro.common.R.string.kg_runmode_result_song_total_tips_all), songName, total, distanceText));
                    } else {
                        songTotalView.setText(String.format(getResources().getString(com.zaltatro.common.R.string.kg_runmode_result_song_total_tips_only_one_all), songName, distanceText));
                    }
                }
            }
        });

        return this;
    }

    public RunShareCutViewGroup setBackgroundImage(final Bitmap bitmap) {
        return this;
    }

    public RunShareCutViewGroup setShareImage(Bitmap bitmap) {
        shareImageView.setImageBitmap(bitmap);
        return this;
    }

    /**
     * A null bitmap clears and hides the cover, a non-null one shows it; visibility is set only
     * when it actually changes.
     */
    public RunShareCutViewGroup setCoverImage(Bitmap bitmap) {
        if (bitmap != null) {
            coverImageView.setImageBitmap(bitmap);
            if (coverImageView.getVisibility() != VISIBLE) {
                coverImageView.setVisibility(VISIBLE);
            }
        } else {
            coverImageView.setImageBitmap(null);
            if (coverImageView.getVisibility() != GONE) {
                coverImageView.setVisibility(GONE);
            }
        }
        return this;
    }

    /**
     * A throwaway TextView supplies a default Paint, and setting its size in pixels updates that
     * same Paint, so measureText returns pixels; callers truncate the float size to int.
     */
    private int measureTextWidth(Context context, String text, int textSize) {
        TextView textView = new TextView(context);
        Paint paint = textView.getPaint();
        if (KGLog.DEBUG) {
            KGLog.d("zhpu_size", " " + textSize);
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        return (int) paint.measureText(text);
    }

    /**
     * 根据布局类型设置各文字的字号
     *
     * @param showTrack true 为带二维码的布局
     */
    private void setTextSize(boolean showTrack) {
        // Each view takes a larger dimension for the QR variant and a smaller one otherwise.
        setTextViewSize(distanceView, getResources().getDimension(showTrack ? com.zaltatro.common.R.dimen.runmode_result_distance_tv_size : com.zaltatro.common.R.dimen.runmode_share_distance_small));
        setTextViewSize(dataView, getResources().getDimension(showTrack ? com.zaltatro.common.R.dimen.runmode_result_distance_data_size : com.zaltatro.common.R.dimen.runmode_share_date_small));

        setTextViewSize(rateView, getResources().getDimension(showTrack ? com.zaltatro.common.R.dimen.runmode_result_record_tv_size : com.zaltatro.common.R.dimen.runmode_share_rate_small));
        setTextViewSize(titleView, getResources().getDimension(showTrack ? com.zaltatro.common.R.dimen.runmode_result_record_tv_size : com.zaltatro.common.R.dimen.runmode_share_rate_small));
        // speedView, runSpeedLabelView and songTotalDetailView test !showTrack with the operands
        // swapped, which yields the same mapping as the other lines.
        setTextViewSize(speedView, getResources().getDimension(!showTrack ? com.zaltatro.common.R.dimen.runmode_share_rate_small : com.zaltatro.common.R.dimen.runmode_result_record_tv_size));

        setTextViewSize(labelLeftView, getResources().getDimension(showTrack ? R.dimen.el : com.zaltatro.common.R.dimen.runmode_share_label_small));
        setTextViewSize(labelRightView, getResources().getDimension(showTrack ? R.dimen.el : com.zaltatro.common.R.dimen.runmode_share_label_small));
        setTextViewSize(runSpeedLabelView, getResources().getDimension(!showTrack ? com.zaltatro.common.R.dimen.runmode_share_label_small : R.dimen.el));

        setTextViewSize(songTotalView, getResources().getDimension(showTrack ? com.zaltatro.common.R.dimen.runmode_share_songname_big : com.zaltatro.common.R.dimen.runmode_share_songname_small));
        setTextViewSize(songTotalDetailView, getResources().getDimension(!showTrack ? com.zaltatro.common.R.dimen.runmode_share_songname_small : com.zaltatro.common.R.dimen.runmode_share_songname_big));
    }

    /**
     * getDimension already returns pixels, so the size is applied in pixel units to avoid scaling
     * it a second time.
     */
    private void setTextViewSize(TextView view, float size) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
