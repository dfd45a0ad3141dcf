package com.zaltatro.android.app.tabting.x.feed.presenter;

import com.zaltatro.android.app.common.comment.event.CommentEvent;
import com.zaltatro.android.app.player.comment.event.PlayerCommentEvent;
import com.zaltatro.android.app.tabting.card.aggregate.model.param.CommentPager;
import com.zaltatro.android.app.tabting.card.aggregate.model.param.FxShowPager;
import com.zaltatro.android.app.tabting.card.aggregate.model.param.NewSongPager;
import com.zaltatro.android.app.tabting.card.aggregate.model.param.NewSongRequest;
import com.zaltatro.android.app.tabting.card.aggregate.model.param.VideoPager;
import com.zaltatro.android.app.tabting.feed.module.listener.TabListener;
import com.zaltatro.android.app.tabting.modules.RecAllRequestManager;
import com.zaltatro.android.app.tabting.modules.TabModuleManager;
import com.zaltatro.android.app.tabting.tab.BaseTab;
import com.zaltatro.android.netmusic.bills.special.superior.event.SuperiorEvent;

import java.util.List;

/**
 * The listen feed's presenter: it asks RecAllRequestManager for a page (all modules, or all but the
 * new songs) and hands what TabModuleManager's modules deliver to the list; a module's change
 * (a comment, a playlist, an MV's like or progress) redraws that module's rows.
 */
public class TabPresenter {
    /** The most pages the feed pages through. */
    private static final int MAX_PAGES = 20;

    private final com.zaltatro.android.app.tabting.x.feed.contract.TabListener view;
    private final RecAllRequestManager requestManager = new RecAllRequestManager();
    private final TabListener moduleListener = new TabListener() {
        @Override
        public void onDataLoaded(List<BaseTab> tabs, int operation, int strategy) {
            view.onDataLoaded(tabs, operation, strategy);
        }

        @Override
        public void onListReady(List<BaseTab> tabs) {
            view.onAppendData(tabs);
        }

        @Override
        public void onTypeChanged(int type) {
            view.onRequestEmpty(type);
        }

        @Override
        public void onDone() {
            view.onLoadFailed();
        }

        @Override
        public void onModuleEvent(String moduleKey, Object data) {
            view.onModuleRefresh(moduleKey, data);
        }
    };

    public TabPresenter(com.zaltatro.android.app.tabting.x.feed.contract.TabListener view) {
        this.view = view;
        TabModuleManager.getInstance().addListener(moduleListener);
    }

    /** Every module, the new songs first. */
    public void requestPageWithNewSong(int action, int page, boolean login, boolean useCache, boolean toTab) {
        requestManager.requestAll(action, page, new NewSongRequest(), new NewSongPager(), new VideoPager(),
                new FxShowPager(), new CommentPager());
    }

    /** Every module but the new songs. */
    public void requestPage(int action, int page, boolean login, boolean useCache) {
        requestManager.requestAllExceptNewSong(action, page, new NewSongPager(), new VideoPager(),
                new FxShowPager(), new CommentPager());
    }

    /** The modules beside the new songs, for the list's next rows. */
    public void requestOtherModules(int action, int page) {
        requestPage(action, page, false, false);
    }

    /** Whether pages beyond pageIndex may come: the list holds rows and has not reached the last page. */
    public boolean hasMorePages(int moduleCount, int pageIndex) {
        return moduleCount > 0 && pageIndex < MAX_PAGES;
    }

    /** The feed shows again: the new songs are redrawn when their cache grew old meanwhile. */
    public void onPageResume() {
        if (TabModuleManager.getInstance().isCacheExpired()) {
            view.onModuleRefresh("newsong", null);
        }
    }

    public void updateComment(CommentEvent event) {
        view.onModuleRefresh("comment", null);
    }

    public void updatePlayerComment(PlayerCommentEvent event) {
        view.onModuleRefresh("comment", null);
    }

    public void updateSuperior(SuperiorEvent event) {
        view.onModuleRefresh("special", null);
    }

    public void updateMvPosition(long mvId, int position) {
        view.onModuleRefresh("video", null);
    }

    public void updateMvProgress(long mvId, int progress, int duration) {
        view.onModuleRefresh("video", null);
    }

    public void updateMvLike(long mvId) {
        view.onModuleRefresh("video", null);
    }

    public void refreshModule(String moduleKey) {
        view.onModuleRefresh(moduleKey, null);
    }

    /** A video changed: the video rows holding it are redrawn. */
    public void updateModuleData(Object data) {
        view.onModuleRefresh("video", data);
    }

    public void release() {
        requestManager.cancelAll();
        TabModuleManager.getInstance().clearListeners();
    }
}
