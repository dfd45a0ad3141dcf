package com.zaltatro.android.app.eq.fragment.viper.detail;

import com.zaltatro.android.app.eq.entity.VirSurSound;

/** The virtual surround effect's detail page: a tap on its title or cover opens the effect's page. */
public class ViperVirSurPresenter {
    private final VirSurSound entity;
    private final ViperDetailContract.ViperView view;

    public ViperVirSurPresenter(VirSurSound entity, ViperDetailContract.ViperView view) {
        this.entity = entity;
        this.view = view;
    }

    public void onInfoClick() {
        view.openPage(entity.getName(), entity.getCategory(), 1, 0, null, entity.getCategory());
    }
}
