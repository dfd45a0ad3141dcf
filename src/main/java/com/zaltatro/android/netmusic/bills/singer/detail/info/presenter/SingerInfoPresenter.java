package com.zaltatro.android.netmusic.bills.singer.detail.info.presenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.android.netmusic.bills.SingerDetailFragment;
import com.zaltatro.common.userCenter.GuestUserInfoEntity;
import com.zaltatro.framework.netmusic.bills.entity.SingerInfo;

/**
 * The singer page's header: the singer's name and introduction over the header image, and the name in
 * the title bar once the header is scrolled away.
 */
public class SingerInfoPresenter {
    private final SingerDetailFragment fragment;
    private SingerInfo singerInfo;
    private long singerUserId;
    private GuestUserInfoEntity guestUserInfo;
    private boolean titleInfoVisible;
    private boolean collapsed;
    private boolean loggedIn;

    public SingerInfoPresenter(SingerDetailFragment fragment) {
        this.fragment = fragment;
    }

    public void setSingerInfo(SingerInfo info, long userId) {
        this.singerInfo = info;
        this.singerUserId = userId;
    }

    public void setGuestUserInfo(GuestUserInfoEntity info) {
        this.guestUserInfo = info;
        bindData();
    }

    /** Shows the singer's name and introduction in the header, then sizes the header to them. */
    public void bindData() {
        if (singerInfo == null || fragment.getView() == null) {
            return;
        }
        TextView name = (TextView) fragment.findViewById(com.zaltatro.android.child.R.id.singer_header_name);
        TextView intro = (TextView) fragment.findViewById(com.zaltatro.android.child.R.id.singer_header_intro);
        if (name != null) {
            name.setText(singerInfo.singerName);
        }
        if (intro != null) {
            intro.setText(singerInfo.description);
            intro.setVisibility(TextUtils.isEmpty(singerInfo.description) ? View.GONE : View.VISIBLE);
        }
        fragment.updateHeaderHeight();
    }

    /** The title bar shows the singer's name only while the header is scrolled away. */
    public void setTitleInfoVisible(boolean visible) {
        if (titleInfoVisible == visible || fragment.getTitleDelegate() == null) {
            return;
        }
        titleInfoVisible = visible;
        fragment.getTitleDelegate().setTitle(visible && singerInfo != null ? singerInfo.singerName : "");
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    /** Height the introduction adds under the header's base height. */
    public int getExtraHeight() {
        TextView intro = fragment.getView() == null ? null
                : (TextView) fragment.findViewById(com.zaltatro.android.child.R.id.singer_header_intro);
        return intro == null || intro.getVisibility() != View.VISIBLE ? 0 : intro.getLineHeight() * Math.min(2, intro.getLineCount());
    }

    public void onUserLogin() {
        loggedIn = true;
    }

    public void onUserLogout() {
        loggedIn = false;
    }

    public void onSkinChanged() {
        bindData();
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onFragmentResume() {
    }

    public void onFragmentPause() {
    }

    public void onDestroyView() {
        guestUserInfo = null;
    }
}
