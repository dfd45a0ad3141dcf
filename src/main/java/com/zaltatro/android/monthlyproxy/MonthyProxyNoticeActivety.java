package com.zaltatro.android.monthlyproxy;

import android.os.Bundle;
import android.widget.TextView;

import com.zaltatro.android.app.swipeback.KGSwipeBackActivity;

/** The package's notice: what the free data covers and what it does not. */
public class MonthyProxyNoticeActivety extends KGSwipeBackActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setPadding(40, 40, 40, 40);
        text.setText("服务须知：免流量服务只含在本应用中听歌、下载歌曲的流量；视频、广告和其他应用的流量照常计费。");
        setContentView(text);
    }
}
