/*
 * Feeds a list widget with one of three kinds of row, all drawn from one item layout: daily tasks,
 * coin earning history or withdrawal history. Each setter stores its list and switches the mode,
 * and getCount, getItem and getView all branch on that mode, so only the list given to the most
 * recent setter is shown. getView reuses recycled rows through a holder stored on the row's tag
 * and passes each row to one build method per mode, which rewrites its text and visibility. Task
 * rows look up their static settings from the TaskController singleton and carry their entity on
 * the button tag for the shared click listener.
 */
package com.zaltatro.task.sdk.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaltatro.task.sdk.R;
import com.zaltatro.task.sdk.TaskController;
import com.zaltatro.task.sdk.constant.TaskType;
import com.zaltatro.task.sdk.entity.TaskBaseEntity;
import com.zaltatro.task.sdk.entity.TaskHistoryListResult;
import com.zaltatro.task.sdk.entity.TaskInfo;
import com.zaltatro.task.sdk.entity.TaskStateListResult;
import com.zaltatro.task.sdk.entity.TaskWithdrawHistoryResult;
import com.zaltatro.task.sdk.tool.TaskUtils;

import java.util.List;

public class TaskAdapter extends BaseAdapter {
    /**
     * Mode codes for mViewType; any value other than the task and history codes falls into the
     * withdrawal branch of every method.
     */
    private final int                                          TYPE_TASK      = 1;
    private final int                                          TYPE_HISTORY   = 2;
    private final int                                          TYPE_WITHDRAW  = 3;
    private       List<TaskStateListResult.TaskStateEntity>    mData;
    private       List<TaskHistoryListResult.TaskHistoryEntity> mHistorys;
    private       List<TaskWithdrawHistoryResult.TaskWithdrawEntity> mWithdraws;
    private Context mContext;

    /**
     * Button looks for an open task and for a done task, read once in the constructor and shared
     * by every row.
     */
    private Drawable mBtnBg;
    private Drawable mBtnAlphaBg;
    private int      mBtnTvColor;
    private int      mBtnAlphaTvColor;

    /**
     * Attached to every task button in buildTask, so a new listener reaches only rows built after
     * it is set.
     */
    public View.OnClickListener mListener;
    /**
     * Starts in task mode until another setter switches it.
     */
    private int mViewType = TYPE_TASK;

    public TaskAdapter(Context context) {
        mContext = context;
        mBtnBg = context.getResources().getDrawable(R.drawable.task_item_btn);
        mBtnAlphaBg = context.getResources().getDrawable(R.drawable.task_item_alpha_btn);
        mBtnTvColor = context.getResources().getColor(R.color.common_widget);
        mBtnAlphaTvColor = context.getResources().getColor(R.color.alpha_common_widget);
    }

    /**
     * Each setter stores the given reference and sets the mode but does not notify observers, so
     * the caller must call notifyDataSetChanged for the list to redraw.
     */
    public void setTaskList(List<TaskStateListResult.TaskStateEntity> list) {
        mData = list;
        mViewType = TYPE_TASK;
    }

    public void setTaskHistory(List<TaskHistoryListResult.TaskHistoryEntity> historys) {
        mHistorys = historys;
        mViewType = TYPE_HISTORY;
    }

    public void setWithdrawHistory(List<TaskWithdrawHistoryResult.TaskWithdrawEntity> withdraws) {
        mWithdraws = withdraws;
        mViewType = TYPE_WITHDRAW;
    }

