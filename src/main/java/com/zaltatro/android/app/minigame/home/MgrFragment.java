/*
 * Fetches the server's game list on an io thread with MiniGameListProtocol and, back on the main
 * thread, hands HomeAdapter three rows: a title, the games, and a second title. Any failure of the
 * request becomes an empty list, so both titles still show with no games between them.
 */
package com.zaltatro.android.app.minigame.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.app.minigame.api.MiniGameListProtocol;
import com.zaltatro.android.app.minigame.entity.AppItem;
import com.zaltatro.android.app.minigame.home.adapter.HomeAdapter;
import com.zaltatro.android.app.minigame.home.model.SectionItem;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.utils.KGLog;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The mini-game home: the games the server offers under "热门推荐", then the "全部分类" row that
 * opens the classify page (HomeAdapter's rows). ViewCallback hears each game grid's view as it is
 * made.
 */
public class MgrFragment extends DelegateFragment {

    public interface ViewCallback {
        void onViewInflated(View view);
    }

    private final HomeAdapter adapter = new HomeAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.miniapp_game_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView list = (RecyclerView) view.findViewById(R.id.miniapp_game_home_list);
        list.setLayoutManager(new LinearLayoutManager(view.getContext()));
        // The adapter is attached before any data arrives, so the list is empty until the request
        // returns.
        list.setAdapter(adapter);
        // just(0) only starts the chain; its value is ignored, and the blocking request runs in
        // map, which subscribeOn moves to Schedulers.io().
        Observable.just(0)
                .map(new Func1<Integer, List<AppItem>>() {
                    @Override
                    public List<AppItem> call(Integer ignored) {
                        try {
                            return new MiniGameListProtocol().request();
                        } catch (Exception e) {
                            KGLog.printException(e);
                            return new ArrayList<>();
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<AppItem>>() {
                    @Override
                    public void call(List<AppItem> games) {
                        // The rows are rebuilt whole on each delivery; the two title rows share 20
                        // and the game row uses 10, in the order the page lists them.
                        List<SectionItem> items = new ArrayList<>();
                        items.add(new SectionItem(20, "热门推荐"));
                        items.add(new SectionItem(10, games));
                        items.add(new SectionItem(20, "全部分类"));
                        adapter.setItems(items);
                    }
                });
    }
}
