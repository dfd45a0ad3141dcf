package com.zaltatro.android.netmusic.discovery.flow.mvp;

import com.zaltatro.common.skinpro.widget.SkinUpdatable;

/** The discovery flow in the listen tab's header: its view and the presenter that fills it. */
public interface FlowContract {

    interface FlowView extends SkinUpdatable {
        void resume();

        void pause();

        /** Shows that the flow is loading (true) or that it could not load (false). */
        void showState(boolean loading);
    }

    interface Presenter {
        void refresh();

        void showNetworkError();
    }
}
