/*
 * Builds a VIP renewal prompt entirely in the constructor. It sets the cover and style, writes a
 * title that depends on the sign of remainTime, hides the subtitle and wires a single renew
 * button.
 */
package com.zaltatro.framework.musicfees.ui.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import com.zaltatro.android.app.LoginHelper;
import com.zaltatro.android.child.R;
import com.zaltatro.common.datacollect.DataCollector;

import java.util.Locale;

/**
 * VIP续费弹窗
 */
public class VipRenewDialog extends VipPromptDialog {

    public VipRenewDialog(Context context, int remainTime) {
        super(context, R.style.jn);
        showExpiryMessage(remainTime);
    }

    private void showExpiryMessage(int remainTime) {
        coverView.setImageResource(com.zaltatro.common.R.drawable.bg_vip_top);
        applyVipStyle(getDialogView(), false);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        // remainTime counts days. A positive value reports the days left, while zero or a negative
        // value is negated, so -3 reports the service lost 3 days ago and 0 reports 0 days.
        if (remainTime > 0) {
            titleView.setText(String.format(Locale.CHINA, "尊贵的乐童儿歌VIP用户，\n你的专属会员服务将在%d天后结束，\n赶快去续费会员吧！", remainTime));
        } else {
            titleView.setText(String.format(Locale.CHINA, "尊贵的乐童儿歌VIP用户，\n你已经失去专属会员服务%d天了，\n赶快去续费会员吧！", -remainTime));
        }
        subtitleView.setVisibility(View.GONE);
        setActionButton("去续费", new View.OnClickListener() {
            // The button opens VIP recharge without dismissing this dialog.
            public void handleClick(View v) {
                LoginHelper.startVipRecharge(getContext());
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
    }
}
