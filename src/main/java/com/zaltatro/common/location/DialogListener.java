/*
 * Declares start, stop and destroy callbacks, a cancelable query, and start/stop hooks that
 * receive comment controllers or a comment host.
 */
package com.zaltatro.common.location;

public interface DialogListener {

    void onStart();

    void onStop();

    boolean isCancelable();

    void onDestroy();

    void onStartDocile(CommentController controller);

    void onStartProgress(CommentHost host);

    void onStartGray(CommentControllerImpl controller);

    void onStopGray(CommentControllerImpl controller);

}
