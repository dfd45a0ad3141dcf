/*
 * Builds the detail tab as a stack of list headers over a one-line adapter that holds only the
 * follow line. refreshUserInfo copies the fans and follows counts from the host's guest info, asks
 * the follow state once for a signed-in viewer, and calls bind. bind creates each header holder
 * the first time its data is there and rebinds it on every call; it also starts the works and
 * photo requests once and rebuilds the follow line. A follow change goes out as an
 * AccountStateEvent. onTargetAdded and onTargetRemoved then adjust following and the fans count,
 * and the count setters replace a count and rebind.
 */
package com.zaltatro.android.netmusic.bills.singer.detail.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.android.netmusic.bills.FocusSingerUtils;
import com.zaltatro.android.netmusic.bills.singer.detail.holder.SingerInfoViewHolder;
import com.zaltatro.android.netmusic.bills.singer.detail.holder.SingerIntroHolder;
import com.zaltatro.android.netmusic.bills.singer.detail.holder.SingerLevelViewHolder;
import com.zaltatro.android.netmusic.bills.singer.detail.holder.SingerPhotoViewHolder;
import com.zaltatro.android.netmusic.bills.singer.detail.holder.SingerWorksViewHolder;
import com.zaltatro.android.netmusic.bills.singer.detail.model.entity.SingerIntroData;
import com.zaltatro.android.netmusic.bills.singer.detail.model.item.SingerPhotoData;
import com.zaltatro.android.netmusic.bills.singer.detail.model.item.SingerWorksData;
import com.zaltatro.android.netmusic.bills.singer.detail.protocol.SingerDetailApi;
import com.zaltatro.android.netmusic.discovery.flow.zone.ui.ImgPreviewActivity;
import com.zaltatro.android.userCenter.data.UserPhotoData;
import com.zaltatro.android.userCenter.newest.entity.UserWorkEntity;
import com.zaltatro.android.userCenter.photo.entity.UserPhotoItem;
import com.zaltatro.android.netmusic.bills.singer.detail.model.item.SingerInfoData;
import com.zaltatro.android.netmusic.bills.singer.detail.model.item.SingerUserInfoData;
import com.zaltatro.android.useraccount.event.AccountStateEvent;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.userCenter.GuestUserInfoEntity;
import com.zaltatro.common.userCenter.RelationResult;
import com.zaltatro.common.userCenter.protocol.FollowProtocol;
import com.zaltatro.common.userCenter.protocol.UnfollowProtocol;
import com.zaltatro.framework.netmusic.bills.protocol.follow.FollowStateQuery;
import com.zaltatro.framework.netmusic.bills.protocol.follow.FollowStateResult;
import com.zaltatro.framework.netmusic.bills.entity.SingerInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The singer page's detail tab: the anchor level of the user account behind the singer (when it has
 * one), the rows of that account's fans and follows, kept up to date as the viewer follows or
 * unfollows it, its works and its photos (a tap opens them in the image pager); then the singer's
 * introduction (SingerIntroHolder: the account's profile lines and the description) and the follow line, whose tap follows the account or stops following it.
 */
public class SingerDetailIndexFragment extends SingerDetailSubFragment {
    /**
     * These are the counts shown in the rows. Each refreshUserInfo with guest info resets them,
     * and between refreshes the update and onTarget methods move them.
     */
    private int fansCount;
    private int followCount;
    /**
     * Records whether the viewer follows the singer's account. It picks the follow line's text and
     * whether a tap follows or unfollows. Only the follow-state answer and
     * onTargetAdded/onTargetRemoved set it.
     */
    private boolean following;
    /**
     * Set before the follow-state request starts, so later refreshUserInfo calls never ask again,
     * even when the first answer fails.
     */
    private boolean followStateAsked;
    /**
     * Each holder is made and added as a list header once, the first time its data is there, and
     * is rebound afterwards. Headers stack in the order they are first added.
     */
    private SingerLevelViewHolder levelHolder;
    private SingerInfoViewHolder fansRow;
    private SingerInfoViewHolder followsRow;
    private SingerWorksViewHolder worksBlock;
    private SingerPhotoViewHolder photoBlock;
    private SingerIntroHolder introBlock;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshUserInfo();
    }

    /** Takes the counts of the singer's account from the guest info the host loaded, then shows all. */
    public void refreshUserInfo() {
        // With no guest info yet the counts keep their values. bind still runs so the intro can
        // show from the singer info alone.
        GuestUserInfoEntity user = hostFragment == null ? null : hostFragment.getGuestUserInfo();
        if (user != null) {
            fansCount = user.getFansCount();
            followCount = user.getFollowingCount();
            // Only a signed-in viewer (user id above 0) has a follow state to ask.
            if (!followStateAsked && EnvironmentHelper.getUserId() > 0L) {
                loadFollowState(hostFragment.getSingerUserId());
            }
        }
        bind();
    }

    /** Whether the signed-in viewer follows the singer's account already, asked once. */
    private void loadFollowState(final long userId) {
        followStateAsked = true;
        Observable.fromCallable(new Callable<FollowStateResult>() {
            @Override
            public FollowStateResult call() {
                // The account id is narrowed to int for the query.
                return new FollowStateQuery(getContext()).query((int) userId);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<FollowStateResult>() {
            @Override
            public void call(FollowStateResult result) {
                // Only a successful "followed" answer changes anything. A failure or a "not
                // followed" answer leaves following as it is, which is false unless an event set
                // it.
                if (result.isSuccess() && result.isFollowed()) {
                    following = true;
                    bind();
                }
            }
        });
    }

    private void bind() {
        GuestUserInfoEntity user = hostFragment == null ? null : hostFragment.getGuestUserInfo();
        // The level header appears only for an account whose anchor level is above 0.
        if (user != null && user.getAnchorLevel() > 0 && listView != null) {
            if (levelHolder == null) {
                levelHolder = new SingerLevelViewHolder(this);
                listView.addHeaderView(levelHolder.getRootView(), null, false);
            }
            levelHolder.bindUserInfo(new SingerUserInfoData(user, true, null));
        }
        if (user != null && listView != null) {
            if (fansRow == null) {
                fansRow = new SingerInfoViewHolder(this);
                followsRow = new SingerInfoViewHolder(this);
                listView.addHeaderView(fansRow.getRootView(), null, false);
                listView.addHeaderView(followsRow.getRootView(), null, false);
            }
            fansRow.bindData(new SingerInfoData("粉丝", String.valueOf(fansCount), R.drawable.singer_detail_fans, null, 0, false, null));
            followsRow.bindData(new SingerInfoData("关注", String.valueOf(followCount), R.drawable.singer_detail_follows, null, 0, false, null));
        }
        // loadWorks sets worksBlock synchronously, so this guard starts the works and photo
        // requests together exactly once, and only after the account id is known.
        if (worksBlock == null && listView != null && hostFragment != null && hostFragment.getSingerUserId() > 0) {
            loadWorks(hostFragment.getSingerUserId());
            loadPhotos(hostFragment.getSingerUserId());
        }
        SingerInfo info = hostFragment == null ? null : hostFragment.getInfo();
        // The intro needs a non-empty description. user may still be null here and is passed on as
        // it is.
        if (info != null && !TextUtils.isEmpty(info.description) && listView != null) {
            if (introBlock == null) {
                introBlock = new SingerIntroHolder(this);
                listView.addHeaderView(introBlock.getRootView(), null, false);
            }
            introBlock.bindData(new SingerIntroData(user, info.description, null));
        }
        // The follow line is the adapter's only item, and it is present only with guest info. All
        // headers sit before it.
        List<String> lines = new ArrayList<String>();
        if (hostFragment != null && hostFragment.getGuestUserInfo() != null) {
            lines.add(following ? "已关注" : "关注TA");
        }
        showNames(lines);
        if (listView != null) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Positions count the headers too. With level, fans, follows, works, photo and
                    // intro headers plus the follow line, getCount is 7 and the follow line is
                    // position 6. Without guest info there is no follow line, and the last
                    // position is a header.
                    if (hostFragment.getGuestUserInfo() != null && position == parent.getCount() - 1) {
                        changeFollow(!following);
                    }
                }
            });
        }
    }

    /**
     * Follows the singer's account (or stops) for the signed-in viewer, else opens the sign-in page. The
     * page hears a success as an AccountStateEvent, and the follow line and fans count show it.
     */
    private void changeFollow(final boolean follow) {
        // A signed-out viewer is sent to sign in and nothing is requested.
        if (EnvironmentHelper.getUserId() <= 0L) {
            KGSystemUtil.startLoginFragment(getContext(), false, "关注");
            return;
        }
        final long userId = hostFragment.getSingerUserId();
        Observable.fromCallable(new Callable<RelationResult>() {
            @Override
            public RelationResult call() {
                // follow picks the protocol; the first argument is 0 for both.
                return follow ? new FollowProtocol().request(0, userId) : new UnfollowProtocol().request(0, userId);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<RelationResult>() {
            @Override
            public void call(RelationResult result) {
                // following and fansCount are not changed here; they change only through
                // onTargetAdded or onTargetRemoved.
                if (result.isSuccess()) {
                    FocusSingerUtils.showFocusResult(getContext(), follow);
                    // The event code is 0 for a follow and 1 for an unfollow, and it carries the
                    // singer's account id.
                    EventBus.getDefault().post(new AccountStateEvent(follow ? 0 : 1, userId));
                } else {
                    FocusSingerUtils.showFocusFailure(getContext(), follow);
                }
            }
        });
    }

    /** The works of the singer's account, asked once; their block stands under the rows. */
    private void loadWorks(final long userId) {
        // The holder is added as a header before the request, so its place in the stack is fixed
        // before its data arrives.
        worksBlock = new SingerWorksViewHolder(this);
        listView.addHeaderView(worksBlock.getRootView(), null, false);
        Observable.fromCallable(new Callable<UserWorkEntity>() {
            @Override
            public UserWorkEntity call() {
                return SingerDetailApi.requestUserWorks(userId);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<UserWorkEntity>() {
            @Override
            public void call(UserWorkEntity works) {
                worksBlock.bindData(new SingerWorksData(works, null, false));
            }
        });
    }

    /** The photos of the singer's account, asked once; a tap on one, or on "more", opens them all in the image pager. */
    private void loadPhotos(final long userId) {
        photoBlock = new SingerPhotoViewHolder(this);
        listView.addHeaderView(photoBlock.getRootView(), null, false);
        Observable.fromCallable(new Callable<UserPhotoData>() {
            @Override
            public UserPhotoData call() {
                return SingerDetailApi.requestUserPhotos(userId);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<UserPhotoData>() {
            @Override
            public void call(final UserPhotoData photos) {
                // "More" opens the pager at the first photo. A photo tap opens it at the tapped
                // position, using the data the holder passes back.
                photoBlock.bindData(new SingerPhotoData(photos, new SingerPhotoViewHolder.PhotoActionListener() {
                    @Override
                    public void onMoreClick() {
                        openPhotos(photos, 0);
                    }

                    @Override
                    public void onPhotoClick(int pos, UserPhotoData data) {
                        openPhotos(data, pos);
                    }
                }, false));
            }
        });
    }

    private void openPhotos(UserPhotoData photos, int index) {
        // The URLs keep the photo order, so index selects the same photo in the pager.
        ArrayList<String> urls = new ArrayList<String>();
        for (UserPhotoItem photo : photos.getPhotos()) {
            urls.add(photo.getUrl());
        }
        ImgPreviewActivity.start3(getActivity(), urls, index);
    }

    public void updateFollowCount(int count) {
        // The count replaces the shown one outright and the rows are rebound.
        followCount = count;
        bind();
    }

    public void updateFansCount(int count) {
        // The count replaces the shown one outright and the rows are rebound.
        fansCount = count;
        bind();
    }

    /** The viewer's own sign-in state and score belong to the viewer's page, not the singer's. */
    public void updateSignState(int signState) {
    }

    public void updateScore(int score) {
    }

    /** The viewer followed someone: when it is the singer's account, one fan more. */
    public void onTargetAdded(long targetId) {
        // The !following guard stops a repeated event from counting twice. With 10 fans, two add
        // events for the singer give 11.
        if (isSinger(targetId) && !following) {
            following = true;
            fansCount++;
            bind();
        }
    }

    public void onTargetRemoved(long targetId) {
        if (isSinger(targetId) && following) {
            following = false;
            // Math.max keeps the count at 0 or more. With 0 fans, a remove event gives 0, not -1.
            fansCount = Math.max(0, fansCount - 1);
            bind();
        }
    }

    /** The singer's account changed: its info is asked again. */
    public void onTargetChanged(long targetId) {
        if (isSinger(targetId)) {
            // The host loads the guest info again.
            hostFragment.loadGuestUserInfo();
        }
    }

    private boolean isSinger(long targetId) {
        // Requiring targetId above 0 stops an event for id 0 from matching while the account is
        // unknown and getSingerUserId is 0.
        return hostFragment != null && targetId > 0 && targetId == hostFragment.getSingerUserId();
    }
}
