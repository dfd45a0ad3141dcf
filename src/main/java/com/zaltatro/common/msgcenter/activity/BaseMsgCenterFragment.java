package com.zaltatro.common.msgcenter.activity;

import com.zaltatro.android.common.delegate.DelegateFragment;

/** A page of the message centre: a message list page with the app's title bar. */
public class BaseMsgCenterFragment extends DelegateFragment {
}
