package com.zaltatro.android.app;

import android.os.Bundle;

import com.zaltatro.ktv.android.common.user.KtvLoginHelper;
import com.zaltatro.ktv.target.DaoProvider;

/** After the login check: opens the My Works page with the bundle that the check was asked with. */
class NavigationFragment$27$1 implements KtvLoginHelper.LoginCallback {
    final NavigationFragment$27 opusAction;
    final DaoProvider targetEntry;
    final Bundle bundle;

    NavigationFragment$27$1(NavigationFragment$27 opusAction, DaoProvider targetEntry, Bundle bundle) {
        this.opusAction = opusAction;
        this.targetEntry = targetEntry;
        this.bundle = bundle;
    }

    @Override
    public void onLogin() {
        targetEntry.getKtvTarget().startFragment("MyOpusMainFragment", bundle);
    }
}
