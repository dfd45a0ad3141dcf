/*
 * Activity for a task center screen that shows, in one shared ListView, one of three lists: task
 * states, earnings history or withdrawal history. A tab-like view starts each load. The load first
 * shows a loading view, then, based on the result, shows exactly one of the list, empty or refresh
 * views. Task states come from the server when the stored user has a positive id and a non-empty
 * token; otherwise they are built locally from the profile task list. Task lists are filtered and
 * ordered through sSortArray before they reach the adapter. Clicking a task button can submit task
 * 1 and reload, and it also notifies the global control listener.
 */
package com.zaltatro.task.sdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.zaltatro.task.sdk.ControlListener;
import com.zaltatro.task.sdk.R;
import com.zaltatro.task.sdk.TaskController;
import com.zaltatro.task.sdk.adapter.TaskAdapter;
import com.zaltatro.task.sdk.entity.TaskBaseEntity;
import com.zaltatro.task.sdk.entity.TaskGlobal;
import com.zaltatro.task.sdk.entity.TaskHistoryListResult;
import com.zaltatro.task.sdk.entity.TaskInfo;
import com.zaltatro.task.sdk.entity.TaskStateListResult;
import com.zaltatro.task.sdk.entity.TaskSubmitParams;
import com.zaltatro.task.sdk.entity.TaskUserInfo;
import com.zaltatro.task.sdk.entity.TaskWithdrawHistoryResult;
import com.zaltatro.task.sdk.tool.TaskGlobalVarManager;
import com.zaltatro.task.sdk.tool.TaskUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class TaskCenterActivity extends Activity {

    private View mEmptyView;
    private View mLoadingView;
    private View mRefreshView;
    private View mTaskListView;
    private View mInComingView;
    private View mOutGoingView;
    private View mInviteView;
    private View mInviteHistoryView;
    private View mWithdrawView;

    private TaskAdapter mAdapter;
    private ListView mListView;
    private TextView mUserIdView;
    private TaskGlobal mTaskGlobal;

    /**
     * Task ids the screen keeps, in display order; an id's index plus one becomes its default sort
     * value, so id 1 gets 1, id 9 gets 2 and id 5 gets 8.
     */
    private static final int[] sSortArray = new int[]{
            1, 9, 8, 7, 10, 6, 11, 5
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_center_layout);
        mTaskGlobal = TaskGlobalVarManager.getInstance().getTaskGlobal();
        mListView = findViewById(R.id.list);
        mAdapter = new TaskAdapter(this);
        mListView.setAdapter(mAdapter);
        // The adapter puts the row's TaskStateEntity in the clicked view's tag; this handler reads
        // it back to learn which task was clicked.
        mAdapter.setBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaskStateListResult.TaskStateEntity entity =
                        (TaskStateListResult.TaskStateEntity) v.getTag();

                ControlListener controlListener =
                        TaskGlobalVarManager.getInstance().getControlListener();

                // Task 1 is submitted right on click, and the list is reloaded only after a
                // successful result, so the changed state becomes visible.
                if (entity.taskid == 1) {
                    TaskController.getInstance().taskSubmit(new TaskSubmitParams().setTaskId(1),
                            new TaskController.TaskListener() {
                                @Override
                                public void onResult(TaskBaseEntity resultEntity) {
                                    if (resultEntity != null && resultEntity.isSuccess()) {
                                        loadTaskData();
                                    }
                                }
                            });
                }

                // Runs for every task id, task 1 included, after its submit request has been
                // started, not after it has finished.
                if (controlListener != null) {
                    controlListener.onClickTaskBtn(entity.taskid);
                }
            }
        });

        mEmptyView = findViewById(R.id.empty);
        mLoadingView = findViewById(R.id.loading);
        mRefreshView = findViewById(R.id.refresh);
        mUserIdView = findViewById(R.id.task_user_id);
        mTaskListView = findViewById(R.id.task_list);
        mInComingView = findViewById(R.id.task_incoming);
        mOutGoingView = findViewById(R.id.task_outgoing);
        mInviteView = findViewById(R.id.task_jump_invite);
        mInviteHistoryView = findViewById(R.id.task_jump_invite_history);
        mWithdrawView = findViewById(R.id.task_jump_withdraw);

        // The first load shows the task list, so the screen opens on tasks rather than on either
        // history.
        loadTaskData();
        TaskUserInfo userInfo = TaskGlobalVarManager.getInstance().getUserInfo();
        if (userInfo != null) {
            mUserIdView.setText("用户id：" + userInfo.getUserId());
        }
        mTaskListView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadTaskData();
            }
        });
        mInComingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadInComingData();
            }
        });
        mOutGoingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadWithdraw();
            }
        });
        // The three link views only show their URL in a long toast; mTaskGlobal was read once in
        // onCreate, so a later change in the manager is not picked up here.
        mInviteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(TaskCenterActivity.this,
                        "邀请页的链接是：" + mTaskGlobal.invite_url,
                        Toast.LENGTH_LONG).show();
            }
        });
        mInviteHistoryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(TaskCenterActivity.this,
                        "邀请历史页的链接是：" + mTaskGlobal.invite_history_url,
                        Toast.LENGTH_LONG).show();
            }
        });
        mWithdrawView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(TaskCenterActivity.this,
                        "提现页的链接是：" + mTaskGlobal.withdraw_url,
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The four show methods each make exactly one of the loading, empty, list and refresh views
     * visible and hide the other three.
     */
    private void showLoadingView() {
        mEmptyView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);
        mRefreshView.setVisibility(View.GONE);
    }

    private void showEmptyView() {
        mEmptyView.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
        mRefreshView.setVisibility(View.GONE);
    }

    private void showRefreshView() {
        mEmptyView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
        mRefreshView.setVisibility(View.VISIBLE);
    }

    private void showListView() {
        mEmptyView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
        mRefreshView.setVisibility(View.GONE);
    }

    /**
     * Loads task states into the adapter, from the server when the user is logged in or else from
     * the locally stored profile tasks.
     */
    private void loadTaskData() {
        showLoadingView();
        TaskUserInfo userInfo = TaskGlobalVarManager.getInstance().getUserInfo();
        if (userInfo != null && userInfo.getUserId() > 0 && !TextUtils.isEmpty(userInfo.getToken())) {
            TaskController.getInstance().getTaskStateList(new TaskController.TaskListener() {
                @Override
                public void onResult(TaskBaseEntity entity) {
                    // A null or other-typed result fails the instanceof check and falls through to
                    // the refresh view.
                    if (entity instanceof TaskStateListResult) {
                        TaskStateListResult result = (TaskStateListResult) entity;
                        if (TaskUtils.isNotEmpty(result.list)) {
                            filterAndSort(result.list);
                            mAdapter.setTaskList(result.list);
                            mAdapter.notifyDataSetChanged();
                            showListView();
                        } else {
                            showEmptyView();
                        }
                    } else {
                        showRefreshView();
                    }
                }
            });
        } else {
            // Without a usable login, the task list falls back to the profile tasks; if there are
            // none, the refresh view is shown instead of the empty view.
            List<TaskInfo> taskList = TaskGlobalVarManager.getInstance().getProfileTaskList();
            if (TaskUtils.isEmpty(taskList)) {
                showRefreshView();
            } else {
                List<TaskStateListResult.TaskStateEntity> stateList = new ArrayList<>();
                for (TaskInfo task : taskList) {
                    TaskStateListResult result = new TaskStateListResult();
                    TaskStateListResult.TaskStateEntity entity =
                            result.new TaskStateEntity();
                    // Local entries always start in state 0 with sort 0, so filterAndSort assigns
                    // each one its default position from sSortArray.
                    entity.state = 0;
                    entity.taskid = task.taskId;
                    stateList.add(entity);
                }
                filterAndSort(stateList);
                mAdapter.setTaskList(stateList);
                mAdapter.notifyDataSetChanged();
                showListView();
            }
        }
    }

    /**
     * 加载收益流水
     */
    private void loadInComingData() {
        // Earnings history needs a logged-in user; without one the empty view is shown and nothing
        // is requested.
        showLoadingView();
        TaskUserInfo userInfo = TaskGlobalVarManager.getInstance().getUserInfo();
        if (userInfo != null && userInfo.getUserId() > 0 && !TextUtils.isEmpty(userInfo.getToken())) {
            // Passes the fixed arguments 1 and 20, so only this one request is made; no further
            // results are fetched here.
            TaskController.getInstance().getTaskHistoryList(1, 20,
                    new TaskController.TaskListener() {
                        @Override
                        public void onResult(TaskBaseEntity entity) {
                            if (entity instanceof TaskHistoryListResult) {
                                TaskHistoryListResult result = (TaskHistoryListResult) entity;
                                if (TaskUtils.isNotEmpty(result.list)) {
                                    mAdapter.setTaskHistory(result.list);
                                    mAdapter.notifyDataSetChanged();
                                    showListView();
                                } else {
                                    showEmptyView();
                                }
                            } else {
                                showRefreshView();
                            }
                        }
                    });
        } else {
            showEmptyView();
        }
    }

    /**
     * 获取提现记录
     */
    private void loadWithdraw() {
        // Same flow as the earnings load, but the non-empty list goes to the adapter's withdrawal
        // history.
        showLoadingView();
        TaskUserInfo userInfo = TaskGlobalVarManager.getInstance().getUserInfo();
        if (userInfo != null && userInfo.getUserId() > 0 && !TextUtils.isEmpty(userInfo.getToken())) {
            TaskController.getInstance().getWithdrawHistoryList(new TaskController.TaskListener() {
                @Override
                public void onResult(TaskBaseEntity entity) {
                    if (entity instanceof TaskWithdrawHistoryResult) {
                        TaskWithdrawHistoryResult result = (TaskWithdrawHistoryResult) entity;
                        if (TaskUtils.isNotEmpty(result.list)) {
                            mAdapter.setWithdrawHistory(result.list);
                            mAdapter.notifyDataSetChanged();
                            showListView();
                        } else {
                            showEmptyView();
                        }
                    } else {
                        showRefreshView();
                    }
                }
            });
        } else {
            showEmptyView();
        }
    }

    /**
     * 过滤和排序
     */
    private void filterAndSort(List<TaskStateListResult.TaskStateEntity> data) {
        // Removes entries whose task id is not in sSortArray, fills in missing sort values, then
        // sorts the list in place, so the caller's list is changed.
        Iterator<TaskStateListResult.TaskStateEntity> iterator = data.iterator();
        while (iterator.hasNext()) {
            TaskStateListResult.TaskStateEntity entity = iterator.next();
            boolean delete = false;
            // For id 7 with sort 0, the loop matches at i = 3, sets sort to 4 and breaks; for id 3
            // it reaches i = 7 with no match and marks the entry for removal.
            for (int i = 0; i < sSortArray.length; i++) {
                if (entity.taskid == sSortArray[i]) {
                    // A positive sort value from the server is kept; only zero or negative values
                    // get the default from the entry's array position.
                    if (entity.sort <= 0) {
                        entity.sort = i + 1;
                    }
                    break;
                }
                // The match test runs before this last-index check, so id 5, which sits at the
                // last index, breaks out first and is never marked for removal.
                if (i == sSortArray.length - 1) {
                    delete = true;
                }
            }
            if (delete) {
                // Removing through the iterator avoids the ConcurrentModificationException that
                // list.remove would cause during this loop.
                iterator.remove();
            }
        }
        Collections.sort(data, new Comparator<TaskStateListResult.TaskStateEntity>() {
            @Override
            public int compare(TaskStateListResult.TaskStateEntity o1,
                               TaskStateListResult.TaskStateEntity o2) {
                // Ascending by sort. Collections.sort is stable, so entries with equal sort values
                // keep the order they had before.
                return o1.sort - o2.sort;
            }
        });
    }
}
