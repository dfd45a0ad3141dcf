/*
 * A VIP dialog telling the user how many days remain before membership ends, or how many days it
 * has been over, with a button that opens the VIP page. All binding happens in the constructor
 * after BaseVipDialog has set up its views.
 */
package com.zaltatro.framework.musicfees.ui.dialog;

import android.content.Context;
import android.view.View;

import com.zaltatro.android.app.AppNavigator;
import com.zaltatro.android.child.R;
import com.zaltatro.common.datacollect.DataCollector;

import java.util.Locale;

public class VipExpiryDialog extends BaseVipDialog {
    public VipExpiryDialog(Context context, int daysRemaining) {
        super(context, R.style.jo);
        bindExpiry(daysRemaining);
    }

    private void bindExpiry(int daysRemaining) {
        // The top image and the fallback labels get the standard, non-black-gold VIP styling.
        imageView.setImageResource(com.zaltatro.common.R.drawable.bg_vip_top);
        BaseVipDialog.applyVipStyle(getContentView(), false);
        // Unit 1 is dip, so the title is 15dp.
        titleText.setTextSize(1, 15.0f);
        // A positive count fills the message about days left. Zero or a negative count fills the
        // message about days since expiry with the negated value, so -3 shows 3 and 0 shows 0.
        if (daysRemaining > 0) {
            titleText.setText(String.format(Locale.CHINA, "尊贵的小鹿童谣VIP用户，\n你的专属会员服务将在%d天后结束，\n赶快去续费会员吧！", daysRemaining));
        } else {
            titleText.setText(String.format(Locale.CHINA, "尊贵的小鹿童谣VIP用户，\n你已经失去专属会员服务%d天了，\n赶快去续费会员吧！", -daysRemaining));
        }
        // 8 is View.GONE, which leaves the title as the only message.
        subtitleText.setVisibility(8);
        // The action button logs the tap and then opens the VIP page.
        setActionButton("去续费", new android.view.View.OnClickListener() {
            public void handleClick(View view) {
                AppNavigator.openVip(VipExpiryDialog.this.getContext());
            }

            @Override
            public void onClick(View V) {
                try {
                    DataCollector.getInstance().trackClick(V);
                } catch (Throwable t) {}
                handleClick(V);
            }
        });
    }
}
