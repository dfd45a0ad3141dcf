package com.zaltatro.android.netmusic.bills;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.BaseAdapter;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.framework.statistics.apm.ApmTracer;

/**
 * A page that loads its data off the main thread: message 1 on its {@link RequestHandler} runs
 * {@link #onSongAction()} ({@link #requestData()} unless taken over) on the page's work looper, then {@link #onRequestSuccess()} or
 * {@link #onRequestFailed()} on the main thread. A page that measures its load sets
 * {@link #loadTracer}.
 */
public abstract class AbstractNetRequestFragment extends DelegateFragment {

    /** The message that starts a load. */
    public static final int MSG_REQUEST = 1;

    protected ApmTracer loadTracer;

    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    /** Loads the page's data; runs on the work looper. True when there is data to show. */
    protected abstract boolean requestData();

    protected abstract void onRequestSuccess();

    /** The load that message 1 runs; a page with another source of songs takes it over. */
    protected boolean onSongAction() {
        return requestData();
    }

    protected abstract void onRequestFailed();

    protected RequestHandler createRequestHandler() {
        return new RequestHandler(getWorkLooper());
    }

    /** The statistics page id of this page's load measure. */
    protected int getApmPageId() {
        return 0;
    }

    protected void postToUi(Runnable runnable) {
        uiHandler.post(runnable);
    }

    protected void notifyDataSetChanged(BaseAdapter adapter) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    protected void showDownloadErrorMsg(String message) {
        ToastUtils.show(getApplicationContext(), message);
    }

    /** The page's plain list helper (edit bar, location button); a pull-list helper, if any, handles the rows. */
    protected void initListDelegate() {
        enableListDelegate(null);
    }

    /** Hook for pages that enter the song list's edit mode. */
    public void turnToEditMode() {
    }

    /** The favourite list changed elsewhere; pages that show a favourite state refresh it. */
    protected void notifyFavListChanged() {
    }

    /** The chosen music quality came back from the quality page; pages that download use it. */
    protected void onMusicQualitySelected(android.content.Intent intent) {
    }

    /** The source name that the cloud list records for songs added from this page. */
    public String getCloudIdentifySourceName() {
        return getClass().getSimpleName();
    }

    /** Runs a load on the work looper and hands its result to the main thread. */
    public class RequestHandler extends Handler {

        public RequestHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            if (message.what != MSG_REQUEST) {
                return;
            }
            boolean success;
            try {
                success = onSongAction();
            } catch (RuntimeException e) {
                KGLog.printThrowable(e);
                success = false;
            }
            final boolean result = success;
            postToUi(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded()) {
                        return;
                    }
                    if (result) {
                        onRequestSuccess();
                    } else {
                        onRequestFailed();
                    }
                }
            });
        }
    }
}
