/*
 * Dialog that shows a paged comment list for one specialChildId, with a count header and an input
 * row. The constructor builds the views, starts loading page 1 and registers on EventBus;
 * onDetachedFromWindow unregisters. loadComments enqueues a Retrofit call. On success it records
 * the page, posts a CommentCountEvent (which this dialog also receives, and uses to refresh the
 * header and the state), and lets handleComments replace or append rows, decide whether paging
 * continues and pick the state to show. A KtvOpusCommentEvent for the same id puts the newly
 * posted comment at the top, while sending and raising input are left to the CommentInputListener.
 */
package com.zaltatro.android.child.comment.popup;

import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.android.app.video.base.RecyclerViewPullToRefreshView;
import com.zaltatro.android.app.video.newHttp.BaseCallback;
import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.comment.CommentInputListener;
import com.zaltatro.android.child.comment.event.CommentCountEvent;
import com.zaltatro.android.child.comment.adapter.CommentListAdapter;
import com.zaltatro.android.child.comment.entity.AddCommentResponse;
import com.zaltatro.android.child.comment.entity.CommentListEntity;
import com.zaltatro.android.child.comment.request.CommentRequest;
import com.zaltatro.android.child.helper.ChildManager;
import com.zaltatro.android.child.ktv.entity.KtvOpusCommentEvent;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog8.KGDialog;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.utils.BackgroundDrawableBuilder;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.ktv.android.common.widget.KtvEmptyView;
import com.zaltatro.ktv.framework.common.utils.CollectionUtils;
import com.zaltatro.uilib.widget.recyclerview.KGUIRecyclerBaseView;
import com.zaltatro.uilib.widget.recyclerview.pulltorefresh.KGUIPullToRefreshBase;
import com.zaltatro.uilib.widget.recyclerview.pulltorefresh.Mode;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * @desc:评论列表Dialog
 */

public class CommentListDialog extends KGDialog implements View.OnClickListener {
    private String placeholder = "";
    private DelegateFragment fragment;
    private String specialChildId;
    /**
     * Shown in the header. It comes from the constructor, is replaced by CommentCountEvent and is
     * incremented by insertComment.
     */
    private int count;
    private CommentListAdapter adapter;
    private TextView titleCountView;
    /**
     * A page with fewer than 20 items ends paging.
     */
    private int pageSize = 20;
    /**
     * The last page that loaded successfully; pulling up asks for page + 1.
     */
    private int page = 1;
    private String source;
    private KtvEmptyView stateView;
    private boolean loading;

    /**
     * A one-shot flag: while it is set, the next close tap is swallowed and the flag is cleared.
     */
    private boolean dismissSuppressed;

    private LinearLayout rootLayout;
    private Button sendButton;
    private RecyclerViewPullToRefreshView listView;
    private CommentInputListener listener;
    private TextView inputField;
    private View footer;
    private View closeButton;
    private View refreshButton;

    public CommentListDialog(DelegateFragment fragment, String specialChildId, int theCount, String source) {
        super(fragment.getActivity());
        this.source = source;
        this.specialChildId = specialChildId;
        this.isPlayerFragmentDialog = true;
        setCustomStyle(true);
        this.fragment = fragment;
        this.count = theCount;
        setBodyViews(new View[]{});
        setTitleVisible(false);
        initViews();
        initContentLayout();
        initStyle();
        setTitleDividerVisible(false);
        setTitleVisible(false);
        View divider = findViewById(R.id.b5m);
        if (divider != null) {
            divider.setVisibility(View.GONE);
        }

        // The keyboard starts hidden, and the window is neither resized nor panned when the
        // keyboard appears.
        if (getWindow() != null) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
        // From here on this instance receives both onEventMainThread callbacks, until
        // onDetachedFromWindow.
        EventBus.getDefault().register(this);
    }

    /** The dialog's body: the list, its count and state, and the input. */
    @Override
    protected View createContentView() {
        return getLayoutInflater().inflate(R.layout.child_comment_list_dialog, null);
    }

