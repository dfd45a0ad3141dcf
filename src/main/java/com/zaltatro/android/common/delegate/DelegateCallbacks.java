package com.zaltatro.android.common.delegate;

/** What a page's delegates call back on the page's parts. */
public interface DelegateCallbacks {

    /** A list in edit mode: its selection, its search keyword and its check state changed. */
    interface EditListener {
        void refreshView();

        void setKeyword(String keyword);

        void onSelectChanged();

        void onCheckStateChanged(boolean checked);
    }
}
