package com.zaltatro.android.splash.record;

import com.zaltatro.android.splash.model.SplashRecordItem;

import java.util.List;

/** The splash record page as its presenter sees it. */
public interface RecordView {
    void showRecords(List<SplashRecordItem> records);

    void showEmpty();
}
