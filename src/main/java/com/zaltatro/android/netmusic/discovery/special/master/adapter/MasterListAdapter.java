/*
 * Shows up to five recommended master items in a RecyclerView, with a "more" button row and a
 * footer row whose view types come from the base adapter's getItemViewType. Each item row loads a
 * cover with Glide, opens the master page when tapped, and follows the master when its follow
 * button is tapped. Following checks the network and online mode, then either sends the user to
 * login and retries afterwards, or runs FollowProtocol on the IO scheduler and handles the result
 * on the main thread. Followed ids are kept in a set that each bind reads to set the follow button
 * state.
 */
package com.zaltatro.android.netmusic.discovery.special.master.adapter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.FrameworkActivity;
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.eq.adapter.BaseListAdapter;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.android.netmusic.discovery.dailybills.DailyBillsManager;
import com.zaltatro.android.netmusic.discovery.flow.widget.FollowTextView;
import com.zaltatro.android.netmusic.discovery.special.master.entity.MasterItem;
import com.zaltatro.android.netmusic.discovery.special.master.fragment.SpecialMasterFragment;
import com.zaltatro.android.rxhelper.RxSubscriptionHelper;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.statistics.reporter.StatisticsReporter;
import com.zaltatro.common.statistics.task.FollowStatisticsTask;
import com.zaltatro.common.userCenter.RelationResult;
import com.zaltatro.common.userCenter.protocol.FollowProtocol;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MasterListAdapter extends BaseListAdapter<MasterItem, RecyclerView.ViewHolder> {
    /**
     * Ids followed successfully through this adapter since the last clear; bind reads only this
     * set, so a master followed elsewhere shows as unfollowed here.
     */
    private Set<Long> followedIds = new HashSet();

    protected DelegateFragment fragment;
    /**
     * The follow request in flight; it is unsubscribed before a new one starts, so only the latest
     * request's result reaches the handlers.
     */
    private Subscription loadSubscription;

    public MasterListAdapter(List<MasterItem> songs, DelegateFragment fragment) {
        // Copies at most the first five items into a new list, e.g. 8 items give 5, 3 give 3,
        // empty gives empty; songs must not be null because size() is called on it.
        super(new ArrayList(songs.subList(0, Math.min(songs.size(), 5))), true, true);
        this.fragment = fragment;
    }

    /**
     * Does not notify the adapter, so rows already shown keep their follow state until they are
     * bound again.
     */
    public void clearFollowed() {
        this.followedIds.clear();
    }

    /**
     * A null list is ignored and leaves the current items. Otherwise it resets follow state and
     * keeps the first five items. It does not notify the adapter, so the caller must refresh the
     * view.
     */
    public void updateData(List<MasterItem> songs) {
        if (songs == null)
            return;

        this.followedIds.clear();
        this.items.clear();
        this.items.addAll(songs.subList(0, Math.min(songs.size(), 5)));
    }

    @Override
    protected RecyclerView.ViewHolder createRecommenderViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new RecommenderViewHolder(inflater.inflate(R.layout.a_a, parent, false));
    }

    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new FooterViewHolder(inflater.inflate(R.layout.a__, parent, false));
    }

    @Override
    protected RecyclerView.ViewHolder createMoreViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new MoreViewHolder(inflater.inflate(R.layout.a_9, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        // Each branch checks both the view type and the holder class, so a holder of an unexpected
        // class is left unbound.
        if ((type == 2) && ((holder instanceof FooterViewHolder))) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // INVISIBLE keeps the footer's space while the list is empty, whereas the more button
            // below is removed with GONE.
            footerViewHolder.footerView.setVisibility(this.items.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        } else if ((getItemViewType(position) == 3) && ((holder instanceof MoreViewHolder))) {
            MoreViewHolder viewHolder = (MoreViewHolder) holder;
            viewHolder.moreButton.setVisibility(this.items.isEmpty() ? View.GONE : View.VISIBLE);
        } else if ((getItemViewType(position) == 1) && ((holder instanceof RecommenderViewHolder))) {
            RecommenderViewHolder itemViewHolder = (RecommenderViewHolder) holder;
            MasterItem item = getItem(position);
            // The same drawable is used as placeholder and error image, so a missing or failed
            // cover looks like one still loading.
            Glide.with(itemViewHolder.cover.getContext()).load(item.getCover()).placeholder(R.drawable.bvb).error(R.drawable.bvb).into(itemViewHolder.cover);
            itemViewHolder.container.setTag(Integer.valueOf(position));
            // The click handler reads the item back from this keyed tag and ignores the click when
            // the tag is not a MasterItem.
            itemViewHolder.container.setTag(R.id.dsd, item);
            itemViewHolder.container.setOnClickListener(new View.OnClickListener() {
                public void onRecommenderClick(View view) {
                    if (!(view.getTag(R.id.dsd) instanceof MasterItem)) {
                        return;
                    }
                    MasterItem item = (MasterItem) view.getTag(R.id.dsd);
                    // An id of 0 is treated as bad data: a toast is shown and no navigation
                    // happens.
                    if (item.getId() == 0L) {
                        ToastUtils.showToast(fragment.getContext(), "数据异常");
                        return;
                    }

                    // Assumes the fragment has arguments. The identifier is the fixed prefix plus
                    // the item name, e.g. name "A" gives "关注/推荐达人/A".
                    fragment.getArguments().putString("key_custom_identifier", "关注/推荐达人/" + item.getName());
                    NavigationUtils.startMasterPage(fragment, item);
                }

                @Override
                public void onClick(View v) {
                    try {
                        // Click tracking is wrapped so that any failure in it never stops the
                        // click from being handled.
                        DataCollector.getInstance().trackClick(v);
                    } catch (Throwable t) {
                    }
                    onRecommenderClick(v);
                }
            });
            itemViewHolder.title.setText(item.getName());
            itemViewHolder.subtitle.setText(item.getSubtitle());
            // The id is stored boxed as a Long because onFollowClick unboxes the tag with a Long
            // cast.
            itemViewHolder.followButton.setTag(Long.valueOf(getItem(position).getId()));
            itemViewHolder.followButton.setOnClickListener(new View.OnClickListener() {
                public void onFollowClick(View view) {
                    final long artistId = (Long) view.getTag();
                    followArtist(artistId);
                }

                @Override
                public void onClick(View v) {
                    try {
                        DataCollector.getInstance().trackClick(v);
                    } catch (Throwable t) {
                    }
                    onFollowClick(v);
                }
            });
            // Set on every bind, because a recycled holder may still show the previous item's
            // follow state.
            itemViewHolder.followButton.setFollowed(this.followedIds.contains(Long.valueOf(item.getId())));
        }
    }

    /**
     * canFollow runs before the login check, so an offline user sees the network tip and not the
     * login page. A retry after login passes through canFollow again.
     */
    private void followArtist(final long artistId) {
        if (!canFollow()) {
            return;
        }
        if (!EnvironmentHelper.isLoggedIn()) {
            KGSystemUtil.startLoginFragment(fragment.getContext(), fragment.getSourcePath(), "关注");
            // Retries the follow once the login flow returns.
            DailyBillsManager.getInstance().setLoginCallback(new DailyBillsManager.LoginCallback() {
                @Override
                public void onLoginSuccess(FrameworkActivity activity) {
                    followArtist(artistId);
                    DailyBillsManager.getInstance().clearLoginCallback();
                    DailyBillsManager.getInstance().setLoginTarget(null);
                }

                @Override
                public void onLoginResume(FrameworkActivity activity) {
                    followArtist(artistId);
                    DailyBillsManager.getInstance().clearLoginCallback();
                    DailyBillsManager.getInstance().setLoginTarget(null);
                }

                @Override
                public void onLoginCancel(FrameworkActivity activity) {
                    DailyBillsManager.getInstance().clearLoginCallback();
                    DailyBillsManager.getInstance().setLoginTarget(null);
                }
            });
        } else {
            // The dialog is shown before the previous request is cancelled; both result handlers
            // dismiss it, so it stays up only until this request finishes.
            fragment.showProgressDialog();
            RxSubscriptionHelper.unsubscribe(this.loadSubscription);
            this.loadSubscription = rx.Observable.just(Long.valueOf(artistId)).subscribeOn(Schedulers.io()).map(new Func1() {

                public RelationResult requestFollow(Long artistId) {
                    // Runs on the IO scheduler because subscribeOn applies to the whole chain,
                    // including this map.
                    return new FollowProtocol().request(0, artistId);
                }

                @Override
                public Object call(Object o) {
                    return requestFollow((Long) o);
                }
            })
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
                        @Override
                        public void call(Object o) {
                            handleFollowResult((RelationResult) o);
                        }

                        public void handleFollowResult(RelationResult result) {
                            // A null result counts as failure. A successful result, or error code
                            // 31702, both count as followed.
                            if ((result != null) && (result.isSuccess() || result.getErrorCode() == 31702)) {
                                // Records the id before the toast and statistics, so the rebind
                                // that markFollowed triggers shows the button as followed.
                                markFollowed(artistId);
                                fragment.showSuccessedToast("关注成功");
                                trackFollow(artistId);
                            } else {
                                fragment.showFailToast("关注失败");
                            }
                            fragment.dismissProgressDialog();
                        }
                    }, new Action1() {
                        @Override
                        public void call(Object o) {
                            handleFollowError((Throwable) o);
                        }

                        // Reached when the request throws. The dialog is dismissed first, then the
                        // failure toast is shown, as in the result handler.
                        public void handleFollowError(Throwable error) {
                            fragment.dismissProgressDialog();
                            fragment.showFailToast("关注失败");
                        }
                    });
        }
    }

    private void markFollowed(long artistId) {
        this.followedIds.add(Long.valueOf(artistId));
        // Rebinds every row, including the footer and more rows, so the new id in followedIds
        // updates the matching follow button.
        notifyDataSetChanged();
    }

    /**
     * Checks network connectivity first and online mode second. Each failure shows its own message
     * and returns false, so at most one message appears.
     */
    private boolean canFollow() {
        if (!DisplayUtils.isNetworkAvailable(fragment.getContext())) {
            ToastUtils.showToastRes(fragment.getContext(), R.string.bx5);
            return false;
        }
        if (!EnvManager.isOnline()) {
            DisplayUtils.showOfflineTip(fragment.getContext());
            return false;
        }
        return true;
    }

    /**
     * Called only after a successful follow. It reports the event id and a follow task carrying
     * source labels and the id as a string.
     */
    private void trackFollow(long artistId) {
        StatisticsReporter.onEvent(EasyTraceIds.FOLLOW_RECOMMENDED_MASTER);
        StatisticsReporter.onTask(FollowStatisticsTask.create("推荐达人", "歌单/关注/推荐达人", String.valueOf(artistId)));
    }

    /**
     * Caches the views of one item row: container for navigation clicks, cover, title, subtitle
     * and follow button.
     */
    class RecommenderViewHolder extends RecyclerView.ViewHolder {
        View container;
        ImageView cover;
        TextView title;
        TextView subtitle;
        FollowTextView followButton;

        RecommenderViewHolder(View view) {
            super(view);
            this.container = view.findViewById(R.id.g_l);
            this.cover = ((ImageView) view.findViewById(R.id.guf));
            this.title = ((TextView) view.findViewById(R.id.gug));
            this.subtitle = ((TextView) view.findViewById(R.id.guk));
            this.followButton = ((FollowTextView) view.findViewById(R.id.guj));
        }
    }

    class MoreViewHolder extends RecyclerView.ViewHolder {

        View moreButton;

        MoreViewHolder(View view) {
            super(view);
            this.moreButton = view.findViewById(com.zaltatro.common.R.id.more);
            // The listener is set once per holder, not per bind, because the action does not
            // depend on any item.
            this.moreButton.setOnClickListener(new View.OnClickListener() {
                public void onMoreClick(View view) {
                    Bundle bundle = new Bundle();
                    // Unlike the footer, this passes default_select_recommend_tag as true to
                    // SpecialMasterFragment.
                    bundle.putBoolean("default_select_recommend_tag", true);
                    fragment.startFragment(SpecialMasterFragment.class, bundle);
                    StatisticsReporter.onTask(EasyTraceTask2.create(KGApplication.getContext(), EasyTraceIds.FOLLOW_MORE, "关注更多"));
                }

                @Override
                public void onClick(View v) {
                    try {
                        DataCollector.getInstance().trackClick(v);
                    } catch (Throwable t) {
                    }
                    onMoreClick(v);
                }
            });
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        /**
         * This is the view hidden while the list is empty; the click listener is set on a
         * different child view below.
         */
        View footerView;

        FooterViewHolder(final View view) {
            super(view);
            this.footerView = view.findViewById(R.id.gu7);
            view.findViewById(R.id.gui).setOnClickListener(new View.OnClickListener() {
                public void onFooterClick(View view) {
                    Bundle bundle = new Bundle();
                    // Opens SpecialMasterFragment with an empty bundle, so none of the more
                    // button's arguments are passed.
                    fragment.startFragment(SpecialMasterFragment.class, bundle);
                    StatisticsReporter.onTask(EasyTraceTask2.create(KGApplication.getContext(), EasyTraceIds.FOLLOW_MORE, "关注更多"));
                }

                @Override
                public void onClick(View v) {
                    try {
                        DataCollector.getInstance().trackClick(v);
                    } catch (Throwable t) {
                    }
                    onFooterClick(v);
                }
            });
        }
    }
}
