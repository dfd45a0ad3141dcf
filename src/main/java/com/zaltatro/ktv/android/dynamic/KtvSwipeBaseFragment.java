package com.zaltatro.ktv.android.dynamic;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zaltatro.android.common.delegate.DelegateFragment;

/**
 * The base of the karaoke tab pages that sit in a swipe pager: they know their context, post to
 * the main thread, whether they are out of sight, and hear when they are shown or hidden.
 */
public class KtvSwipeBaseFragment extends DelegateFragment {

    protected Context context;
    protected final Handler uiHandler = new Handler(Looper.getMainLooper());
    /** The page is not the one in sight in its pager. */
    protected boolean pageUnselected;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        uiHandler.removeCallbacksAndMessages(null);
    }

    /** Whether the karaoke mini player shows under the page. */
    public boolean hasKtvMiniBar() {
        return true;
    }

    /** Back to the top of the page's list. */
    public void scrollToHead() {
    }

    /** The page came into sight, or left it. */
    public void onVisibilityChanged(boolean isVisibleToUser) {
        pageUnselected = !isVisibleToUser;
    }

    /** The type of the tab that holds the page. */
    public void setTabType(int type) {
    }
}