    public void setBtnClickListener(View.OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        // Count stays 0 when the active mode's list fails TaskUtils.isNotEmpty, so no rows are
        // shown for it.
        int count = 0;
        if (mViewType == TYPE_TASK) {
            if (TaskUtils.isNotEmpty(mData)) {
                count = mData.size();
            }
        } else if (mViewType == TYPE_HISTORY) {
            if (TaskUtils.isNotEmpty(mHistorys)) {
                count = mHistorys.size();
            }
        } else {
            if (TaskUtils.isNotEmpty(mWithdraws)) {
                count = mWithdraws.size();
            }
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Returns null if the active list fails the check; otherwise get(position) relies on
        // position being below getCount.
        TaskBaseEntity entity = null;
        if (mViewType == TYPE_TASK) {
            if (TaskUtils.isNotEmpty(mData)) {
                entity = mData.get(position);
            }
        } else if (mViewType == TYPE_HISTORY) {
            if (TaskUtils.isNotEmpty(mHistorys)) {
                entity = mHistorys.get(position);
            }
        } else {
            if (TaskUtils.isNotEmpty(mWithdraws)) {
                entity = mWithdraws.get(position);
            }
        }
        return entity;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        ViewHolder holder;
        // A new row is inflated and its five text views are looked up once; the holder is stored
        // as the tag so that recycled rows skip findViewById.
        if (itemView == null) {
            itemView = LayoutInflater.from(mContext).inflate(R.layout.task_center_item, null);
            holder = new ViewHolder();

            holder.name = (TextView) itemView.findViewById(R.id.task_item_name);
            holder.coin = (TextView) itemView.findViewById(R.id.task_item_coin_count);
            holder.intro = (TextView) itemView.findViewById(R.id.task_item_intro);
            holder.btn = (TextView) itemView.findViewById(R.id.task_item_btn);
            holder.coinCount = (TextView) itemView.findViewById(R.id.task_item_coin);

            itemView.setTag(holder);
        } else {
            holder = (ViewHolder) itemView.getTag();
        }

        if (mViewType == TYPE_TASK) {
            buildTask(holder, (TaskBaseEntity) getItem(position));
        } else if (mViewType == TYPE_HISTORY) {
            buildHistory(holder, (TaskBaseEntity) getItem(position));
        } else {
            buildWithdraw(holder, (TaskBaseEntity) getItem(position));
        }
        return itemView;
    }

    /**
     * 构造任务列表项
     *
     * @param holder
     * @param entity
     */
    public void buildTask(ViewHolder holder, TaskBaseEntity entity) {
        // The cast holds because task mode reads only mData; an entity of another kind here would
        // throw ClassCastException.
        TaskStateListResult.TaskStateEntity task = (TaskStateListResult.TaskStateEntity) entity;
        // Award amounts and the intro come from the profile-level TaskInfo that matches this row's
        // task id.
        TaskInfo taskDetail = TaskController.getInstance().getTaskInfoById(task.taskid);

        // Reward text is chosen by the TaskInfo id: timed tasks show the per-cycle award times the
        // daily time cap, truncated to int (0.5 × 600 gives "+300"), invites add a suffix to the
        // coin count, and other tasks show "+coins" or a fallback word when the award is zero or
        // less.
        switch (taskDetail.taskId) {
            case TaskType.Type.WATCH_VIDEO:
            case TaskType.Type.LISTEN_SONG:
                holder.coin.setText(String.format("+%d", (int) (taskDetail.award_cycle * taskDetail.max_time_length)));
                break;
            case TaskType.Type.INVITE_FRIEND:
                holder.coin.setText("+" + taskDetail.award_coins + "起");
                break;
            default:
                holder.coin.setText(taskDetail.award_coins > 0 ? "+" + taskDetail.award_coins : "海量");
                break;
        }


        // Name prefers the per-user state name, then the profile name, then the literal text
        // "null".
        if (!TextUtils.isEmpty(task.name)) {
            holder.name.setText(task.name);
        } else if (!TextUtils.isEmpty(taskDetail.name)) {
            holder.name.setText(taskDetail.name);
        } else {
            holder.name.setText("null");
        }
        holder.intro.setText(taskDetail.intro);
        // Visibility is set on every call because the row may be recycled from history or
        // withdrawal mode, which hide these views.
        holder.coin.setVisibility(View.VISIBLE);
        holder.btn.setVisibility(View.VISIBLE);
        holder.coinCount.setVisibility(View.GONE);

        // Done tasks get a disabled button with the faded background and text colour; the else
        // branch restores the normal look on recycled rows.
        if (task.isDone()) {
            holder.btn.setEnabled(false);
            holder.btn.setBackground(mBtnAlphaBg);
            holder.btn.setTextColor(mBtnAlphaTvColor);
        } else {
            holder.btn.setEnabled(true);
            holder.btn.setBackground(mBtnBg);
            holder.btn.setTextColor(mBtnTvColor);
        }

        // Label is chosen by the state entity's taskid; ids not listed here leave the button with
        // empty text.
        String btnText = "";
        switch (task.taskid) {
            case TaskType.Type.CHECK_IN:
                btnText = task.isDone() ? "已签到" : "签到";
                break;
            case TaskType.Type.FIRST_LOGIN:
                btnText = "去登录";
                break;
            case TaskType.Type.FIRST_SHARE_SONG:
            case TaskType.Type.FIRST_SHARE_VIDEO:
            case TaskType.Type.SHARE_SONG:
            case TaskType.Type.SHARE_VIDEO:
                btnText = task.isDone() ? "明天分享" : "去分享";
                break;
            case TaskType.Type.ENTER_INVITE_CODE:
                btnText = task.isDone() ? "已填写" : "去填写";
                break;
            case TaskType.Type.WATCH_VIDEO:
                btnText = "看视频";
                break;
            case TaskType.Type.LISTEN_SONG:
                btnText = "去听歌";
                break;
            case TaskType.Type.WATCH_AD_VIDEO:
                btnText = task.isDone() ? "明天再来" : "去赚钱";
                break;
            case TaskType.Type.INVITE_FRIEND:
                btnText = "微信邀请";
                break;
        }
        holder.btn.setText(btnText);
        // The click listener can read the row's TaskStateEntity back from the clicked view's tag.
        holder.btn.setTag(task);
        holder.btn.setOnClickListener(mListener);
    }

    /**
     * 构造收益纪录相关
     *
     * @param holder
     * @param entity
     */
    public void buildHistory(ViewHolder holder, TaskBaseEntity entity) {
        TaskHistoryListResult.TaskHistoryEntity history = (TaskHistoryListResult.TaskHistoryEntity) entity;

        // History rows show remark as title and finish time below it, hide the reward and the
        // button, and show the earned coins with a plus sign.
        if (!TextUtils.isEmpty(history.remark)) {
            holder.name.setText(history.remark);
        } else {
            holder.name.setText("null");
        }
        holder.intro.setText(history.finish_time);

        holder.coin.setVisibility(View.GONE);
        holder.btn.setVisibility(View.GONE);
        holder.coinCount.setVisibility(View.VISIBLE);
        holder.coinCount.setText("+" + history.coins);
    }

    /**
     * 构造提现记录
     *
     * @param holder
     * @param entity
     */
    public void buildWithdraw(ViewHolder holder, TaskBaseEntity entity) {
        TaskWithdrawHistoryResult.TaskWithdrawEntity withdraw = (TaskWithdrawHistoryResult.TaskWithdrawEntity) entity;

        // Withdrawal rows put addtime in the title and payment_time below it, and show the
        // withdrawn coins with a minus sign.
        if (!TextUtils.isEmpty(withdraw.addtime)) {
            holder.name.setText(withdraw.addtime);
        } else {
            holder.name.setText("null");
        }
        holder.intro.setText(withdraw.payment_time);

        holder.coin.setVisibility(View.GONE);
        holder.btn.setVisibility(View.GONE);
        holder.coinCount.setVisibility(View.VISIBLE);
        holder.coinCount.setText("-" + withdraw.coins);
    }

    /**
     * Caches the five row views so that a recycled row is filled without repeated lookups.
     */
    private class ViewHolder {
        TextView name;
        TextView coin;
        TextView intro;
        TextView btn;
        TextView coinCount;
    }
}
