/*
 * Connects the progress presenter to plain callback interfaces. The controller attaches itself as
 * the presenter's view, so presenter results arrive in its set* and showNoData methods and are
 * passed on to the stored callback. Each constructor stores only one of the three callbacks and
 * leaves the other two null, so one instance serves one kind of query: course overview, section
 * progress or unit progress. The load* methods check their arguments before asking the presenter.
 * Invalid input is reported at once through onFailed with code 100002 and a fixed message, and no
 * request is made.
 */
package com.garsavik.aic.common.controller;

import android.content.Context;
import android.text.TextUtils;

import com.garsavik.aic.common.bean.SecProgressWithUser;
import com.garsavik.aic.common.bean.UnitProgressWithUser;
import com.garsavik.aic.common.bean.UserProgressOverviewBean;
import com.garsavik.aic.common.contract.UserProgressContract;
import com.garsavik.aic.common.impl.callback.SecProgressCallback;
import com.garsavik.aic.common.impl.callback.UnitProgressCallback;
import com.garsavik.aic.common.impl.callback.UserProgressCallback;
import com.garsavik.aic.common.presenter.UserProgressPresenter;

import java.util.List;

public class UserProgressController extends UserProgressPresenter implements UserProgressContract.View {
    /**
     * For any instance only one of these three fields is non-null, set by whichever constructor
     * was used.
     */
    private UserProgressCallback mUserProgressCallback;
    private SecProgressCallback mSecProgressCallback;
    private UnitProgressCallback mUnitProgressCallback;

    /**
     * attachView(this) makes this object the presenter's view, so loads started here report back
     * into its own overrides.
     */
    public UserProgressController(Context context, UserProgressCallback callback) {
        super(context);
        attachView(this);
        this.mUserProgressCallback = callback;
    }

    public UserProgressController(Context context, SecProgressCallback callback) {
        super(context);
        attachView(this);
        this.mSecProgressCallback = callback;
    }

    public UserProgressController(Context context, UnitProgressCallback callback) {
        super(context);
        attachView(this);
        this.mUnitProgressCallback = callback;
    }

    /**
     * A null or empty list fails at once. For example, an empty list gives onFailed(100002,
     * message) with no load, or nothing at all if another callback type was given.
     */
    public void loadUserProgressByCateIds(List<String> courseIds) {
        if (courseIds != null && courseIds.size() > 0) {
            this.loadUserProgress(courseIds);
        } else {
            if (this.mUserProgressCallback != null) {
                mUserProgressCallback.onFailed(100002, "\u83b7\u53d6\u6570\u636e\u5931\u8d25");
            }
        }
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either kind of missing id skips the load and
     * reports failure.
     */
    public void loadSecProgressByUser(String userId, String sectionId) {
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(sectionId)) {
            this.loadSecProgressWithUser(userId, sectionId);
        } else {
            if (this.mSecProgressCallback != null) {
                mSecProgressCallback.onFailed(100002, "\u83b7\u53d6\u6570\u636e\u5931\u8d25");
            }
        }
    }

    /**
     * All three ids must be non-empty; one empty id is enough to skip the load.
     */
    public void loadUnitProgressByUser(String userId, String sectionId, String unitId) {
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(sectionId) && !TextUtils.isEmpty(unitId)) {
            this.loadUnitProgressWithUser(userId, sectionId, unitId);
        } else {
            if (this.mUnitProgressCallback != null) {
                mUnitProgressCallback.onFailed(100002, "\u83b7\u53d6\u6570\u636e\u5931\u8d25");
            }
        }
    }

    @Override
    public void onRetry() {

    }

    /**
     * Sends the same failure to every callback that is set. Because each constructor sets only
     * one, just that callback is told.
     */
    @Override
    public void showNoData() {
        if (this.mUserProgressCallback != null) {
            mUserProgressCallback.onFailed(100002, "\u83b7\u53d6\u6570\u636e\u5931\u8d25");
        }
        if (this.mSecProgressCallback != null) {
            mSecProgressCallback.onFailed(100002, "\u83b7\u53d6\u6570\u636e\u5931\u8d25");
        }
        if (this.mUnitProgressCallback != null) {
            mUnitProgressCallback.onFailed(100002, "\u83b7\u53d6\u6570\u636e\u5931\u8d25");
        }
    }

    @Override
    public void showNoNet(String showMsg, boolean isLogin) {

    }

    /**
     * Only a non-empty list is forwarded. A null or empty result produces no callback at all,
     * neither success nor failure.
     */
    @Override
    public void setUserProgress(List<UserProgressOverviewBean> result) {
        if (result != null && result.size() > 0) {
            mUserProgressCallback.onSuccess(result);
        }
    }

    /**
     * A null result is dropped without any callback; a non-null one goes to the section callback.
     */
    @Override
    public void setSecProgressWithUser(SecProgressWithUser result) {
        if (result != null) {
            mSecProgressCallback.onSuccess(result);
        }
    }

    @Override
    public void setUnitProgressWithUser(UnitProgressWithUser result) {
        if (result != null) {
            mUnitProgressCallback.onSuccess(result);
        }
    }
}
