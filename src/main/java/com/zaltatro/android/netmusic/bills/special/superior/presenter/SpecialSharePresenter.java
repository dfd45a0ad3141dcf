package com.zaltatro.android.netmusic.bills.special.superior.presenter;

import com.zaltatro.android.netmusic.bills.special.superior.ui.BaseSpecialDetailFragment;
import com.zaltatro.android.netmusic.bills.special.superior.ui.head.SpecialHeadCallback;

/** The data of a playlist page opened on a list shared to the user: shown and shared as a guessed list's. */
public class SpecialSharePresenter extends SpecialGuessPresenter {

    public SpecialSharePresenter(BaseSpecialDetailFragment fragment, SpecialHeadCallback view) {
        super(fragment, view);
    }
}
