/*
 * Lets a share-message subclass receive activity results by attaching a view-less fragment to the
 * host activity and registering itself as that fragment's listener. The fragment's
 * onActivityResult forwards each result to onShareResult. Only a FragmentActivity gets the
 * fragment; for any other Activity no forwarding is set up.
 */
package com.zaltatro.android.app.video.player.delegate;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.zaltatro.android.app.video.player.delegate.share.ShareResultListener;

public abstract class AbsShareMessageTemplates implements ShareResultListener {
    /**
     *
     * @param activity 用于获取fragment管理器
     */
    public AbsShareMessageTemplates(Activity activity) {
        if(activity instanceof FragmentActivity) {
            FragmentManager manager = ((FragmentActivity)activity).getSupportFragmentManager();
            Fragment existing = manager.findFragmentByTag("share_empty_fragment");
            // Setting the listener replaces the previous one, so only the most recently
            // constructed instance for this activity receives results.
            if(existing instanceof LifeCycleFragment) {
                ((LifeCycleFragment)existing).setListener(this);
                return;
            }
            LifeCycleFragment fragment = new LifeCycleFragment();
            fragment.setListener(this);
            // Allowing state loss means the commit does not throw after the activity has saved its
            // state. An already attached fragment is reused instead of adding another.
            manager.beginTransaction().add(fragment, "share_empty_fragment").commitAllowingStateLoss();
        }
    }

    public static class LifeCycleFragment extends Fragment {

        /**
         * Null until setListener runs, for example when the system recreates the fragment on its
         * own; results arriving then are not forwarded because of the check in onActivityResult.
         */
        private ShareResultListener listener;

        public void setListener(ShareResultListener listener) {
            this.listener = listener;
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if(listener != null) {
                listener.onShareResult(requestCode, resultCode, data);
            }
        }
    }
}
