package com.zaltatro.android.aiRead.player;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.android.aiRead.AIReadOpusDetaillFragment;
import com.zaltatro.android.aiRead.playmgr.KGAIOpusData;
import com.zaltatro.android.child.R;

/** An opus page's text: the opus's words in the text panel, which the menu's text item opens. */
public class AIReadTxtController {
    private final AIReadOpusDetaillFragment fragment;
    private TextView contentView;
    private KGAIOpusData data;
    private boolean userVisible;

    public AIReadTxtController(AIReadOpusDetaillFragment fragment) {
        this.fragment = fragment;
    }

    public void bindView(View view) {
        contentView = (TextView) view.findViewById(R.id.gby);
    }

    public void setData(KGAIOpusData data, boolean checkPlayer) {
        this.data = data;
    }

    public void prepare(KGAIOpusData data) {
        this.data = data;
        if (contentView != null && data != null) {
            contentView.setText(data.getContent());
        }
    }

    public void setUserVisible(boolean visible) {
        userVisible = visible;
    }

    /** The menu's text item: opens the text panel when the opus has words and the page is seen. */
    public void onMenuItemClick() {
        if (data != null && !TextUtils.isEmpty(data.getContent()) && fragment.getView() != null) {
            fragment.showContent(true);
        }
    }

    public void release() {
        contentView = null;
    }
}
