/*
 * Fills the player's info overlay from an OpusInfo: the title with an icon, the avatar, the
 * nickname, the eye-protection button, and the share and info panels. The constructor calls
 * bindViews, which finds the views and creates the follow, share and stats delegates. bind then
 * passes each new opus to all three delegates and into the views. Clicks on the eye-protection
 * button, the avatar and the nickname all arrive through onClick, which tracks the click and
 * dispatches on the view in onViewClicked.
 */
package com.zaltatro.android.app.video.player.delegate;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.video.category.CategoryNavigator;
import com.zaltatro.android.app.video.player.delegate.share.VideoShareDelegate;
import com.zaltatro.android.child.R;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.fanxing.core.common.utils.FxToastHelper;
import com.zaltatro.fanxing.entity.OpusInfo;
import com.zaltatro.ktv.android.common.widget.DrawableSpan;

import de.greenrobot.event.EventBus;

public class VideoInfoDelegate implements View.OnClickListener {

    private final View rootView;

    protected TextView titleView;
    protected ImageView avatarView;
    protected TextView nickNameView;
    protected ImageView followButton;
    protected ImageView followAnimView;
    protected ImageView eyeProtectButton;
    protected View infoPanel;
    protected View sharePanelView;

    private FollowDelegate followDelegate;
    private VideoShareDelegate shareDelegate;
    private StatsDelegate statsDelegate;

    /**
     * Set by bind and read by the avatar and nickname clicks; it is null until the first bind, and
     * those clicks then skip navigation.
     */
    private OpusInfo opusInfo;

    public VideoInfoDelegate(View rootView) {
        this.rootView = rootView;
        // bindViews can be overridden and runs here, during construction, so an override runs
        // before the subclass's own field initializers.
        bindViews(rootView);
    }

    /**
     * eyeProtectButton, avatarView, titleView, sharePanelView and infoPanel are later used without
     * null checks, so the layout must contain those ids; only nickNameView may be absent.
     */
    public void bindViews(View rootView) {
        eyeProtectButton = (ImageView) rootView.findViewById(R.id.j9o);
        eyeProtectButton.setOnClickListener(this);

        infoPanel = rootView.findViewById(R.id.j9k);

        avatarView = (ImageView) rootView.findViewById(R.id.j9f);
        avatarView.setOnClickListener(this);

        followButton = (ImageView) rootView.findViewById(R.id.j9h);
        followAnimView = (ImageView) rootView.findViewById(R.id.j9j);
        // The follow delegate sets its own click listener on the follow button, so follow taps
        // never reach this class's onClick.
        followDelegate = new FollowDelegate(followButton, followAnimView);

        titleView = (TextView) rootView.findViewById(R.id.j9i);
        nickNameView = (TextView) rootView.findViewById(R.id.j9g);
        if (nickNameView != null) {
            nickNameView.setOnClickListener(this);
        }

        sharePanelView = rootView.findViewById(R.id.j9p);
        shareDelegate = new VideoShareDelegate(sharePanelView);


        ImageView fbIconView = (ImageView) rootView.findViewById(R.id.j9m);
        ImageView fbCountIconView = (ImageView) rootView.findViewById(R.id.j9r);
        TextView fbCountView = (TextView) rootView.findViewById(R.id.j9n);
        statsDelegate = new StatsDelegate(fbIconView, fbCountIconView, fbCountView);

    }

    /**
     * The background is a fixed green while eye protection is on, and the shared fx_black_50 color
     * otherwise.
     */
    private void updateEyeProtectIcon() {
        if (SettingsManager.getInstance().isEyeProtectionEnabled()) {
            eyeProtectButton.setBackgroundColor(
                    Color.parseColor("#FF65D170"));
        } else {
            eyeProtectButton.setBackgroundColor(
                    eyeProtectButton.getContext().getResources().getColor(
                            com.zaltatro.common.R.color.fx_black_50
                    ));
        }
    }


    /**
     * Precondition: opusInfo must not be null, because check_status, img and the title are read
     * from it directly.
     */
    public void bind(OpusInfo opusInfo) {
        this.opusInfo = opusInfo;

        updateEyeProtectIcon();
        followDelegate.bindOpusInfo(opusInfo);
        statsDelegate.bindOpusInfo(opusInfo);
        shareDelegate.bindOpusInfo(opusInfo);

        // Only an opus with check_status 1 keeps its share and info panels. Any other opus hides
        // them.
        if (opusInfo.check_status != 1) {
            sharePanelView.setVisibility(View.INVISIBLE);
            infoPanel.setVisibility(View.INVISIBLE);
        } else {
            sharePanelView.setVisibility(View.VISIBLE);
            infoPanel.setVisibility(View.VISIBLE);
        }

        Glide.with(avatarView.getContext())
                .load(opusInfo.img)
                .placeholder(com.zaltatro.common.R.drawable.kg_coolchild_default_user_head)
                .into(avatarView);

        if (TextUtils.isEmpty(opusInfo.getTitle())) {
            titleView.setVisibility(View.INVISIBLE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            // the first character is replaced by the title icon
            SpannableStringBuilder span = new SpannableStringBuilder("  " + opusInfo.getTitle());
            Drawable d = rootView.getContext().getResources().getDrawable(R.drawable.dlj);
            // A newly loaded drawable has empty bounds; this gives it its natural size so the span
            // has something to draw.
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            span.setSpan(new DrawableSpan(d), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            titleView.setText(span);
        }

        // An empty nickname clears the previous text.
        if (!TextUtils.isEmpty(opusInfo.nick_name)) {
            if (nickNameView != null) {
                nickNameView.setText(opusInfo.nick_name);
            }
        } else if (nickNameView != null) {
            nickNameView.setText("");
        }
    }

    public void onViewClicked(View v) {
        if (v == eyeProtectButton) {
            // preState is the setting before the toggle. The toast appears only when turning
            // protection on, and svar2 records the new state: preState true sends 关 (off).
            boolean preState = SettingsManager.getInstance().isEyeProtectionEnabled();

            SettingsManager.getInstance().setEyeProtectionEnabled(
                    !preState
            );

            if (!preState) {
                FxToastHelper.showToast(v.getContext(), "护眼模式已开启");
            }

            StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.PLAYER_CLICK)
                    .addParam("svar1", "护眼")
                    .addParam("svar2", preState ? "关" : "开")
            );

            EventBus.getDefault().post(new PlayerDelegateEvent());

        } else if (v == avatarView || v == nickNameView) {
            // Navigation needs a bound opus with a nonzero kugou_id. The source tag is built from
            // the opus id, so id 42 gives /(42)播放页.
            if (opusInfo != null && opusInfo.kugou_id != 0) {
                CategoryNavigator.openGuestMine(
                        v.getContext(),
                        opusInfo.kugou_id,
                        "/(" + opusInfo.id + ")播放页"
                );
            }

            // The stat is reported even when navigation was skipped.
            StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.PLAYER_CLICK)
                    .addParam("svar1", "头像"));
        }
    }

    @Override
    public void onClick(View v) {
        // Tracking failures are swallowed, so onViewClicked runs after every click.
        try {
            DataCollector.getInstance().trackClick(v);
        } catch (Throwable e) {
        }
        onViewClicked(v);
    }
}