    /**
     * 绑定View
     */
    private void initViews() {
        stateView = findViewById(R.id.a8h);
        stateView.setEmptyDrawable(R.drawable.d7w);
        stateView.setEmptyMessage("暂时还没有评论");
        stateView.setErrorDrawable(R.drawable.dkq);
        stateView.setErrorMessage("");
        stateView.setErrorViewClickListener(this);

        rootLayout = findViewById(R.id.fj8);
        titleCountView = findViewById(R.id.fja);
        footer = findViewById(R.id.fj9);
        closeButton = findViewById(R.id.fj7);
        refreshButton = findViewById(R.id.fjc);
        listView = findViewById(R.id.fjb);
        listView.setMode(Mode.DISABLED);
        KGUIRecyclerBaseView refreshableView = listView.getRefreshableView();
        listView.setScrollingWhileRefreshingEnabled(true);
        refreshableView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommentListAdapter(fragment.getActivity());
        adapter.setItemClickListener(new View.OnClickListener() {
            public void handleClick(View v) {
                dismiss();
            }

            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().onViewClick(v);
                } catch (Throwable e) {
                }
                handleClick(v);
            }
        });
        refreshableView.setAdapter(adapter);
        // Runs after the adapter exists, so adapter.setPage receives the count.
        updateCount();

        adapter.getEmptyView().setErrorViewClickListener(new View.OnClickListener() {
            public void handleClick(View v) {
                // Shows a toast only when isAvailable returns false; it does not reload.
                if (!DisplayUtil.isAvailable(mContext)) {
                    ToastUtils.show(mContext, R.string.bji);
                }
            }

            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().onViewClick(v);
                } catch (Throwable e) {
                }
                handleClick(v);
            }
        });

        // Pulling up loads the page after the last one loaded, and pulling down starts again from
        // page 1.
        listView.setMode(Mode.PULL_FROM_END);
        listView.setOnRefreshListener(new KGUIPullToRefreshBase.OnRefreshListener2<KGUIRecyclerBaseView>() {
            @Override
            public boolean onPullDownToRefresh(KGUIPullToRefreshBase<KGUIRecyclerBaseView> refreshView) {
                loadComments(1);
                return true;
            }

            @Override
            public boolean onPullUpToRefresh(KGUIPullToRefreshBase<KGUIRecyclerBaseView> refreshView) {
                loadComments(page + 1);
                return true;
            }
        });

        closeButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        inputField = findViewById(R.id.ew2);
        inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setSendEnabled(!TextUtils.isEmpty(s));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        sendButton = findViewById(R.id.faz);

        sendButton.setOnClickListener(this);
        setSendEnabled(false);
        // The first load starts as soon as the views are wired, before the dialog is shown.
        loadComments(1);
    }

    private void setSendEnabled(boolean enable) {
        sendButton.setEnabled(enable);
        sendButton.setPressed(!enable);
        // The click listener switches between this dialog and disabledSendListener, so only an
        // enabled button reaches the onSend branch of handleClick.
        sendButton.setOnClickListener(enable ? CommentListDialog.this : disabledSendListener);
    }

    private View.OnClickListener disabledSendListener = new View.OnClickListener() {
        public void handleClick(final View v) {
            sendButton.setPressed(false);
        }

        @Override
        public void onClick(View v) {
            try {
                DataCollector.getInstance().onViewClick(v);
            } catch (Throwable e) {
            }
            handleClick(v);
        }
    };

    /**
     * 评论数
     */
    private void updateCount() {
        // The header shows even when the count is 0.
        titleCountView.setText(com.zaltatro.android.netmusic.bills.util.CountFormatter.formatCount(count));
        titleCountView.setVisibility(View.VISIBLE);
        if (adapter != null) {
            adapter.setPage(count);
        }
    }

    /**
     * 设置输入框文本
     */
    public void setInputText(String content) {
        inputField.setText(content);
    }

    public TextView getInputField() {
        return inputField;
    }

    /**
     * 状态显示：1 加载中，2 出错，3 空数据，4 显示列表
     */
    private void showState(int state) {
        // State 4 shows the list and the footer. States 1 to 3 hide the list and make the footer
        // INVISIBLE, so it keeps its space; any other number hides the list without changing
        // stateView.
        if (state == 4) {
            listView.setVisibility(View.VISIBLE);
            stateView.hideAllView();
            footer.setVisibility(View.VISIBLE);
        } else {
            if (state == 2) {
                stateView.showError();
            } else if (state == 3) {
                stateView.showEmpty();
            } else if (state == 1) {
                stateView.showLoading();
            }

            listView.setVisibility(View.GONE);
            footer.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            DataCollector.getInstance().onViewClick(v);
        } catch (Throwable e) {
        }
        handleClick(v);
    }

    public void handleClick(View v) {
        int id = v.getId();

        // This control asks the listener to bring up input; it does not reload the list.
        if (id == R.id.fjc) {
            if (listener != null) {
                listener.onRequestInput();
            }
        }

        // The dialog is dismissed only while it is showing and not suppressed. The flag is cleared
        // either way, so a suppression covers exactly one tap.
        if (id == R.id.fj7) {
            if (isShowing() && !dismissSuppressed) {
                dismiss();
            }

            dismissSuppressed = false;
        } else if (id == R.id.j1u) {
            // Reloads from page 1, which switches the screen back to the loading state.
            loadComments(1);
        } else if (id == R.id.faz) {
            if (listener != null) {
                // A null text is sent as an empty string; the field is not cleared here.
                listener.onSend(inputField.getText() == null ? "" : inputField.getText().toString());
            }
        }
    }

    @Override
    public void show() {
        // showDialog applies the rounded background before the dialog is displayed.
        showDialog();
        try {
            DataCollector.getInstance().onDialogShow(this);
        } catch (Throwable e) {
        }
    }

    private void loadComments(final int page) {
        // Only page 1 swaps the screen to loading; later pages keep the list visible while the
        // pull footer finishes.
        if (page == 1) {
            showState(1);
        }
        retrofit2.Call<BaseResponse<CommentListEntity>> call;
        try {
            call = CommentRequest.fetchCommentList(specialChildId, page, pageSize);
        } catch (IllegalArgumentException e) { // the request's address can't be made: the list shows its error
            listView.onRefreshComplete();
            showState(2);
            return;
        }
        call
                .enqueue(new BaseCallback<BaseResponse<CommentListEntity>>() {
                    @Override
                    public void onSuccess(BaseResponse<CommentListEntity> response) {
                        if (response == null || response.data == null) {
                            handleError(0, null); // a reply without the list ends the load as a failed one does
                            return;
                        }
                        // The page is recorded only when data arrived. For example, with page 2
                        // loaded and a request for page 3 failing, page stays 2 and the next pull
                        // asks for page 3 again.
                        CommentListDialog.this.page = page;
                        // Because this dialog is registered, it also receives this event and
                        // refreshes its header count.
                        EventBus.getDefault().post(new CommentCountEvent(specialChildId,
                                response.data.getCount()));
                        handleComments(response.data, page);
                    }

                    @Override
                    public void handleError(int code, String msg) {
                        // The error state is shown only when there are no rows, so a later page
                        // that fails leaves the rows already loaded on screen.
                        super.handleError(code, msg);
                        listView.onRefreshComplete();
                        loading = false;
                        adapter.notifyDataSetChanged();
                        if (adapter.getItemCount() <= 0) {
                            showState(2);
                        }
                    }
                });
    }


    private void handleComments(CommentListEntity item, int page) {
        listView.onRefreshComplete();
        loading = false;
        List<CommentListEntity.CommentItem> list = item.getList();
        this.adapter.setKeyword(item.getChildrenid());
        if (CollectionUtils.isNotEmpty(list)) {
            if (KGLog.DEBUG) {
                KGLog.log("getOpusCommentList success:" + list.size());
            }
            // Page 1 replaces the data and later pages append to it.
            if (page == 1) {
                this.adapter.setData(list);
            } else {
                this.adapter.addData(list);
            }
            // A short page, for example 13 items against pageSize 20, turns pulling off. A full
            // page turns it back on only for page 1, because onSuccess has already set this.page
            // to the page just loaded.
            if (list.size() < pageSize) {
                listView.setMode(Mode.DISABLED);
            } else if (this.page == 1) {
                listView.setMode(Mode.PULL_FROM_END);
            }
            if (page == 1) {
                StatisticsReporter.report((new TypedTraceRecord(StatEventRegistry.EXPOSURE_20256)
                        .addParam("source", source)
                        .addParam("", "1")
                        .addParam("ivar1", specialChildId)
                ));
            }
        } else {
            // An empty result is handed to addData, and the pull mode stays as it was.
            this.adapter.addData(list);
        }

        boolean loadMsgFromServerFlg = false;
        if (item.getConfig() != null) {
            // When the config's closeCmt is 1, the empty message comes from the config's emptyTip,
            // state 3 is forced even when rows exist, and the automatic request for input is
            // skipped.
            loadMsgFromServerFlg = item.getConfig().getCloseCmt() == 1;
        }
        // An empty first page reports the exposure with "0" and, unless the flag is set, asks the
        // listener for input after 600 ms.
        if (CollectionUtils.isEmpty(list) && this.page == 1) {
            StatisticsReporter.report((new TypedTraceRecord(StatEventRegistry.EXPOSURE_20256)
                    .addParam("source", source)
                    .addParam("", "0")
                    .addParam("ivar1", specialChildId)
            ));
            if (!loadMsgFromServerFlg) {
                listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onRequestInput();
                        }
                    }
                }, 600L);
            }
        }
        if (loadMsgFromServerFlg) {
            stateView.setEmptyMessage(item.getConfig().getEmptyTip());
        } else {
            stateView.setEmptyMessage("暂时还没有评论");
        }

        // The list is shown only when there are rows and the flag is not set.
        if (this.adapter.getItemCount() > 0 && !loadMsgFromServerFlg) {
            showState(4);
        } else {
            showState(3);
        }
    }

    /**
     * 新增评论的回调
     */
    public void onEventMainThread(KtvOpusCommentEvent event) {
        if (event == null || event.addCommentResponse == null) {
            return;
        }

        // Comments posted for other ids are ignored.
        if (!event.addCommentResponse.special_child_id.equals(specialChildId)) {
            return;
        }


        AddCommentResponse response = event.addCommentResponse;
        insertComment(response.addid, response.special_child_id,
                response.content, response.addtime, response.special_id);
    }

    public void onEventMainThread(CommentCountEvent event) {
        if (event == null || !event.childrenId.equals(specialChildId)) {
            return;
        }

        // The state here is chosen from the count alone: a count of 0 shows the empty state even
        // if rows are loaded.
        this.count = event.count;
        updateCount();
        if (count == 0) {
            showState(3);
        } else {
            showState(4);
        }
    }

    public void insertComment(String itemId, String specialChildId, String comment, String addTime,
            String specialid) {

        CommentListEntity.CommentItem item = new CommentListEntity.CommentItem();
        item.setCommentId(itemId);
        // The new row uses the current user's id, ChildManager's nickname and its avatar, not user
        // data from the server.
        item.setUserId(EnvironmentHelper.getUserId());
        item.setSpecialChildId(specialChildId);
        item.setUpdateTime(addTime);
        item.setSpecialId(specialid);
        item.setContent(comment);
        item.setUserName(ChildManager.getInstance().getNickname());
        item.setUserPic(ChildManager.getInstance().getAvatarUrl());

        // The count goes up locally; a later CommentCountEvent from a reload overwrites it.
        count++;
        updateCount();
        // A row is inserted only when the adapter has a data list. Otherwise the count still goes
        // up, but no row appears.
        if (adapter.getDatas() != null) {
            adapter.getDatas().add(0, item);
            adapter.notifyDataSetChanged();
            showState(4);
            // Scrolls to the top so that the inserted comment is visible.
            listView.getRefreshableView().scrollToPosition(0);
        }
    }

    public void setListener(CommentInputListener listener) {
        this.listener = listener;
    }

    protected void updateBackground() {
        if (rootLayout == null) {
            return;
        }
        // Two corners are rounded by 20dp and two stay square, on an opaque white fill (-1 as an
        // ARGB int).
        BackgroundDrawableBuilder.create().setCornerRadii(
                DisplayUtils.dip2px(20.0F),
                DisplayUtils.dip2px(20.0F), 0.0F,
                0.0F)
                .setFillColor(-1).applyBackground(rootLayout);
    }

    public void showDialog() {
        updateBackground();
        super.show();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Undoes the registration made in the constructor; after this no events reach the dialog.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Passing true makes the next tap on the close control do nothing, once.
     */
    public void setDismissSuppressed(boolean dismiss) {
        dismissSuppressed = dismiss;
    }

}
