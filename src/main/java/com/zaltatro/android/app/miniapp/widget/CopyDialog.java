package com.zaltatro.android.app.miniapp.widget;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.common.dialog8.PopDialog;

/**
 * Asks before a mini-app copies songs or a play queue into the app: a message for the kind of
 * copy ("copy" a list, "song" single songs), a "don't ask for 7 days" box and the two buttons.
 */
public class CopyDialog extends PopDialog {

    private TextView messageView;
    private CheckBox checkBox;

    public CopyDialog(Context context) {
        super(context);
    }

    @Override
    protected View makeBodyView() {
        LinearLayout body = new LinearLayout(getContext());
        body.setOrientation(LinearLayout.VERTICAL);
        messageView = new TextView(getContext());
        checkBox = new CheckBox(getContext());
        body.addView(messageView);
        body.addView(checkBox);
        return body;
    }

    public void setupMessage(String type) {
        messageView.setText("song".equals(type) ? "小程序想把歌曲添加到你的播放列表" : "小程序想复制播放列表到你的音乐");
    }

    public void setupCheckBox(String type) {
        checkBox.setText("7天内不再提示");
        checkBox.setChecked(false);
    }

    public void setupButtons(String type) {
        setNegativeHint("取消");
        setPositiveHint("song".equals(type) ? "添加" : "复制");
    }

    public void setCheckBoxVisible(boolean visible) {
        checkBox.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public boolean isChecked() {
        return checkBox.getVisibility() == View.VISIBLE && checkBox.isChecked();
    }
}
