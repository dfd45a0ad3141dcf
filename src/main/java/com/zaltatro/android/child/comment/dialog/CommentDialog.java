/*
 * Bottom dialog that lists comments for one childrenId, loads them from the server 20 per page,
 * and keeps a header count in step with events. Construction finds the views, starts the page 1
 * load and registers on EventBus; it unregisters when the window detaches. Replies go through
 * onCommentsLoaded, which replaces or appends adapter items, turns pull-up paging off after a
 * short page, and picks what to show through showState. CommentCountEvent posts from this dialog's
 * own loads and from the adapter's delete callback refresh the count, and KtvOpusCommentEvent
 * inserts a new comment at the top. Sending and retry are handed to the outside
 * CommentDialogListener.
 */
package com.zaltatro.android.child.comment.dialog;

import android.graphics.Color;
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
import com.zaltatro.android.app.video.newHttp.ResponseCallback;
import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.comment.CommentDialogListener;
import com.zaltatro.android.child.comment.adapter.CommentAdapter;
import com.zaltatro.android.child.comment.entity.AddCommentResponse;
import com.zaltatro.android.child.comment.entity.CommentListEntity;
import com.zaltatro.android.child.comment.event.CommentCountEvent;
import com.zaltatro.android.child.comment.request.CommentRequest;
import com.zaltatro.android.child.helper.ChildManager;
import com.zaltatro.android.child.ktv.entity.KtvOpusCommentEvent;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog8.BaseTitleDialog;
import com.zaltatro.common.environment.UserEnvironment;
import com.zaltatro.common.statistics.trace.StatisticsManager;
import com.zaltatro.common.statistics.trace.task.StatEvent;
import com.zaltatro.common.statistics.trace.task.StatKeys;
import com.zaltatro.common.utils.DeviceInfoUtil;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.RoundBackgroundBuilder;
import com.zaltatro.common.utils.ScreenUtils2;
import com.zaltatro.common.utils.ToastUtil;
import com.zaltatro.fanxing.core.common.utils.CountFormatUtil;
import com.zaltatro.ktv.android.common.widget.KtvEmptyView;
import com.zaltatro.ktv.framework.common.utils.CollectionUtil;
import com.zaltatro.uilib.widget.recyclerview.KGUIRecyclerBaseView;
import com.zaltatro.uilib.widget.recyclerview.pulltorefresh.KGUIPullToRefreshBase;
import com.zaltatro.uilib.widget.recyclerview.pulltorefresh.Mode;

import de.greenrobot.event.EventBus;

import java.util.Collection;
import java.util.List;

/**
 * 评论的弹框
 */
