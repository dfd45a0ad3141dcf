package com.zaltatro.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface PageHost {
    boolean hasMenu();

    boolean hasPlayingBar();

    void onActivityCreated(Bundle p0);

    void onClick(View p0);

    View onCreateView(LayoutInflater p0, ViewGroup p1, Bundle p2);

    void onDestroyView();

    void onFragmentInit();

    void onFragmentPause();

    void onFragmentResume();

    void onFragmentStop();

    void onPause();

    void onPersistentFragmentRestart();

    void onResume();

    void onScreenStateChanged(int p0);

    void onViewCreated(View p0, Bundle p1);

    void refreshPage();

    boolean responseWebPlayingBar();

    boolean showTaskFloatView();
}
