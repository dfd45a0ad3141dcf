package com.zaltatro.android.userCenter.newest.control;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.userCenter.newest.CommentHost;
import com.zaltatro.android.userCenter.newest.entity.UserCenterBgEntity;
import com.zaltatro.android.userCenter.newest.event.UserCenterBgEvent;
import com.zaltatro.android.userCenter.photo.protocol.PhotoProtocol;
import com.zaltatro.common.environment.UserEnvironment;
import com.zaltatro.common.pref.SettingPrefs;
import com.zaltatro.common.useraccount.AccountUtils;

import de.greenrobot.event.EventBus;

/**
 * Sets a chosen picture as the user centre's background for its preview page (view). A user who
 * is not signed in is sent to sign in while the page's loading shows (the page submits again after
 * the sign-in); a VIP background needs a VIP user (error 20018 otherwise).
 */
public class BgPresenter {

    static final int ERROR_VIP_ONLY = 20018;

    private final CommentHost view;
    private final DelegateFragment fragment;

    public BgPresenter(CommentHost view, DelegateFragment fragment) {
        this.view = view;
        this.fragment = fragment;
    }

    /** fromPreview: the picture was chosen outside the user centre; bgId 0 for a picture of the user's own. */
    public void a(String picName, String picPath, boolean fromPreview, int bgId, boolean vipFee) {
        view.f();
        if (!UserEnvironment.isLogin()) {
            AccountUtils.openLoginPage(fragment.getActivity(), "user_center_bg");
            return;
        }
        if (vipFee && !UserEnvironment.isVip()) {
            view.g();
            view.a(new PhotoProtocol.Result(false, ERROR_VIP_ONLY));
            return;
        }
        UserCenterBgEntity entity = new UserCenterBgEntity();
        entity.image = picPath;
        SettingPrefs.getInstance().saveUserCenterBg(entity.image, entity.singerId);
        EventBus.getDefault().post(new UserCenterBgEvent(entity));
        view.g();
        view.d();
        view.c();
    }
}