public class CommentDialog extends BaseTitleDialog
    implements View.OnClickListener {

    private DelegateFragment fragment;
    private CommentAdapter adapter;
    private RecyclerViewPullToRefreshView pullRefreshView;
    private LinearLayout rootLayout;
    private KtvEmptyView emptyView;
    private TextView countText;
    private View footerView;
    private View retryView;
    /**
     * Last page that came back with data; pull-up asks for one more. It changes only on a
     * successful reply, so a failed page is asked for again on the next pull.
     */
    private int pageIndex;
    private int pageSize;
    private boolean loading;
    private CommentDialogListener listener;
    private String defaultText = "";
    private String childrenId;

    private TextView inputField;
    private Button sendButton;
    private View closeButton;
    private String source;
    /**
     * Number shown in the header; set by the constructor, by count events and by local adds.
     */
    private int commentCount;

    /**
     * When set, the next close-button click leaves the dialog open; that click clears the flag
     * either way.
     */
    private boolean skipDismiss;

    public CommentDialog(DelegateFragment fragment, String childrenId, int commentCount, String source) {
        super(fragment.getActivity());

        // Page size also decides when paging stops: a page shorter than this is taken as the last.
        pageSize = 20;
        pageIndex = 1;

        this.source = source;
        this.childrenId = childrenId;
        isPlayerFragmentDialog = true;
        setPlayerStyle(true);
        this.fragment = fragment;
        this.commentCount = commentCount;
        setBodyViews(new View[]{});
        setTitleVisible(false);
        // initViews reads fragment and childrenId and starts the first load, so both must be
        // assigned before this call.
        initViews();
        setupContentLayout();
        applyDialogStyle();
        setTitleDividerVisible(false);
        setTitleVisible(false);

        View contentView = findViewById(R.id.b5m);
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }
        if (getWindow() != null) {
            // The keyboard stays hidden on open and the window is not resized when it appears.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
        // Registered from construction, so events arrive even before show; unregistered in
        // onDetachedFromWindow.
        EventBus.getDefault().register(this);
    }

    private void initViews() {
        emptyView = (KtvEmptyView) findViewById(R.id.a8h);
        emptyView.setEmptyDrawable(R.drawable.d75);
        emptyView.setEmptyMessage("暂时还没有评论");
        emptyView.setErrorDrawable(R.drawable.djy);
        emptyView.setErrorMessage("");
        emptyView.setErrorViewClickListener(this);
        rootLayout = (LinearLayout) findViewById(R.id.fiw);
        countText = (TextView) findViewById(R.id.fiz);
        footerView = findViewById(R.id.fix);
        closeButton = findViewById(R.id.fiv);
        retryView = findViewById(R.id.fj1);

        pullRefreshView = (RecyclerViewPullToRefreshView) findViewById(R.id.fj0);
        // Pulling stays off during setup; PULL_FROM_END is set once the listeners are in place.
        pullRefreshView.setMode(Mode.DISABLED);
        final KGUIRecyclerBaseView refreshableView = pullRefreshView.getRefreshableView();
        pullRefreshView.setScrollingWhileRefreshingEnabled(true);

        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        refreshableView.setLayoutManager(manager);
        adapter = new CommentAdapter(fragment.getActivity());
        // The adapter opens the tapped user's page first, then this listener closes the dialog.
        adapter.setItemClickListener(new View.OnClickListener() {
            public void handleClick(View v) {
                dismiss();
            }
            @Override
            public void onClick(View view) {
                try {
                    DataCollector.getInstance().trackClick(view);
                } catch (Throwable ignored) {}
                handleClick(view);
            }
        });
		refreshableView.setAdapter(adapter);

        updateCountText();

        // The adapter's empty view reacts to an error tap only with a toast when offline; it does
        // not reload.
        adapter.getEmptyView().setErrorViewClickListener(new View.OnClickListener() {
            public void handleClick(View v) {
                if (!ScreenUtils2.isNetworkAvailable(getContext())) {
					ToastUtil.show(getContext(), R.string.bho);
                }
			}
            @Override
            public void onClick(View view) {
                try {
                    DataCollector.getInstance().trackClick(view);
                } catch (Throwable ignored) {}
                handleClick(view);
            }
        });

        // Only pulling from the end is enabled, which loads the next page.
        pullRefreshView.setMode(Mode.PULL_FROM_END);
        pullRefreshView.setOnRefreshListener(new KGUIPullToRefreshBase.OnRefreshListener2<KGUIRecyclerBaseView>() {
            @Override
            public boolean onPullDownToRefresh(KGUIPullToRefreshBase<KGUIRecyclerBaseView> refreshView) {
                loadComments(1);
                return true;
            }
            @Override
            public boolean onPullUpToRefresh(KGUIPullToRefreshBase<KGUIRecyclerBaseView> refreshView) {
                // Example: after pages 1 and 2 have loaded, pageIndex is 2 and this asks for page
                // 3.
                loadComments(pageIndex + 1);
                return true;
            }
        });

        closeButton.setOnClickListener(this);
        retryView.setOnClickListener(this);
        inputField = (TextView) findViewById(R.id.evv);
        inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Send is live only while the field holds text.
                updateSendButton(!TextUtils.isEmpty(s));
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        sendButton = (Button) findViewById(R.id.fao);
        sendButton.setOnClickListener(this);
        updateSendButton(false);

        // The first load starts during setup, so every view that showState touches must already be
        // found above.
        loadComments(1);
    }

    /**
     * When off, the button is disabled, drawn pressed and routed to disabledClickListener; when
     * on, it is enabled, unpressed and routed to this dialog's onClick.
     */
    private void updateSendButton(boolean value) {
        sendButton.setEnabled(value);
        sendButton.setPressed(!value);
        sendButton.setOnClickListener(value ? this : disabledClickListener);
    }

    /**
     * The same number is handed to the adapter, so a later delete counts down from what the header
     * shows.
     */
    private void updateCountText() {
        countText.setText(CountFormatUtil.formatPlayCount(commentCount));
        countText.setVisibility(View.VISIBLE);
        if ( adapter != null ) {
            adapter.setCommentCount(commentCount);
        }
    }

    public void setInputText(String txt) {
        inputField.setText(txt);
    }

    public TextView getInputField() {
        return inputField;
    }

    /**
     * State 1 is loading, 2 error, 3 empty and 4 the list. State 4 shows the list and footer and
     * hides the empty view; other states hide the list and make the footer invisible while keeping
     * its space, and an unknown number leaves the empty view as it was.
     */
    private void showState(int state) {
        if (state == 4) {
            pullRefreshView.setVisibility(View.VISIBLE);
            emptyView.hideAllView();

            footerView.setVisibility(View.VISIBLE);
            return;
        }
        if (state == 2) {
            emptyView.showError();
        } else if (state == 3) {
            emptyView.showEmpty();
        } else if ( state == 1 ) {
            emptyView.showLoading();
        }
        pullRefreshView.setVisibility(View.GONE);
        footerView.setVisibility(View.INVISIBLE);
    }

    /**
     * The retry id returns only when a listener is set. The close id dismisses only while showing
     * and not skipped, then clears the skip flag. The j1c id reloads from page 1. The send id
     * passes the current text, or an empty string if there is none; the field is not cleared here.
     */
    public void handleClick(View view) {
        final int id = view.getId();
        if ( id == R.id.fj1 ) {
            if ( listener != null) {
                listener.onRetry();
                return;
            }
        }
        if ( id == R.id.fiv ) {
            if (isShowing()) {
                if ( !skipDismiss ) {
                    dismiss();
                }
            }
            skipDismiss = false;
            return;
        }
        if (id == R.id.j1c) {
            loadComments(1);
            return;
        }
        if ( id == R.id.fao ) {
            if ( listener != null ) {
                listener.onSend(inputField.getText() == null ? "" : inputField.getText().toString());
            }
        }

    }

    private void loadComments(final int page) {
        // Only page 1 shows the loading state; later pages keep the list visible while they load.
        if ( page == 1 ) {
            showState(1);
        }

        CommentRequest.fetchCommentList(childrenId, page, pageSize).enqueue(new ResponseCallback<BaseResponse<CommentListEntity>>() {
            @Override
            public void onSuccess(BaseResponse<CommentListEntity> response) {
                if ( response != null && response.data != null ) {
                    pageIndex = page;
                    // This dialog also receives its own event in
                    // onEventMainThread(CommentCountEvent), which refreshes the header and the
                    // shown state.
                    EventBus.getDefault().post(new CommentCountEvent(childrenId, response.data.getCount()));
                    CommentDialog.this.onCommentsLoaded(response.data, page);
                } else {
                    handleError(0, null); // a reply without the list ends the load as a failed one does
                }
            }

            @Override
            public void showError(int errorCode, String content) {
                super.showError(errorCode, content);
                pullRefreshView.onRefreshComplete();
                loading = false;
                adapter.notifyDataSetChanged();
                if ( adapter.getItemCount() <= 0 ) {
                    showState(2);
                }
            }
        });
    }

    private void onCommentsLoaded(CommentListEntity entity, int page) {
        pullRefreshView.onRefreshComplete();
        loading = false;
        List list = entity.getList();
        // The reply's children id goes to the adapter, which uses it when it reports deletes.
        adapter.setChildrenId(entity.getChildrenid());
        if (CollectionUtil.isNotEmpty(list)) {
            if ( KGLog.DEBUG ) {
                KGLog.debug("getOpusCommentList success:" + list.size());
            }
            // Page 1 replaces the whole list, so a reload never duplicates rows; later pages
            // append.
            if (page == 1) {
                adapter.replaceItems(list);
            } else {
                adapter.appendItems(list);
            }

            // Example: with 20 per page, a reply of 13 turns pull-up off. A full first page turns
            // it back on, so a reload after paging stopped can page again.
            if (list.size() < pageSize) {
                pullRefreshView.setMode(Mode.DISABLED);
            } else if (pageIndex == 1) {
                pullRefreshView.setMode(Mode.PULL_FROM_END);
            }

            if ( page == 1 ) {
                StatisticsManager.send(new StatEvent(StatKeys.COMMENT_LIST_LOAD)
                        .put("source", source)
                        .put("", "1")
                        .put("ivar1", childrenId));
            }


        } else {
            adapter.appendItems(list);
        }

        // A config whose close flag equals 1 forces the empty state with the server's tip, even
        // when items exist.
        final boolean hasEmptyConfig = entity.getConfig() != null
                && entity.getConfig().getCloseCmt() == 1;

        // An empty first page is recorded with "0" and, unless the close flag is set, asks the
        // listener to retry after 600 ms.
        if (CollectionUtil.isEmpty((Collection<?>) list) && pageIndex == 1) {
            StatisticsManager.send(new StatEvent(StatKeys.COMMENT_LIST_LOAD)
                .put("source", source)
                .put("", "0")
                .put("ivar1", childrenId));
            if ( !hasEmptyConfig ) {
                pullRefreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (CommentDialog.this.listener != null) {
                            CommentDialog.this.listener.onRetry();
                        }
                    }
                }, 600L);
            }
        }

        if ( hasEmptyConfig ) {
            emptyView.setEmptyMessage(entity.getConfig().getEmptyTip());
        } else {
            emptyView.setEmptyMessage("暂时还没有评论");
        }
        // The list is shown only when items exist and the close flag is not set.
        if (adapter.getItemCount() > 0 && !hasEmptyConfig) {
            showState(4);
        } else {
            showState(3);
        }
    }

    /**
     * Only a reply for this dialog's childrenId adds a row.
     */
    public void onEventMainThread(KtvOpusCommentEvent event) {
        if (event != null && event.addCommentResponse != null
            && event.addCommentResponse.special_child_id.equals(childrenId)) {
            final AddCommentResponse data = event.addCommentResponse;
            addLocalComment(data.addid, data.special_child_id, data.content, data.addtime, data.special_id);
        }
    }

    /**
     * Events for other ids are ignored; a total of zero shows the empty state, anything else the
     * list.
     */
    public void onEventMainThread(CommentCountEvent event) {
        if ( event != null && event.childrenId.equals(childrenId)) {
            this.commentCount = event.count;
            updateCountText();
            if (commentCount == 0) {
                showState(3);
            } else {
                showState(4);
            }
        }
    }

    // 添加一条本地的评论信息到UI
    public void addLocalComment(String addid, String childrenid, String content, String addtime, String special_id) {
        CommentListEntity.CommentItem item = new CommentListEntity.CommentItem();
        item.setCommentId(addid);
        item.setUserId(UserEnvironment.getUserId());
        item.setSpecialChildId(childrenid);
        item.setUpdateTime(addtime);
        item.setSpecialId(special_id);
        item.setContent(content);
        item.setUserName(ChildManager.getInstance().getNickname());
        item.setUserPic(ChildManager.getInstance().getAvatarUrl());

        commentCount += 1;
        updateCountText();

        if ( adapter.getItems() != null ) {
            adapter.getItems().add(0, item);
            adapter.notifyDataSetChanged();
            showState(4);
            // 滑动到第一条的位置
            pullRefreshView.getRefreshableView().scrollToPosition(0);
        }
    }

    /**
     * Only clears the pressed look; nothing is sent.
     */
    private final View.OnClickListener disabledClickListener = new View.OnClickListener() {
        public void handleClick(View view) {
            sendButton.setPressed(false);
        }
        public void onClick(View view) {
            try {
                DataCollector.getInstance().trackClick(view);
            } catch (Throwable ignored) {}
            handleClick(view);
        }
    };

    public void setListener(CommentDialogListener listener) {
        this.listener = listener;
    }

    protected void applyRoundedBackground() {
        if (rootLayout == null) {
            return;
        }
        // Only the top two corners get the 20 dp radius, on a white fill.
        float round = DeviceInfoUtil.dip2px(20.0F);
        RoundBackgroundBuilder.create()
            .setCornerRadii(round, round, 0f, 0f)
            .setColor(Color.WHITE)
            .applyTo(rootLayout);
    }

    public void showDialog() {
        // The background is applied just before showing; without a root layout this step is
        // skipped.
        applyRoundedBackground();
        super.show();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the register call in the constructor.
        EventBus.getDefault().unregister(this);
    }

    public void setSkipDismiss(boolean skip) {
        this.skipDismiss = skip;
    }

    @Override
    public void onClick(View view) {
        try {
            DataCollector.getInstance().trackClick(view);
        } catch (Throwable ignored) {}
        handleClick(view);
    }

    @Override
    public void show() {
        // Routes through showDialog so the rounded background is applied on every show; tracking
        // errors are ignored.
        showDialog();
        try {
            DataCollector.getInstance().trackDialogShow(this);
        } catch (Throwable ignored) {}
    }
}
