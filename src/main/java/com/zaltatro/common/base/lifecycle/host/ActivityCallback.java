package com.zaltatro.common.base.lifecycle.host;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentContainer;
import android.view.KeyEvent;
import android.view.View;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ViewPagerFrameworkDelegate;

public interface ActivityCallback {
    void attachBaseContext(Context p0);

    boolean careBootSpeed();

    AbsFrameworkFragment createKanFragment();

    AbsFrameworkFragment createKtvFragment();

    AbsFrameworkFragment createKtvTabFragment();

    AbsFrameworkFragment createListenSlideFragment();

    AbsFrameworkFragment createMessageCenterFragment();

    AbsFrameworkFragment createMineFragment();

    AbsFrameworkFragment createSongFragment();

    FragmentContainer getContainer();

    AbsFrameworkFragment getCurrentFragment();

    ViewPagerFrameworkDelegate getDelegate();

    void onBackPressed();

    void onConfigurationChanged(Configuration p0);

    void onCreate(Bundle p0);

    void onCurrentIndexChanged(int p0);

    void onDestroy();

    void onFirstFace();

    void onFrameworkHidden();

    void onFrameworkReady();

    void onFrameworkReleased();

    void onFrameworkShown();

    boolean onKeyDown(int p0, KeyEvent p1);

    boolean onKeyLongPress(int p0, KeyEvent p1);

    boolean onKeyMultiple(int p0, int p1, KeyEvent p2);

    boolean onKeyUp(int p0, KeyEvent p1);

    void onNewBundle(Bundle p0);

    void onNewIntent(Intent p0);

    void onPause();

    void onPlayBarPreInflated(View p0);

    void onResume();

    void onSaveInstanceState(Bundle p0);

    void onShot(String p0);

    void onStart();

    void onStateChanged(boolean p0, boolean p1);

    void onStop();
}
