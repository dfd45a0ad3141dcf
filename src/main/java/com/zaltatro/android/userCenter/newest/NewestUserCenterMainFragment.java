package com.zaltatro.android.userCenter.newest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zaltatro.android.app.flexowebview.KugouWebUtils;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.userCenter.guesthead.GuestHeadDelegate;
import com.zaltatro.android.userCenter.guesthead.GuestHobbyCard;
import com.zaltatro.android.userCenter.guesthead.GuestOpusSection;
import com.zaltatro.android.userCenter.guesthead.GuestProgramCard;
import com.zaltatro.android.userCenter.guesthead.GuestVideoCard;
import com.zaltatro.android.userCenter.newest.entity.VideoItem;
import com.zaltatro.android.userCenter.newest.entity.VideoList;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.userCenter.GuestUserInfoEntity;
import com.zaltatro.android.common.activity.AbsBaseActivity;
import com.zaltatro.android.userCenter.UserInfosMainFragment;
import com.zaltatro.android.userCenter.newest.view.UserCenterHeader;
import com.zaltatro.common.userCenter.PersonalInfo;
import com.zaltatro.common.userCenter.UserCenterOpusResult;
import com.zaltatro.common.userCenter.protocol.UserCenterApi;
import com.zaltatro.fanxing.entity.OpusInfo;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * A user's centre page, opened with the user's id ("guest_user_id", or the guest page's "personal_info"; none
 * means the signed-in user) and where it was opened from ("source", "user_info_source_page"): its title names whose
 * page it is, the head card (GuestHeadDelegate) the user's name, signature and counts of follows, fans, friends and
 * visitors once the user's info comes, and the hobby card under it shows the user's music age, listening time and hobbies,
 * as the user's private info gives them, the video card the user's videos and the works section
 * the user's works (a tapped one plays at its address); once the user's info comes, the programs
 * card the audio programs the user makes. Opened on a tab
 * ("extra_ucenter_jump_tab"), the page scrolls to the card of that tab once it shows.
 */
public class NewestUserCenterMainFragment extends DelegateFragment {

    /** Whether a user head on this page floats its WeChat tip over the page. */
    public boolean wechatTipEnabled = true;
    public static final String KEY_GUEST_USER_ID = "guest_user_id";
    public static final String KEY_SOURCE = "source";
    public static final String KEY_JUMP_TAB = "extra_ucenter_jump_tab";

    private long userId;
    private int source;
    private GuestHeadDelegate headDelegate;
    private GuestHobbyCard hobbyCard;
    private GuestVideoCard videoCard;
    private GuestOpusSection opusSection;
    private GuestProgramCard programCard;
    private Subscription infoLoad;
    private int jumpTab;
    private GuestUserInfoEntity userInfo;
    private UserCenterHeader header;
    private boolean leftPage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        userId = args == null ? 0 : args.getLong(KEY_GUEST_USER_ID);
        if (userId <= 0 && args != null && args.getSerializable("personal_info") instanceof PersonalInfo) {
            userId = ((PersonalInfo) args.getSerializable("personal_info")).getUserId();
        }
        if (userId <= 0) {
            userId = EnvironmentHelper.getUserId();
        }
        source = args == null ? 0 : args.getInt(KEY_SOURCE);
        jumpTab = args == null ? -1 : args.getInt(KEY_JUMP_TAB, -1);

