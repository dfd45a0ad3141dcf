/*
 * Reports a card load's result: the loaded tabs, or the cause or null.
 */
package com.zaltatro.android.app.tabting.card.loader;

import com.zaltatro.android.app.tabting.tab.BaseTab;

/** Hears a listen-tab card load. */
public interface CardListener {

    interface Callback {
        void onSuccess(BaseTab... tabs);

        void onFail(Object dataError);
    }
}
