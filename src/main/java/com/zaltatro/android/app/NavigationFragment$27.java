/*
 * Opens the user's works page from an Rx callback that delivers a DaoProvider. The argument bundle
 * is built first. When the fragment still needs a login, the page is opened from the login check's
 * callback instead, which carries the same target and bundle.
 */
package com.zaltatro.android.app;

import android.os.Bundle;
import android.view.View;

import com.zaltatro.ktv.android.common.account.KtvAccount;
import com.zaltatro.ktv.android.common.user.KtvLoginHelper;
import com.zaltatro.ktv.target.DaoProvider;
import com.zaltatro.ktv.android.common.preference.KtvPreferences;

class NavigationFragment$27 implements rx.functions.Action1 {
	final NavigationFragment fragment;

    NavigationFragment$27(NavigationFragment fragment) {
    	this.fragment = fragment;
    }
    
    @Override
    public void call(Object object){
        showOpusPage((DaoProvider) object);
    }

    public void showOpusPage(DaoProvider targetEntry) {
        Bundle bundle = new Bundle();
        bundle.putInt("zone_player_id", KtvAccount.getPlayerId());
        // The count is stored per player. For player id 42 the key is KEY_OPUS_NUM42, and the
        // value is 0 when nothing is stored.
        fragment.opusNum = KtvPreferences.getInt("KEY_OPUS_NUM" + KtvAccount.getPlayerId(), 0);
        bundle.putInt("KEY_OPUS_NUM",fragment.opusNum);
        // The flag is added only while the red point shows.
        if ((fragment.myWorkRedPoint != null)
                && (fragment.myWorkRedPoint.getVisibility() == View.VISIBLE))
            bundle.putInt("KEY_MY_WORK_WITH_RED_POINT", 2);

        if (fragment.needLogin) {
        	KtvLoginHelper.checkLogin(fragment.getContext(), "NavigationFragment.onClick",
        			new NavigationFragment$27$1(this, targetEntry, bundle), true);
        	
            // The flag is cleared after the first check, so later calls go straight to the page.
            fragment.needLogin = false;
			return;
        }
        // 跳到我的作品首页
        targetEntry.getKtvTarget().startFragment("MyOpusMainFragment", bundle);
    }

}
