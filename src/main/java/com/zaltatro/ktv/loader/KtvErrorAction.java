package com.zaltatro.ktv.loader;

/**
 * Error path of a karaoke plug-in load, in this package's name: the same as
 * {@link com.zaltatro.ktv.delegate.KtvErrorAction}.
 */
public class KtvErrorAction extends com.zaltatro.ktv.delegate.KtvErrorAction {

    public KtvErrorAction() {
        super();
    }

    public KtvErrorAction(boolean showToast) {
        super(showToast);
    }
}
