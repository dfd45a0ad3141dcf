package com.zaltatro.android.userCenter.newest;

import com.zaltatro.android.userCenter.newest.entity.UserCenterEntity;
import com.zaltatro.android.userCenter.photo.protocol.PhotoProtocol;
import com.zaltatro.common.userCenter.GuestUserInfoEntity;

/**
 * The page that a user centre presenter (BgPresenter) reports to: f() shows its loading, g() hides
 * it, d() tells that the background was set, c() closes the page, a(result) shows a failure.
 */
public interface CommentHost {

    void f();

    void g();

    void c();

    void d();

    void e();

    void a(PhotoProtocol.Result result);

    void a(UserCenterEntity item);

    void a(GuestUserInfoEntity item);
}
