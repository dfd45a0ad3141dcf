package com.zaltatro.ktv.loader;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.ToastUtils;

import rx.functions.Action1;

/**
 * Error path of a karaoke plug-in load: logs the failure and, unless told to stay silent, tells
 * the user that karaoke can't be opened.
 */
public class KtvErrorAction implements Action1<Throwable> {
    private final boolean showToast;

    public KtvErrorAction() {
        this(true);
    }

    public KtvErrorAction(boolean showToast) {
        this.showToast = showToast;
    }

    @Override
    public void call(Throwable throwable) {
        onError(throwable);
    }

    public void onError(Throwable throwable) {
        KGLog.debug("KtvErrorAction", String.valueOf(throwable));
        if (showToast) {
            ToastUtils.show(KGCommonApplication.getContext(), "K歌暂不可用");
        }
    }
}
