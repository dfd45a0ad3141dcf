package com.zaltatro.android.netmusic.bills.singer.detail.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.netmusic.bills.SingerDetailFragment;
import com.zaltatro.android.netmusic.bills.singer.detail.protocol.SingerDetailApi;
import com.zaltatro.ktv.android.common.widget.ScrollableHelper;

import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * One tab of the singer page: a list under the page's collapsing header. The host hands in the header's
 * scroll state and the page events; the list is what the header layout scrolls with.
 */
public class SingerDetailSubFragment extends DelegateFragment implements ScrollableHelper.ScrollableContainer {

    /** Whether a vertical drag moves the header (true) or the list. */
    public interface HeaderScroller {
        void setHeadScroll(boolean headScroll);
    }

    protected SingerDetailFragment hostFragment;
    protected ListView listView;
    protected boolean headScroll;
    private final HeaderScroller headerScroller = new HeaderScroller() {
        @Override
        public void setHeadScroll(boolean scroll) {
            headScroll = scroll;
        }
    };

    public void setHostFragment(SingerDetailFragment host) {
        this.hostFragment = host;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(inflater.getContext());
        return listView;
    }

    @Override
    public View getScrollableView() {
        return listView;
    }

    /** Asks the server for the names of the items of that kind ("mv", "program", ...) of the singer or account id, and shows them. */
    protected void loadNames(final String kind, final long id) {
        Observable.fromCallable(new Callable<List<String>>() {
            @Override
            public List<String> call() {
                return SingerDetailApi.requestNames(kind, id);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<String>>() {
            @Override
            public void call(List<String> names) {
                showNames(names);
            }
        });
    }

    /** Shows one line of text per item. */
    protected void showNames(List<String> names) {
        if (listView != null && getContext() != null) {
            listView.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, names));
        }
    }

    public HeaderScroller getHeaderScroller() {
        return headerScroller;
    }

    /** Scrolls the list to its top, then runs {@code after}. */
    public void scrollToTop(Runnable after) {
        if (listView != null) {
            listView.setSelection(0);
        }
        if (after != null) {
            after.run();
        }
    }

    /** The account changed to signed in: account-bound data is loaded again. */
    public void onShow() {
    }

    /** Signed out: account-bound data is dropped. */
    public void onHide() {
    }

    public void onPageSelected(int position) {
    }

    public void onScrollStateChanged(int state) {
    }

    public void onHeaderExpand() {
    }

    public void onHeaderCollapse() {
    }

    public void onTouchAction(MotionEvent event, int itemCount, int firstPosition, int lastPosition) {
    }

    public void onSkinChanged() {
    }
}
