/*
 * Turns the VIP prompt into a gift offer with two forms, chosen once in initViews. The
 * invite-friends form appears when the user is logged in and VIP_GIFT_SWITCH is 1; the claim form
 * appears otherwise. The gift duration in the title comes from a JSON config string, falling back
 * to a default when parsing fails or the key is missing. Showing the dialog also stores a setting
 * flag recording that it was shown.
 */
package com.zaltatro.framework.musicfees.ui.dialog;

import android.content.Context;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;

import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.config.AppApiKeys;
import com.zaltatro.android.app.minigame.home.MiniGameEvent;
import com.zaltatro.android.child.ChildTaskManager;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.common.config.ConfigKeys;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.config.ConfigStore;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.UserEnvironment;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.statistics.trace.StatisticsManager;
import com.zaltatro.common.statistics.trace.event.StatEvent;
import com.zaltatro.common.statistics.trace.event.StatKeys;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: VIP礼弹框
 */
public class VipGiftDialog extends VipPromptDialog {

    public VipGiftDialog(Context context) {
        super(context, R.style.jn);
    }

    /**
     * Runs from VipPromptDialog's constructor. super.initViews binds the views and calls
     * onContentReady, so the cover chosen below replaces the one onContentReady set.
     */
    @Override
    protected void initViews() {
        super.initViews();

        boolean canInvite = ConfigManager.getInstance().getInt(ConfigKeys.VipKeys.VIP_GIFT_SWITCH, 0) == 1;
        final boolean isInviteFriend = UserEnvironment.isLogin() && canInvite;
        String giftConfig = ConfigStore.getInstance().getString(AppApiKeys.GIFT_VIP_CONFIG);
        String giftDuration = "3个月";
        try {
            // Malformed JSON throws JSONException and keeps the default duration; a missing key
            // gives the same default through optString.
            JSONObject jsonObject = new JSONObject(giftConfig);
            String duration = jsonObject.optString("gift_vip_duration", "3个月");
            giftDuration = duration;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (isInviteFriend) {
            StatisticsManager.log(new StatEvent(StatKeys.GIFT_VIP_INVITE_SHOW));
            coverView.setImageResource(com.zaltatro.common.R.drawable.vip_invite_top_bg);
            // Html.fromHtml shows only the duration in the tag's colour; the rest of the title
            // keeps the view's colour.
            titleView.setText(Html.fromHtml("邀请好友送<font color='#F4820E'>" + giftDuration + "</font>儿歌VIP"));
        } else {
            coverView.setImageResource(com.zaltatro.common.R.drawable.new_vip_gift_top_bg);
            titleView.setText(Html.fromHtml("送你<font color='#F4820E'>" + giftDuration + "</font>儿歌VIP!"));
        }
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        subtitleView.setText("海量儿歌免费下载");
        // The listener captures the final isInviteFriend decided above, so a later login does not
        // change what the button does.
        setActionButton(isInviteFriend ? "立即参与" : "点击领取", new View.OnClickListener() {
            public void handleClick(View v) {
                if (isInviteFriend) {
                    StatisticsManager.log(new StatEvent(StatKeys.GIFT_VIP_INVITE_CLICK).addParam("svar1", "立即参与"));
                    NavigationUtils.openMainPage();
                } else {

                    KGSystemUtil.startLoginFragment(getContext(), "新用户领会员页", true);
                    // The gift check is not run here. It is handed over as a runnable inside a
                    // MiniGameEvent posted on the default EventBus.
                    EventBus.getDefault().post(new MiniGameEvent(new Runnable() {
                        @Override
                        public void run() {
                            ChildTaskManager.getInstance().checkNewUserGift();
                        }
                    }));
                }
                // Both branches close the dialog after acting.
                dismiss();
            }

            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().recordClick(v);
                } catch (Throwable t) {
                }
                handleClick(v);
            }
        });
    }

    @Override
    protected void onContentReady() {
        coverView.setImageResource(com.zaltatro.common.R.drawable.new_vip_gift_top_bg);
    }

    public void showGiftDialog() {
        super.show();
        // The flag is written only after the dialog is shown. super.show() avoids recursing into
        // the show() override below.
        SettingsManager.getInstance().putBoolean("show_vip_gift_dialog", true);
    }

    @Override
    public void show() {
        showGiftDialog();
        try {
            DataCollector.getInstance().recordDialogShow(this);
        } catch (Throwable t) {
        }
    }
}
