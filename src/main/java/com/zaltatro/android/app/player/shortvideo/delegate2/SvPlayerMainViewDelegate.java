/*
 * Finds the player wrapper view under the target view and passes it to the base player delegate,
 * logging its player view id when debugging.
 */
package com.zaltatro.android.app.player.shortvideo.delegate2;

import android.support.v4.app.Fragment;
import android.view.View;

import com.zaltatro.android.app.player.shortvideo.view.SvPlayerWrapperView;
import com.zaltatro.android.child.R;
import com.zaltatro.common.utils.DebugLog;

public class SvPlayerMainViewDelegate extends BasePlayerViewDelegate {

    public SvPlayerMainViewDelegate(Fragment fragment) {
        super(  fragment);
    }

    /**
     * target must contain the k_1 view, and that view must be an SvPlayerWrapperView for the cast
     * to succeed.
     */
    public void initView(View target) {
        SvPlayerWrapperView viewWrapper = (SvPlayerWrapperView) target.findViewById(R.id.k_1);
        setWrapperView(viewWrapper);
        if (DebugLog.isDebug) {
            DebugLog.debug("SvPlayerMainViewDelegate", "SvPlayerMainViewDelegate initView: " + viewWrapper.getSVPlayerViewID());
        }
    }
}
