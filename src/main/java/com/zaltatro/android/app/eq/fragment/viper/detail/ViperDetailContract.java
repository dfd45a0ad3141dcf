package com.zaltatro.android.app.eq.fragment.viper.detail;

import android.os.Bundle;

import com.zaltatro.android.app.eq.event.EqEvent;

/** Between a sound effect's detail page and its presenter. */
public interface ViperDetailContract {

    interface ViperView {
        /** Opens the effect's page again (a reload), by its name and category. */
        void openPage(String name, String category, int from, int position, Bundle args, String tab);

        void onStatusChanged(int status);
    }

    interface ViperPresenter {
        void onPageShow();

        void onPageHide();

        void onPause();

        void onReload();

        void onDestroy();

        void onEqEvent(EqEvent event);

        void setPagePath(String pagePath);

        void onApplyClick();

        void onEntitySelected(int id);
    }
}
