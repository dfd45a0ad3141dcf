package com.zaltatro.framework.musicfees.ui.flow.callback.listener;

/** Told when the user closes a fee dialog without buying. */
public interface DialogListener {
    void onCancelled();
}