        LinearLayout page = new LinearLayout(inflater.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(inflater.getContext());
        title.setTextSize(18);
        title.setPadding(30, 30, 30, 30);
        title.setText(isHost() ? "我的主页" : "TA的主页");
        page.addView(title);
        headDelegate = new GuestHeadDelegate(this, userId, new UserCenterPresenter());
        headDelegate.setSource(source);
        page.addView(headDelegate.getContentView());
        hobbyCard = new GuestHobbyCard(inflater.getContext(), userId);
        hobbyCard.setFragment(this);
        page.addView(hobbyCard.getContentView());
        videoCard = new GuestVideoCard(inflater.getContext(), userId);
        videoCard.setFragment(this);
        page.addView(videoCard.getContentView());
        opusSection = new GuestOpusSection(inflater.getContext(), userId);
        opusSection.setFragment(this);
        opusSection.setListener(new GuestOpusSection.OpusListener() {
            @Override
            public void onOpusLoaded(UserCenterOpusResult data) {
            }

            @Override
            public void onOpusClick(List<OpusInfo> opusList, int opusPos, int originType, int tabType) {
                OpusInfo opus = opusList.get(opusPos);
                if (opus.play_url != null && opus.play_url.length() > 0) {
                    KugouWebUtils.openWebPage(getContext(), opus.title, opus.play_url);
                }
            }

            @Override
            public void onVisibilityChanged(boolean hide) {
            }
        });
        page.addView(opusSection.getContentView());
        programCard = new GuestProgramCard(inflater.getContext(), userId);
        programCard.setFragment(this);
        page.addView(programCard.getContentView());
        final ScrollView scroll = new ScrollView(inflater.getContext());
        scroll.addView(page);
        videoCard.setListener(new GuestVideoCard.VideoListener() {
            @Override
            public void onListLoaded(VideoList videoList) {
            }

            @Override
            public void onVideoClick(VideoItem item) {
                if (item != null && item.playUrl != null && item.playUrl.length() > 0) {
                    KugouWebUtils.openWebPage(getContext(), item.title, item.playUrl);
                }
            }

            @Override
            public void onLoadingChanged(boolean show) {
                final View section = videoCard.getTabSection(jumpTab);
                if (!show && section != null) {
                    scroll.post(new Runnable() {
                        @Override
                        public void run() {
                            scroll.smoothScrollTo(0, ((View) section.getParent()).getTop() + section.getTop());
                        }
                    });
                }
            }
        });
        return scroll;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (userId > 0) {
            hobbyCard.refreshPrivateInfo(userId);
            videoCard.refreshVideoList(userId);
            opusSection.loadOpus(userId);
            loadUserInfo();
        }
    }

    /** Loads the user's info, which the programs card (and the info header) show. */
    private void loadUserInfo() {
        infoLoad = Observable.just(userId).subscribeOn(Schedulers.io()).map(new Func1<Long, GuestUserInfoEntity>() {
            @Override
            public GuestUserInfoEntity call(Long id) {
                return UserCenterApi.getUserInfo(id);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<GuestUserInfoEntity>() {
            @Override
            public void call(GuestUserInfoEntity info) {
                userInfo = info;
                if (info != null) {
                    headDelegate.bindUserInfo(info);
                }
                programCard.onGuestInfoChanged(info);
            }
        });
    }

    /** The page opens another over it (the user's info, its editing): back on it, it loads the user's info anew. */
    public void onLeavePage() {
        leftPage = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (leftPage && userId > 0) {
            leftPage = false;
            loadUserInfo();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        headDelegate.onDestroy();
        opusSection.release();
        programCard.release();
        if (infoLoad != null) {
            infoLoad.unsubscribe();
        }
    }

    public long getUserId() {
        return userId;
    }

    public int getSource() {
        return source;
    }

    /** True on the signed-in user's own page. */
    public boolean isHost() {
        return userId > 0 && userId == EnvironmentHelper.getUserId();
    }

    /** The user's info once loaded, else null. */
    public GuestUserInfoEntity getUserInfo() {
        return userInfo;
    }

    public String getUserName() {
        return userInfo == null || userInfo.getNickName() == null ? "" : userInfo.getNickName();
    }

    /** Opened in the user info's extra mode (the arguments' UserInfosMainFragment.KEY_EXTRA_MODE). */
    public boolean isExtraMode() {
        return getArguments() != null && getArguments().getBoolean(UserInfosMainFragment.KEY_EXTRA_MODE);
    }

    /** The info header of the page: its top (the edit and singer entries) and its content (the info lines). */
    public UserCenterHeader getHeader() {
        if (header == null) {
            header = new UserCenterHeader(getActivity());
        }
        return header;
    }

    /** The header's background, as the user's card picture keeps it. */
    public View getBackgroundView() {
        return getHeader().getContentView();
    }

    /** The header's top, with the user's avatar card. */
    public View getAvatarCardView() {
        return getHeader().getTopView();
    }

    @Override
    public AbsBaseActivity getContext() {
        return (AbsBaseActivity) getActivity();
    }
}
