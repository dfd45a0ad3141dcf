package com.zaltatro.android.app.miniapp.main.page.outer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.app.miniapp.route.AppRouteEntity;
import com.zaltatro.android.app.miniapp.utils.RouteLoader;
import com.zaltatro.common.utils.KGLog;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The mini-app host activity's main page (its layout's kma_main_page): under its delegate's title
 * bar, the web page (the delegate's OuterPage, whose script reaches the delegate as its bridge) of the
 * package mini-app that the activity was started with ("app_route_entity"), at the page that
 * "from" names (the route's path), or its start page; its package is fetched and unpacked
 * (RouteLoader) where it isn't yet.
 */
public class OuterMainPage extends OuterAbsPage {

    private AppRouteEntity route;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return pageDelegate.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pageDelegate.onViewCreated(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        pageDelegate.onFragmentResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        pageDelegate.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AppRouteEntity shown = getActivity().getIntent().getExtras() == null ? null
                : (AppRouteEntity) getActivity().getIntent().getExtras().getParcelable("app_route_entity");
        pageDelegate.showSubPage(getChildFragmentManager(), shown == null ? "" : shown.getPid());
        if (getActivity().getIntent().getExtras() != null) {
            reload(getActivity().getIntent().getExtras());
        }
    }

    /** Whether entity is another mini-app, or another page of it, than the one shown. */
    public boolean isNewRoute(AppRouteEntity entity) {
        return entity != null && (route == null || !TextUtils.equals(entity.getPid(), route.getPid())
                || !TextUtils.equals(entity.getAppPath(), route.getAppPath()));
    }

    /** Shows the mini-app of extra's route, its package fetched and unpacked first where it isn't. */
    public void reload(Bundle extra) {
        route = extra.getParcelable("app_route_entity");
        final String path = extra.getString("from");
        if (route != null) {
            final String pid = route.getPid();
            RouteLoader.loadRoute(pid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<AppRouteEntity>() {
                        @Override
                        public void call(AppRouteEntity loaded) {
                            webPage.loadMiniApp(pid, path);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            KGLog.printException(throwable);
                        }
                    });
        }
    }
}
