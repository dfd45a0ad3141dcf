package com.zaltatro.android.msgcenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;

/**
 * The page that asks the user to follow the app's WeChat account (to get its messages there);
 * "key_wechat_source_page" names the page that opened it. WeChat is not part of this app: the
 * page tells how to follow the account in WeChat.
 */
public class SubscribeWeChatAccountFragment extends DelegateFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.subscribe_wechat_account, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        enableTitleDelegate();
        initDelegates();
        getTitleDelegate().setTitle((CharSequence) "关注微信公众号");
        String source = getArguments() == null ? null : getArguments().getString("key_wechat_source_page");
        ((TextView) view.findViewById(R.id.subscribe_wechat_text)).setText(
                "在微信中搜索公众号并关注，即可在微信收到消息提醒" + (source == null ? "" : "（来自" + source + "）"));
    }
}
