/*
 * Callback contracts for a dynamic entry: one listener reports visibility and tab-visibility
 * changes, the other reports loaded data, clicks and refresh requests.
 */
package com.zaltatro.android.app.dynamicentry;

import com.zaltatro.android.common.entity.DynamicEntryEntity;

/**
 * 动态入口回调
 */

public interface DynamicEntryCallbacks {
    interface EntryVisibilityListener {
        void onVisibilityChanged(boolean visibility);

        void onTabChanged(boolean visible);
    }

    interface EntryActionListener {
        void onDataLoaded(DynamicEntryEntity.DataEntity data);

        void onClick();

        void onRefresh();
    }
}
