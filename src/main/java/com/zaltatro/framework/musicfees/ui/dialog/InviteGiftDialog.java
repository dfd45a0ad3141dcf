/*
 * Fills the shared VIP prompt dialog with one of three layouts for the invite-gift campaign: an
 * invite prompt, a notice that the gift cannot be claimed, or a claim-success result.
 * showInviteResult picks the layout from the free flag and a config switch, reads the gift
 * duration text from online config JSON, and then sets title, subtitle, cover image and buttons on
 * views the parent dialog provides. Every button's onClick reports the click to DataCollector and
 * ignores any failure there before running its handleClick. Each handleClick dismisses the dialog,
 * and every button except 知道了 also opens the invite page or the VIP center.
 */
package com.zaltatro.framework.musicfees.ui.dialog;

import android.content.Context;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.config.AppApiKeys;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.helper.ChildDialogHelper;
import com.zaltatro.common.config.AppConfig;
import com.zaltatro.common.config.ConfigKeys;
import com.zaltatro.common.config.OnlineConfig;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.statistics.trace.StatisticsManager;
import com.zaltatro.common.statistics.trace.event.StatEvent;
import com.zaltatro.common.statistics.trace.event.StatKeys;
import com.zaltatro.common.utils.BackgroundBuilder;
import com.zaltatro.common.utils.DeviceInfoUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邀请好友送VIP及领取结果弹窗
 */
public class InviteGiftDialog extends VipPromptDialog {

    public InviteGiftDialog(Context context) {
        super(context, R.style.jn);
    }

    /**
     * Sets the success cover image; the invite layout in showInviteResult sets its own covers,
     * while the other two layouts leave this one in place.
     */
    @Override
    protected void onContentReady() {
        coverView.setImageResource(com.zaltatro.common.R.drawable.vip_gift_result_top_bg);
    }

