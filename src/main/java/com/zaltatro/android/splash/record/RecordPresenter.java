package com.zaltatro.android.splash.record;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.splash.SplashRepository;
import com.zaltatro.android.splash.model.SplashRecordItem;
import com.zaltatro.common.utils.ToastUtils;

import java.util.List;

/** Loads the splashes shown in the last 7 days for the record page, and answers a tap on one. */
public class RecordPresenter {

    private final DelegateFragment fragment;
    private final RecordView view;

    public RecordPresenter(DelegateFragment fragment, RecordView view) {
        this.fragment = fragment;
        this.view = view;
    }

    public void loadRecords() {
        List<SplashRecordItem> records = SplashRepository.getRecords(7);
        if (records.isEmpty()) {
            view.showEmpty();
        } else {
            view.showRecords(records);
        }
    }

    /** Shows the address of the tapped splash. */
    public void onRecordClick(SplashRecordItem item) {
        ToastUtils.show(fragment.getContext(), item.url);
    }
}
