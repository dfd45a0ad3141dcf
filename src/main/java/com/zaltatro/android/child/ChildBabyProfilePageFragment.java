/*
 * Hosts an H5 baby-profile page that closes itself, and can then open a follow-up screen, when an
 * EventBus ChildBabyEvent asks it to. The target class and launch arguments come from the
 * ChildManager singleton when the view is created. The EventBus registration lasts from
 * onViewCreated to onDestroyView.
 */
package com.zaltatro.android.child;

import android.os.Bundle;
import android.view.View;

import com.zaltatro.android.app.miniapp.main.page.h5pkg.H5MainPage;
import com.zaltatro.android.child.helper.ChildManager;
import com.zaltatro.android.child.state.ChildBabyEvent;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.base.annotation.PageId;

import de.greenrobot.event.EventBus;

@PageId(390196522)
public class ChildBabyProfilePageFragment extends H5MainPage {
    private Bundle args;
    private Class targetClass;

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        EventBus.getDefault().register(this);
        // Snapshot taken once per view, so later changes to ChildManager's fields are not seen by
        // this page.
        this.args = ChildManager.getInstance().args;
        this.targetClass = ChildManager.getInstance().targetClass;
    }

    @Override
    public void onEventMainThread(final ChildBabyEvent childBabyEvent) {
        if (childBabyEvent != null && childBabyEvent.shouldClose) {
            // Waits 1000 ms before finishing, then launches with the values captured in
            // onViewCreated; a null targetClass or a false shouldLaunch only closes the page.
            getView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                    if (childBabyEvent.shouldLaunch && targetClass != null) {
                        ActivityLauncher.launch(targetClass, args);
                    }
                }
            }, 1000L);
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public boolean hasPlayingBar() {
        return false;
    }

    @Override
    public boolean responseWebPlayingBar() {
        return false;
    }
}
