package com.zaltatro.android.userCenter;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Picks the friend a game or mini-app is shared to (its extras: shareType, shareGameInfo). No friend list is
 * served here, so the page says so; back returns unshared (RESULT_CANCELED).
 */
public class ShareFriendListActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView empty = new TextView(this);
        empty.setPadding(40, 40, 40, 40);
        empty.setText("暂无好友");
        setContentView(empty);
        setResult(RESULT_CANCELED);
    }
}