    /**
     * 显示弹窗内容
     *
     * @param free     true:领取成功  false:无法领取
     * @param newUser  true:新用户  false:老用户
     */
    public void showInviteResult(boolean free, boolean newUser) {
        // The switch defaults to 0, so the invite layout stays off unless the config holds exactly
        // 1.
        boolean inviteViewEnable = (AppConfig.getInstance().getInt(ConfigKeys.Switches.INVITE_GIFT_ENABLED, 0) == 1);
        // Example: free=false with the switch at 1 gives the invite layout; free=false with the
        // switch at 0 gives the cannot-claim layout; free=true always gives the success layout,
        // whatever the switch says.
        boolean newGift = !free && inviteViewEnable;
        // Both strings read the same key with the same default, and the default stays in use when
        // the config is not valid JSON or lacks the key.
        String durationStr = "3个月";
        String gift_vip_duration = "3个月";
        try {
            JSONObject jsonObject = new JSONObject(OnlineConfig.getInstance().getString(AppApiKeys.INVITE_GIFT_CONFIG));
            durationStr = jsonObject.optString("gift_vip_duration", "3个月");
            gift_vip_duration = jsonObject.optString("gift_vip_duration", "3个月");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (newGift) {  //邀请好友弹窗
            StatisticsManager.post(new StatEvent(StatKeys.INVITE_DIALOG_SHOW));
            subtitleView.setVisibility(View.VISIBLE);
            // newUser only matters in the invite layout: new users get the highlighted title,
            // while existing users get a hidden title and the separate tip view ezp instead.
            if (newUser) {    //邀请
                titleView.setVisibility(View.VISIBLE);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                titleView.setText(Html.fromHtml("邀请好友送<font color='#F4820E'>" + durationStr + "</font>儿歌VIP"));
                subtitleView.setText("海量儿歌免费下载");
                coverView.setImageResource(com.zaltatro.common.R.drawable.vip_invite_top_bg);
            } else {     //老用户
                titleView.setVisibility(View.GONE);
                subtitleView.setText("你是老用户了哟");
                TextView inviteTip = (TextView) findViewById(R.id.ezp);
                inviteTip.setVisibility(View.VISIBLE);
                inviteTip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                inviteTip.setTextColor(context.getResources().getColor(R.color.ch));
                inviteTip.setText(Html.fromHtml("可邀请好友送<font color='#F4820E'>" + durationStr + "</font>儿歌VIP"));
                coverView.setImageResource(com.zaltatro.common.R.drawable.vip_gift_result_top_old);
            }
            setActionButton("立即参与", new View.OnClickListener() {
                public void handleClick(View v) {
                    StatisticsManager.post(new StatEvent(StatKeys.INVITE_DIALOG_CLICK).put("svar1", "立即参与"));
                    // The progress dialog is shown only when the dialog was built from a
                    // MediaActivity; for any other context the handler goes straight to the invite
                    // page.
                    if (context instanceof MediaActivity) {
                        ((MediaActivity) context).showProgressDefaultDialog();
                    }
                    NavigationUtils.goToInvitePage();
                    InviteGiftDialog.this.dismiss();
                }

                @Override
                public void onClick(View v) {
                    // 点击埋点失败不影响点击处理
                    try {
                        DataCollector.getInstance().trackClick(v);
                    } catch (Throwable e) {
                    }
                    handleClick(v);
                }
            });
        } else {
            titleView.setVisibility(View.VISIBLE);
            // The top padding is 0 on success, and 10dp converted to pixels on the cannot-claim
            // layout.
            titleView.setPadding(0, free ? 0 : DeviceInfoUtil.dip2px(10.0F), 0, 0);
            subtitleView.setVisibility(View.VISIBLE);
            // On success, Html.fromHtml colours only the duration text; the failure texts are
            // plain strings.
            titleView.setText(free ? Html.fromHtml("<font color='#F4820E'>" + gift_vip_duration + "</font>儿歌VIP领取成功") : "您无法领取该奖励");
            subtitleView.setText(free ? Html.fromHtml("新用户仅限领取 1 次<br>会员服务5分钟内到账") : "很遗憾，该福利仅限新用户领取哦");
            if (!free) {
                // The failure layout repaints the content area as a white box with radius 15 and
                // hides the kg_overdue_title view before it replaces the action button.
                BackgroundBuilder.get().radius(15).color(0xFFFFffff).applyTo(findViewById(com.zaltatro.common.R.id.dialog_content));
                findViewById(com.zaltatro.common.R.id.kg_overdue_title).setVisibility(View.GONE);
                setActionButton("去会员中心查看", new View.OnClickListener() {
                    public void handleClick(View v) {
                        // This handler dismisses the dialog before it opens the VIP center, and it
                        // posts no statistics event.
                        dismiss();
                        NavigationUtils.startVipCenter(getContext(), 6, 4);
                    }

                    @Override
                    public void onClick(View v) {
                        // A failing click report is swallowed, so the navigation below still runs.
                        try {
                            DataCollector.getInstance().trackClick(v);
                        } catch (Throwable e) {
                        }
                        handleClick(v);
                    }
                });
            } else {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                // Hides view ezq and shows view ezr before the two buttons ci7 and czi are
                // labelled and wired.
                findViewById(R.id.ezq).setVisibility(View.GONE);
                findViewById(R.id.ezr).setVisibility(View.VISIBLE);
                Button knowBtn = (Button) findViewById(R.id.ci7);
                knowBtn.setText("知道了");
                // Both success buttons post GIFT_RESULT_CLICK with their own label as svar1,
                // dismiss, and then call ChildDialogHelper.onGiftResultClosed; only the doubling
                // button also opens the invite page.
                knowBtn.setOnClickListener(new View.OnClickListener() {
                    public void handleClick(View v) {
                        StatisticsManager.post(new StatEvent(StatKeys.GIFT_RESULT_CLICK).put("svar1", "知道了"));
                        dismiss();
                        ChildDialogHelper.onGiftResultClosed();
                    }

                    @Override
                    public void onClick(View v) {
                        try {
                            DataCollector.getInstance().trackClick(v);
                        } catch (Throwable e) {
                        }
                        handleClick(v);
                    }
                });
                Button doubleBtn = (Button) findViewById(R.id.czi);
                doubleBtn.setText("我要翻倍");
                doubleBtn.setOnClickListener(new View.OnClickListener() {
                    public void handleClick(View v) {
                        StatisticsManager.post(new StatEvent(StatKeys.GIFT_RESULT_CLICK).put("svar1", "我要翻倍"));
                        // Navigation runs before dismiss, the same order as the invite layout's
                        // button.
                        NavigationUtils.goToInvitePage();
                        dismiss();
                        ChildDialogHelper.onGiftResultClosed();
                    }

                    @Override
                    public void onClick(View v) {
                        try {
                            DataCollector.getInstance().trackClick(v);
                        } catch (Throwable e) {
                        }
                        handleClick(v);
                    }
                });
            }
        }
    }
}
