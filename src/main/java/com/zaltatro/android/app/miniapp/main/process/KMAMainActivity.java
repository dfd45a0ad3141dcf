package com.zaltatro.android.app.miniapp.main.process;

import android.app.Activity;
import android.app.Service;

import com.zaltatro.android.app.MediaActivity;

/**
 * The mini-app host activity that the manifest names (it answers MiniAppProcessManager's action):
 * its host is the main screen. The mini-apps run in the main screen's own process here, so the
 * host's binder never dies apart from this activity and there is no host service to relink to.
 */
public class KMAMainActivity extends KMAParentActivity {

    @Override
    protected Class<? extends Activity> getHostActivityClass() {
        return MediaActivity.class;
    }

    @Override
    protected Class<? extends Service> getHostServiceClass() {
        return null;
    }
}
