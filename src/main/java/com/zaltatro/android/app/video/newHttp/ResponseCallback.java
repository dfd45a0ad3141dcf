package com.zaltatro.android.app.video.newHttp;

import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;

/**
 * A BaseCallback whose failures go to one hook, showError: the pages override it to show their
 * own error view, and its default is BaseCallback's handling (the SSA-CODE page or a toast).
 */
public abstract class ResponseCallback<T extends BaseResponse> extends BaseCallback<T> {

    @Override
    public void handleError(int errcode, String msg) {
        showError(errcode, msg);
    }

    public void showError(int code, String msg) {
        super.handleError(code, msg);
    }
}
