package com.zaltatro.android.app.eq.fragment.viper.detail;

/** A detail page's presenter that loads the page's data (again, after a failure). */
public interface ViperDetailCallback {

    void requestData();
}
