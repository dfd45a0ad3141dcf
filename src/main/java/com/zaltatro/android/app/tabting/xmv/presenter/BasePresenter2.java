/*
 * Keeps the state that list presenters share: the View2 to report to, loading and refreshing
 * flags, a page counter, and the RxJava subscriptions they start. attach or attachSilently sets
 * the view before any results arrive. attach with refreshing true resets paging through resetPage,
 * which subclasses override to clear their own data. Subclasses advance the page with nextPage and
 * place items in a repeating 27-slot page with toGlobalPosition, getCellType and getPageNumber,
 * then cancel all work with unsubscribeAll.
 */
package com.zaltatro.android.app.tabting.xmv.presenter;

import android.content.Context;

import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.app.tabting.x.entity.XMvPageBase;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.utils.DeviceInfoUtil;
import com.zaltatro.common.utils.ToastUtil;

import java.util.ArrayList;

import rx.Subscription;

public class BasePresenter2 {

    protected View2 view;
    /**
     * volatile, so a write made on one thread is seen by other threads; attachSilently sets it
     * when a background load is started.
     */
    protected volatile boolean loading = false;// 子线程加载数据时使用
    protected boolean refreshing = false;
    protected boolean autoPaging = true;// 是否自动增加页码

    /**
     * 0 means nothing is loaded yet; because nextPage is called before a load, the first loaded
     * page is 1.
     */
    protected int page = 0;
    private ArrayList<Subscription> subscriptions;
    private DelegateFragment fragment;
    protected Context context;

    public BasePresenter2(DelegateFragment fragment) {
        this.fragment = fragment;
        this.context = fragment.getContext();
        subscriptions = new ArrayList<>();
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void nextPage() {
        if (autoPaging) {
            page++;
        }
    }

    public void setAutoPaging(boolean autoPaging) {
        this.autoPaging = autoPaging;
    }

    public boolean checkNetwork() {
        return checkNetworkAndToast(true);
    }

    /**
     * Returns true only when the device has a network and the app is in online mode. Device
     * connectivity is checked first, so at most one tip is shown.
     */
    public boolean checkNetworkAndToast(boolean showToast) {
        if (!DeviceInfoUtil.isNetworkAvailable(getContext())) {
            if (showToast) {
                ToastUtil.show(getContext(), R.string.bva);
            }
            return false;
        } else if (!EnvManager.isOnline()) {
            if (showToast) {
                DeviceInfoUtil.showOfflineTip(getContext());
            }
            return false;
        }
        return true;
    }

    public void attachSilently(View2 view) {
        this.view = view;
        this.loading = true; // 子线程在loading
        this.refreshing = false; // 不是刷新
    }

    public void attach(View2 view, boolean refreshing) {
        this.view = view;
        this.refreshing = refreshing;
        this.loading = false;

        // resetPage is overridable, so a refresh also clears subclass state.
        if (refreshing) {
            resetPage();
        }
    }

    /**
     * 根据页码将自增的元素位置转换成为全局精确的index。
     */
    public int toGlobalPosition(int pos) {
        // Example: page 3 and pos 7 give 7 + 2 * 27 = 61; pages 0 and 1 both add nothing because
        // of the max.
        return pos + Math.max(0, (page - 1)) * 27;
    }

    /**
     * Positions 13 to 15 of each 27-slot cycle hit the default and give -1. Negative positions can
     * too, since Java's % keeps the sign. Example: pos 46 gives 46 % 27 = 19, which is type 3.
     */
    public static int getCellType(int pos) {
        int type;
        switch (pos % 27) {
            case 0:
            case 1:
                type = 1;
                break;
            case 2:
                type = 2;
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                type = 1;
                break;
            case 10:
            case 11:
            case 12:
            case 16:
            case 17:
            case 18:
                type = 2;
                break;
            case 19:
            case 20:
            case 21:
                type = 3;
                break;
            case 22:
            case 23:
            case 24:
            case 25:
                type = 4;
                break;
            case 26:
                type = 1;
                break;
            default:
                type = -1;
        }
        return type;
    }

    /**
     * Example: positions 0 to 26 give page 1, and 27 gives page 2.
     */
    public static int getPageNumber(int pos) {
        // 每页27个位置，页码从1开始
        return pos / 27 + 1;
    }

    public void resetPage() {
        page = 0;
    }

    /**
     * Subscriptions that are already cancelled are skipped, and the list is emptied so later calls
     * only touch new ones.
     */
    public void unsubscribeAll() {
        for (Subscription xlObservable : subscriptions) {
            if (!xlObservable.isUnsubscribed()) {
                xlObservable.unsubscribe();
            }
        }

        subscriptions.clear();
    }

    /**
     * Returns the live list; subclasses add each new subscription to it.
     */
    public ArrayList<Subscription> getSubscriptions() {
        return subscriptions;
    }

    public Context getContext() {
        return context;
    }

    public interface View2 {
        /**
         * 统一状态接口
         */
        void showStatus(Object obj);

        /**
         * 展示加载成功的卡片
         *
         * @param pages 成功返回的数据构成的一个或多个分页
         */
        void showPages(XMvPageBase... pages);
    }

}
