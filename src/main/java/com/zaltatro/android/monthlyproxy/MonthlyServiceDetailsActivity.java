package com.zaltatro.android.monthlyproxy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.android.app.swipeback.KGSwipeBackActivity;
import com.zaltatro.common.broadcast.BroadcastHelper;

/**
 * The package's details; with "unsub" the user may end it: the reasons page's answer goes back to
 * the package page as an "unicom_cancel_unsub" broadcast.
 */
public class MonthlyServiceDetailsActivity extends KGSwipeBackActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(40, 40, 40, 40);
        TextView text = new TextView(this);
        text.setText("免流量畅听包：按月计费，开通后当月生效；退订后本月内仍可使用，下月起不再计费。");
        root.addView(text);
        if (getIntent().getBooleanExtra("unsub", false)) {
            Button unsub = new Button(this);
            unsub.setText("退订");
            unsub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(new Intent(MonthlyServiceDetailsActivity.this, MonthlyProxyUnsubReasonActivity.class), 1);
                }
            });
            root.addView(unsub);
        }
        setContentView(root);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            BroadcastHelper.sendBroadcast(new Intent("unicom_cancel_unsub").putExtras(data).putExtra("unsub_cancel", true));
            finish();
        }
    }
}
