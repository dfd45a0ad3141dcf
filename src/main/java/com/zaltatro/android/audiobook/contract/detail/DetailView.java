package com.zaltatro.android.audiobook.contract.detail;

import com.zaltatro.android.audiobook.entity.DetailItem;

import java.util.List;

/** What the audiobook detail presenter asks of its page. */
public interface DetailView {
    void showLoading();

    void showContent();

    void showEmpty();

    void setItems(List<DetailItem> items);

    /** The list came out empty, or (null) could not be built. */
    void onItemsEmpty(List<DetailItem> items);

    void onScanFinished();

    String getSourcePath();
}
